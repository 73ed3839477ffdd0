/*
 * Static two-element j array holding an ar and an as, each constructed with j.a("").
 */
package com.google.android.gms.common;

final class aq {
  static final j[] a = {new ar(j.a("")),
                                   new as(j.a(""))};
}
