// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.exceptions;

public class TECoreException extends RuntimeException {
  public TECoreException(String message) {
    super(message);
  }
}
