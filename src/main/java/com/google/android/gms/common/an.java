/*
 * Static two-element j array, built from an ao and an ap, each constructed with j.a("").
 */
package com.google.android.gms.common;

final class an {
  static final j[] a = { new ao(j.a("")),
                                      new ap(j.a("")) };
}
