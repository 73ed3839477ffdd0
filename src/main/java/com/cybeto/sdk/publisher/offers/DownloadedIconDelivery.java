/*
 * Runnable that hands a freshly downloaded and decoded icon to the loader's listener once posted
 * to the UI thread.
 */
package com.cybeto.sdk.publisher.offers;

import android.graphics.Bitmap;

final class DownloadedIconDelivery implements Runnable {
  final IconLoader owner;
  final Bitmap bitmap;

  DownloadedIconDelivery(final IconLoader owner, final Bitmap bitmap) {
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
