/*
 * Raw ArrayList filled at construction with the given collection's elements, in its iteration
 * order.
 */
package com.cybeto.sdk.core;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionCopyList extends ArrayList {

    public CollectionCopyList(Collection collection) {
        super(collection);
    }

}
