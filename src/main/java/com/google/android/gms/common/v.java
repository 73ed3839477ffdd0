/*
 * Holds one static, two-element j array built from a w and an x instance.
 */
package com.google.android.gms.common;

final class v {
    static final j[] a = new j[]{new w(j.a("")), new x(j.a(""))};
}
