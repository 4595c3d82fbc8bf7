// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.util;

public enum FileEncoding {
  BINARY, TEXT
}
