// Stand-in for the TFS SDK for Java.
package com.microsoft.tfs.core.clients.versioncontrol.soapextensions;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Changeset {
  private final String[] fields;
  private final Change[] changes;

  public Changeset(String[] fields, Change[] changes) {
    this.fields = fields;
    this.changes = changes;
  }

  public int getChangesetID() {
    return Integer.parseInt(fields[0]);
  }

  public String getCommitter() {
    return fields[1];
  }

  public Calendar getDate() {
    return GregorianCalendar.from(ZonedDateTime.parse(fields[2]));
  }

  public String getComment() {
    return fields[3];
  }

  public Change[] getChanges() {
    return changes;
  }
}
