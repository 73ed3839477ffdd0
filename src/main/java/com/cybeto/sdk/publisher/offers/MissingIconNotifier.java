/*
 * Tells the loader's listener on the UI thread that downloading or decoding its icon failed.
 */
package com.cybeto.sdk.publisher.offers;

final class MissingIconNotifier implements Runnable {
  final IconLoader owner;

  MissingIconNotifier(final IconLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.listener != null) {
      owner.listener.onIconMissing(owner.size);
    }
  }
}
