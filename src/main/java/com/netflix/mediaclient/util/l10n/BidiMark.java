/*
 * Enum pairing each bidirectional text mark with its Unicode control character, read back through
 * getValue.
 */
package com.netflix.mediaclient.util.l10n;

public enum BidiMark {
  FORCED_RTL('\u200f'),
  FORCED_LTR('\u200e'),
  EMBEDDING_RTL('\u202b'),
  EMBEDDING_LTR('\u202a'),
  ;
  private char value;

  private BidiMark(char ch) {
    value = ch;
  }

  public final char getValue() {
    return value;
  }
}
