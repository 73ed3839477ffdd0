/*
 * Holds one static array of two j entries, a gr then a gs, each built from j.a("") when the class
 * is first initialized.
 */
package com.google.android.gms.common;

final class gq {
    static final j[] a = new j[]{
            new gr(j.a("")),
            new gs(j.a(""))};
}
