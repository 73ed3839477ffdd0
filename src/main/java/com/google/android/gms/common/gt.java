/*
 * Holds a static array with a single j entry, a gu built from j.a("") when the class is first
 * initialized.
 */
package com.google.android.gms.common;

final class gt {
    static final j[] a = new j[]{new gu(j.a(""))};
}
