// Stand-in for the TFS SDK for Java: the server is a history file.
package com.microsoft.tfs.core.clients.versioncontrol;

import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.RecursionType;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.VersionSpec;
import com.microsoft.tfs.core.exceptions.TECoreException;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class VersionControlClient {
  private final URI uri;

  public VersionControlClient(URI uri) {
    this.uri = uri;
  }

  /**
   * Reads history from the file at the collection URI and uses only path, versionFrom and
   * maxCount, keeping file order; the SDK queries the server and also filters by user and
   * versionTo.
   */
  public Changeset[] queryHistory(String path, VersionSpec version, int deletionId, RecursionType recursion,
      String user, VersionSpec versionFrom, VersionSpec versionTo, int maxCount, boolean includeFileDetails,
      boolean slotMode, boolean generateDownloadUrls, boolean sortAscending) {
    List<String> lines;
    try {
      lines = Files.readAllLines(Paths.get(uri), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new TECoreException("Cannot read " + uri);
    }
    List<Changeset> result = new ArrayList<Changeset>();
    boolean found = false;
    for (String line : lines) {
      String[] fields = line.split("\t");
      List<Change> changes = new ArrayList<Change>();
      for (int i = 4; i + 3 < fields.length; i += 4) {
        if (fields[i + 1].equals(path) || fields[i + 1].startsWith(path + "/")) {
          changes.add(new Change(fields, i));
        }
      }
      found |= !changes.isEmpty();
      Changeset changeset = new Changeset(fields, changes.toArray(new Change[0]));
      if (!changes.isEmpty() && result.size() < maxCount
          && changeset.getChangesetID() >= ((ChangesetVersionSpec) versionFrom).getChangeset()) {
        result.add(changeset);
      }
    }
    if (!found) {
      throw new TECoreException("TF14019: no item " + path);
    }
    return result.toArray(new Changeset[0]);
  }
}
