// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

public enum ItemType {
  FILE, FOLDER
}
