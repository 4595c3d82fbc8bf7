// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

public class Change {
  private final String[] fields;
  private final int index;

  public Change(String[] fields, int index) {
    this.fields = fields;
    this.index = index;
  }

  public ChangeType getChangeType() {
    return new ChangeType(fields[index]);
  }

  public Item getItem() {
    return new Item(fields, index + 1);
  }
}
