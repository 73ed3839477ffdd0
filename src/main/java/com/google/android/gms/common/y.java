/*
 * Holds one static, two-element j array of a z and an aa, each built from j.a output.
 */
package com.google.android.gms.common;

final class y {
    static final j[] a = new j[]{new z(j.a("")), new aa(j.a(""))};
}
