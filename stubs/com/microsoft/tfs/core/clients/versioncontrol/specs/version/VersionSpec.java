// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.specs.version;

public abstract class VersionSpec {
}
