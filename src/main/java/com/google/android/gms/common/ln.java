/*
 * Subclass of fk that passes its constructor bytes to fk; lm builds one from j.a, and b returns
 * the result of j.a.
 */
package com.google.android.gms.common;

final class ln extends fk {
   ln(byte[] bytes) {
      super(bytes);
   }

   @Override
   protected final byte[] b() {
      return j.a("");
   }
}
