/*
 * Subclass passing its byte array to the superclass, overriding b to return bytes from a fixed
 * string.
 */
package com.google.android.gms.common;

final class lr extends fk {
  lr(final byte[] array) {
    super(array);
  }

  @Override
  protected final byte[] b() {
    return j.a("");
  }
}
