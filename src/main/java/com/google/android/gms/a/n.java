package com.google.android.gms.a;

import android.os.IInterface;

/**
 * A remote object handed across a binder.
 */
public interface n extends IInterface
{
}
