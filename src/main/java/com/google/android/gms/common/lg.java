/*
 * Holds a static array of two j entries, an lh and an li, each built from j.a.
 */
package com.google.android.gms.common;

final class lg {
   static final j[] a = new j[]{new lh(j.a("")), new li(j.a(""))};
}
