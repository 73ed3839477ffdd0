/*
 * Orders offers by ascending priority through the difference of priorities: priorities 2 and 7
 * give -5, so the priority-2 offer sorts first.
 */
package com.cybeto.sdk.publisher.offers;

import java.util.Comparator;

final class OfferComparator implements Comparator {
  final AppOfferManager owner;

  OfferComparator(final AppOfferManager owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(final Object o1, final Object o2) {
    final OfferEntry left = (OfferEntry) o1;
    final OfferEntry right = (OfferEntry) o2;
    return left.getPriority() - right.getPriority(); // sort ascending
  }
}
