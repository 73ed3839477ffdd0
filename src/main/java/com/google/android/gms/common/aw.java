/*
 * Static two-element j array, built from an ax and an ay, each constructed with j.a("").
 */
package com.google.android.gms.common;

final class aw {
  static final j[] a = { new ax(j.a("")),
                                      new ay(j.a("")) };
}
