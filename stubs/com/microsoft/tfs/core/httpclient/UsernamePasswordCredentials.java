// Stand-in for the TFS SDK for Java: the credentials are not checked.
package com.microsoft.tfs.core.httpclient;

public class UsernamePasswordCredentials {
  public UsernamePasswordCredentials(String user, String password) {
  }
}
