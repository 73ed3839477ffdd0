package com.beldavia.adnetwork.nativead.util;

/**
 * Base type for data objects returned by Ad server. For now, there is only one
 * supported implementation, {@link AdOffer}.
 */
public interface AdModel {
}
