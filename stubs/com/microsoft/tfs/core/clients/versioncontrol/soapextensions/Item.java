// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import com.microsoft.tfs.core.util.FileEncoding;

public class Item {
  private final String[] fields;
  private final int index;

  public Item(String[] fields, int index) {
    this.fields = fields;
    this.index = index;
  }

  public String getServerItem() {
    return fields[index];
  }

  public ItemType getItemType() {
    return ItemType.valueOf(fields[index + 1].toUpperCase());
  }

  public FileEncoding getEncoding() {
    return FileEncoding.valueOf(fields[index + 2].toUpperCase());
  }
}
