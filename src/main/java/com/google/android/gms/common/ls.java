/*
 * Static array of two elements, each built from a fixed string when the class loads.
 */
package com.google.android.gms.common;

final class ls {
  static final j[] a = {
      new lt(j.a("")),
      new lu(j.a(""))};
}
