/*
 * Holds a static array of two j entries, an ln and an lo, each built from j.a.
 */
package com.google.android.gms.common;

final class lm {
   static final j[] a = new j[]{new ln(j.a("")), new lo(j.a(""))};
}
