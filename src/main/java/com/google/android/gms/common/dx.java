package com.google.android.gms.common;

// Fixed two-element table, each entry built from bytes produced by j.a.
final class dx {
    static final j[] a = {
            new dy(j.a("")),
            new dz(j.a(""))
    };
}
