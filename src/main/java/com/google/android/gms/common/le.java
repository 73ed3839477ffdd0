/*
 * Subclass of fk that passes its constructor bytes to fk and overrides b to return the result of
 * j.a.
 */
package com.google.android.gms.common;

final class le extends fk {
   le(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return j.a("");
   }
}
