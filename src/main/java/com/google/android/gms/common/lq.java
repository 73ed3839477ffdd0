/*
 * Subclass passing its byte array to the superclass, overriding b to return bytes from a fixed
 * string.
 */
package com.google.android.gms.common;

final class lq extends fk {
  lq(final byte[] array) {
    super(array);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
