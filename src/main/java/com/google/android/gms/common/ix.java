/*
 * Passes hash bytes to the fk constructor; b() returns a fixed string encoded by j.a.
 */
package com.google.android.gms.common;

final class ix extends fk {
  ix(byte[] hashBytes) {
    super(hashBytes);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
