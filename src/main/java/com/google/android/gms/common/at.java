/*
 * Static two-element j array, built from an au and an av, each constructed with j.a("").
 */
package com.google.android.gms.common;

final class at {
  static final j[] a = { new au(j.a("")),
                                      new av(j.a("")) };
}
