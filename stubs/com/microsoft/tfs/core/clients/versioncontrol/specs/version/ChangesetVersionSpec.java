// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.specs.version;

public class ChangesetVersionSpec extends VersionSpec {
  private final int changeset;

  public ChangesetVersionSpec(int changeset) {
    this.changeset = changeset;
  }

  public int getChangeset() {
    return changeset;
  }
}
