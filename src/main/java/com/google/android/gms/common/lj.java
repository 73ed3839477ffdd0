/*
 * Holds a static array of two j entries, an lk and an ll, each built from j.a.
 */
package com.google.android.gms.common;

final class lj {
   static final j[] a = new j[]{new lk(j.a("")), new ll(j.a(""))};
}
