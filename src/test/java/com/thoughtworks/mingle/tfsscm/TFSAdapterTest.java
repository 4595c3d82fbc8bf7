/*
 * Runs TFSAdapter.call against a file URL under stubs/tfs and compares the returned maps with
 * expected ones. Changeset maps carry id, comment, committer, date and changes, and the change
 * helper builds the expected per-change maps.
 */
package com.thoughtworks.mingle.tfsscm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.microsoft.tfs.core.exceptions.TECoreException;

import java.io.File;
import java.time.Instant;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TFSAdapterTest {
  /**
   * Only collection and project vary between tests; the URL and the other six arguments stay
   * fixed.
   */
  private static List<Map<String, Object>> call(String collection, String project) {
    String url = "file:" + new File("stubs/tfs").getAbsolutePath();
    return TFSAdapter.call(url, collection, project, "CORP", "alice", "secret", 1L, 2L);
  }

  /**
   * Map equality checks every entry, so this holds exactly the four keys an adapter change map
   * must carry; types is a list because one change can be both edit and rename.
   */
  private static Map<String, Object> change(String path, List<String> types, String item, String content) {
    Map<String, Object> change = new HashMap<String, Object>();
    change.put("path", path);
    change.put("change-type", types);
    change.put("item-type", item);
    change.put("content-type", content);
    return change;
  }

  @Test
  public void returnsChangesetsAfterFromUpToLimitOldestFirst() {
    List<Map<String, Object>> changesets = call("DefaultCollection", "Demo");
    assertEquals(2, changesets.size());
    Map<String, Object> logo = changesets.get(0);
    assertEquals(3, logo.get("id"));
    assertEquals("Add logo", logo.get("comment"));
    assertEquals("alice", logo.get("committer"));
    // Comparing epoch milliseconds keeps the check independent of the Calendar's time zone.
    assertEquals(Instant.parse("2026-11-03T14:40:00Z").toEpochMilli(), ((Calendar) logo.get("date")).getTimeInMillis());
    assertEquals(asList(change("$/Demo/assets", asList("add"), "folder", "text"),
        change("$/Demo/assets/logo.png", asList("add"), "file", "binary")), logo.get("changes"));
    assertEquals(4, changesets.get(1).get("id"));
    assertEquals(asList(change("$/Demo/src/App.java", asList("edit", "rename"), "file", "text")),
        changesets.get(1).get("changes"));
  }

  @Test
  public void noHistoryGivesEmptyListAndOtherFailuresAreThrown() {
    // The stub throws TECoreException both for an unreadable file and for a path with no changes,
    // so these asserts need the adapter to absorb one failure and rethrow the other.
    assertTrue(call("DefaultCollection", "None").isEmpty());
    assertThrows(TECoreException.class, () -> call("Missing", "Demo"));
  }
}
