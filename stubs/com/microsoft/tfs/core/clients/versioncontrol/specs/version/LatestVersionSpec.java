// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.specs.version;

public class LatestVersionSpec extends VersionSpec {
  public static final LatestVersionSpec INSTANCE = new LatestVersionSpec();
}
