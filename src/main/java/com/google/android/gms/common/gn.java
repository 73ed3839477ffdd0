/*
 * Holds one static array of two j entries, a go then a gp, each built from j.a("") when the class
 * is first initialized.
 */
package com.google.android.gms.common;

final class gn {
    static final j[] a = new j[]{
            new go(j.a("")),
            new gp(j.a(""))};
}
