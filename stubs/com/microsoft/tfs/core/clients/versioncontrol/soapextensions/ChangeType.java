// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.util.Arrays;
import java.util.List;

public class ChangeType {
  public static final ChangeType EDIT = new ChangeType("edit");
  public static final ChangeType RENAME = new ChangeType("rename");
  public static final ChangeType DELETE = new ChangeType("delete");
  public static final ChangeType ADD = new ChangeType("add");
  public static final ChangeType UNDELETE = new ChangeType("undelete");
  public static final ChangeType BRANCH = new ChangeType("branch");
  public static final ChangeType MERGE = new ChangeType("merge");
  public static final ChangeType SOURCE_RENAME = new ChangeType("source-rename");

  private final List<String> flags;

  public ChangeType(String flags) {
    this.flags = Arrays.asList(flags.split(","));
  }

  public boolean contains(ChangeType other) {
    return flags.containsAll(other.flags);
  }
}
