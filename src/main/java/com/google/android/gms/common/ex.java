/*
 * Subclass of fk, placed second in ev's j array, whose b() returns j.a of a constant string.
 */
package com.google.android.gms.common;

final class ex
  extends fk
{
  ex(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected final byte[] b()
  {
    return j.a("");
  }
}
