/*
 * Holds a static two-element j array, a bs then a bt, each built from j.a of an empty string when
 * the class is initialized.
 */
package com.google.android.gms.common;

final class br
{
	final static j[] a;

	static {	
		a = new j[] {
			new bs( j.a( "" ))
			,new bt( j.a( "" ))
	};
	}
}
