/*
 * Subclass of fk, and so a j, as storing it in ev's j array requires; b() returns j.a of a
 * constant.
 */
package com.google.android.gms.common;

final class ew
  extends fk
{
  ew(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected final byte[] b()
  {
    return j.a("");
  }
}
