/*
 * Subclass of fk that passes its constructor bytes to fk, with b() returning j.a of a constant
 * string.
 */
package com.google.android.gms.common;

final class eu
  extends fk
{
  eu(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected final byte[] b()
  {
    return j.a("");
  }
}
