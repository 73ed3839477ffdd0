/*
 * Holds a static two-element j array, a bv then a bw, built once during class initialization from
 * j.a results.
 */
package com.google.android.gms.common;

final class bu
{
	final static j[] a;

	static {	
		a = new j[] {
		new bv( j.a( "" ))
		,new bw( j.a( "" ))
	
	};
	}
}
