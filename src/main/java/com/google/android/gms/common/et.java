/*
 * Subclass of fk that hands its bytes to fk and whose b() returns j.a applied to a constant
 * string.
 */
package com.google.android.gms.common;

final class et
  extends fk
{
  et(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected final byte[] b()
  {
    return j.a("");
  }
}
