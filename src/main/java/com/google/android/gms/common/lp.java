/*
 * Static array holding one lq and one lr, built once when the class loads.
 */
package com.google.android.gms.common;

final class lp {
  static final j[] a = {
      new lq(j.a("")),
      new lr(j.a(""))};
}
