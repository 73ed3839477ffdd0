/*
 * Static table of two j entries, a ja and a jb, each built from j.a bytes.
 */
package com.google.android.gms.common;

final class iz {
  static final j[] a = new j[]{new ja(j.a("")), new jb(j.a(""))};
}
