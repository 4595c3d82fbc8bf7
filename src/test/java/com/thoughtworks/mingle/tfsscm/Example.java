/*
 * Prints each changeset map that TFSAdapter.call returns for eight command-line arguments, the
 * last two parsed as longs.
 */
package com.thoughtworks.mingle.tfsscm;

import java.util.Map;

public class Example {
  public static void main(String[] args) {
    for (Map<String, Object> changeset : TFSAdapter.call(args[0], args[1], args[2], args[3], args[4], args[5],
        Long.valueOf(args[6]), Long.valueOf(args[7]))) {
      System.out.println(changeset);
    }
  }
}
