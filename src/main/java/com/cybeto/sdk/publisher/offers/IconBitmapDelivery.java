/*
 * Runnable that hands an icon decoded from the disk cache to the loader's listener, run on the UI
 * thread.
 */
package com.cybeto.sdk.publisher.offers;

import android.graphics.Bitmap;

final class IconBitmapDelivery implements Runnable {
  final IconLoader owner;
  final Bitmap bitmap;

  IconBitmapDelivery(final IconLoader owner, final Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    if (owner.listener != null) {
      owner.listener.onIconLoaded(owner.size, bitmap);
    }
  }
}
