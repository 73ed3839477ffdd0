/*
 * Holds one shared static array of two j values, an ez and an fa, each built from j.a output.
 */
package com.google.android.gms.common;

final class ey
{
  static final j[] a = { new ez(j.a("")), new fa(j.a("")) };
}
