/*
 * fk subtype built from hash bytes; b() returns a fixed string's j.a-encoded bytes.
 */
package com.google.android.gms.common;

final class ja extends fk {
  ja(byte[] hashBytes) {
    super(hashBytes);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
