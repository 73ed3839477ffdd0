/*
 * Passes hash bytes to fk; b() supplies fixed-string bytes encoded through j.a.
 */
package com.google.android.gms.common;

final class iy extends fk {
  iy(byte[] hashBytes) {
    super(hashBytes);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
