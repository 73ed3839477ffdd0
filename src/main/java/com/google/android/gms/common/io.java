/*
 * Holds a static two-element table of j values, an ip and an iq, each built from j.a output.
 */
package com.google.android.gms.common;

final class io {
    static final j[] a = new j[]{new ip(j.a("")), new iq(j.a(""))};
}
