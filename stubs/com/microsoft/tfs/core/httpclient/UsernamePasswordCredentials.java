// Stand-in for the TFS SDK for Java: the credentials are held, not checked.
package com.microsoft.tfs.core.httpclient;

public class UsernamePasswordCredentials {
  private final String user;
  private final String password;

  public UsernamePasswordCredentials(String user, String password) {
    this.user = user;
    this.password = password;
  }
}
