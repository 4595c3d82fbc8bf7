/*
 * Fetches the changeset history of a TFS team project and turns it into plain Java maps, lists and
 * strings. `call` opens a connection to the collection with domain-qualified credentials, queries
 * the project's history, and converts the result. The `convert` overloads form a chain: changeset
 * array to list, changeset to map, change array to list, change to map, then SDK enum values to
 * strings. The connection is closed in `finally` whether the call succeeds or fails, and runtime
 * failures are printed and then rethrown.
 */
package com.thoughtworks.mingle.tfsscm;

import com.microsoft.tfs.core.TFSTeamProjectCollection;
import com.microsoft.tfs.core.clients.versioncontrol.VersionControlClient;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Change;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ChangeType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.Changeset;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.ItemType;
import com.microsoft.tfs.core.clients.versioncontrol.soapextensions.RecursionType;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.ChangesetVersionSpec;
import com.microsoft.tfs.core.clients.versioncontrol.specs.version.LatestVersionSpec;
import com.microsoft.tfs.core.exceptions.TECoreException;
import com.microsoft.tfs.core.httpclient.UsernamePasswordCredentials;
import com.microsoft.tfs.core.util.FileEncoding;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class TFSAdapter {
  // Silence the TFS SDK's own logging.
  static {
    Logger.getLogger("com.microsoft").setLevel(Level.FATAL);
  }

  public static List<Map<String, Object>> call(String url,
      String collection,
      String project,
      String domain,
      String user,
      String password,
      Long from,
      Long limit) {
    // Starts as null so `finally` can tell whether a connection was made; if `getConnection`
    // throws, there is nothing to close.
    TFSTeamProjectCollection tfsConnection = null;
    List<Map<String, Object>> changesets;
    try {
      tfsConnection = getConnection(url, collection, domain, user, password);
      VersionControlClient client = tfsConnection.getVersionControlClient();
      Changeset[] tfsChangesets = query(client, project, from, limit);
      changesets = convert(tfsChangesets);
    } catch (RuntimeException e) {
      // The same exception is rethrown after printing, so callers still see it, and `changesets`
      // is only returned on success.
      e.printStackTrace();
      throw e;
    } finally {
      if (tfsConnection != null) {
        tfsConnection.close();
      }
    }
    return changesets;
  }

  private static Changeset[] query(VersionControlClient client, String project, Long from, Long limit) {
    // `from` and `limit` are unboxed here, so a null for either throws NullPointerException;
    // `intValue` also truncates values outside the int range. For example, from=41 and limit=10
    // asks for at most 10 changesets starting at 42.
    try {
      // History starts at the changeset after "from" and runs up to the latest version.
      return client.queryHistory(String.format("$/%s", project),
          LatestVersionSpec.INSTANCE, 0, RecursionType.FULL, null,
          new ChangesetVersionSpec(from.intValue() + 1), null, limit.intValue(), true, true, false, true);
    } catch (TECoreException e) {
      // TF14019: no such item at the requested version, so there are no changesets to return.
      if (e.getMessage().contains("TF14019")) {
        // An empty array becomes an empty list in `call`, so callers get no entries rather than an
        // error.
        return new Changeset[] {};
      }
      // Any other TFS error reaches `call`, which prints and rethrows it.
      throw e;
    }
  }

  private static TFSTeamProjectCollection getConnection(String url, String collection, String domain, String user, String password) {
    // Builds the user name as domain, backslash, user, e.g. domain "DOM" and user "dev" give
    // "DOM\dev".
    UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(MessageFormat.format("{0}\\{1}", domain, user), password);
    // The collection is appended after a slash, so a url that already ends in "/" yields a doubled
    // slash; a malformed result makes `URI.create` throw IllegalArgumentException.
    return new TFSTeamProjectCollection(URI.create(String.format("%s/%s", url, collection)), credentials);
  }

  private static List<Map<String, Object>> convert(Changeset[] changesets) {
    List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    for (Changeset changeset : changesets) {
      result.add(convert(changeset));
    }
    return result;
  }

  private static Map<String, Object> convert(Changeset tfsChangeset) {
    // Id, date and committer are stored as the SDK returns them, not converted to strings.
    Map<String, Object> result = new HashMap<String, Object>();
    result.put("id", tfsChangeset.getChangesetID());
    result.put("comment", tfsChangeset.getComment());
    result.put("committer", tfsChangeset.getCommitter());
    result.put("date", tfsChangeset.getDate());
    result.put("changes", convert(tfsChangeset.getChanges()));
    return result;
  }

  private static List<Map<String, Object>> convert(Change[] changes) {
    List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
    for (Change change : changes) {
      result.add(convert(change));
    }
    return result;
  }

  private static Map<String, Object> convert(Change change) {
    Map<String, Object> result = new HashMap<String, Object>();
    // Uses the item's server-side path rather than a local path.
    result.put("path", change.getItem().getServerItem());
    result.put("change-type", convert(change.getChangeType()));
    result.put("item-type", convert(change.getItem().getItemType()));
    result.put("content-type", convert(change.getItem().getEncoding()));
    return result;
  }

  /**
   * The change type is a flag set, so several names can appear together in this fixed order. For
   * example, an edit combined with a rename yields ["edit", "rename"]. Flags other than these
   * eight are dropped, which can leave the list empty.
   */
  private static List<String> convert(ChangeType changeType) {
    List<String> result = new ArrayList<String>();
    if (changeType.contains(ChangeType.EDIT)) {
      result.add("edit");
    }
    if (changeType.contains(ChangeType.RENAME)) {
      result.add("rename");
    }
    if (changeType.contains(ChangeType.DELETE)) {
      result.add("delete");
    }
    if (changeType.contains(ChangeType.ADD)) {
      result.add("add");
    }
    if (changeType.contains(ChangeType.UNDELETE)) {
      result.add("undelete");
    }
    if (changeType.contains(ChangeType.BRANCH)) {
      result.add("branch");
    }
    if (changeType.contains(ChangeType.MERGE)) {
      result.add("merge");
    }
    if (changeType.contains(ChangeType.SOURCE_RENAME)) {
      result.add("source-rename");
    }
    return result;
  }

  private static String convert(ItemType type) {
    // Anything other than file or folder, null included, becomes "unknown".
    return ItemType.FILE.equals(type) ? "file" : ItemType.FOLDER.equals(type) ? "folder" : "unknown";
  }

  private static String convert(FileEncoding encoding) {
    // Every encoding other than binary, null included, is reported as "text".
    return FileEncoding.BINARY.equals(encoding) ? "binary" : "text";
  }
}
