/*
 * Tells the loader's listener on the UI thread that its icon size has no icon.
 */
package com.cybeto.sdk.publisher.offers;

final class EmptyIconNotifier implements Runnable {
  final IconLoader owner;

  EmptyIconNotifier(final IconLoader owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.listener != null) {
      owner.listener.onIconMissing(owner.size);
    }
  }
}
