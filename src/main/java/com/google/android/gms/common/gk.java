/*
 * Holds one static array of two j entries, a gl then a gm, each built from j.a(""); gl and gm
 * extend fk, so fk instances fit a j array.
 */
package com.google.android.gms.common;

final class gk {
    static final j[] a = new j[]{
            new gl(j.a("")),
            new gm(j.a(""))};
}
