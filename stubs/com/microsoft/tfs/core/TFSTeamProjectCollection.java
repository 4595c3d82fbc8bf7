// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core;

import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.httpclient.UsernamePasswordCredentials;

import java.net.URI;

public class TFSTeamProjectCollection {
  private final URI uri;

  /**
   * Credentials are ignored here; the SDK authenticates with them.
   */
  public TFSTeamProjectCollection(URI uri, UsernamePasswordCredentials credentials) {
    this.uri = uri;
  }

  public VersionControlClient getVersionControlClient() {
    return new VersionControlClient(uri);
  }

  public void close() {
  }
}
