/*
 * Holds one shared static array of two j values, an ew and an ex, each built from j.a output.
 */
package com.google.android.gms.common;

final class ev
{
  static final j[] a = { new ew(j.a("")), new ex(j.a("")) };
}
