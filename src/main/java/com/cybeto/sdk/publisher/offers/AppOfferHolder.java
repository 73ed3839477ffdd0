package com.cybeto.sdk.publisher.offers;

import android.util.Pair;

import com.cybeto.sdk.publisher.ChangeEvent;
import com.cybeto.sdk.publisher.OfferListener;
import com.cybeto.sdk.publisher.OfferPlacements;

/**
 * Mutable container pairing an offer with a video placement, a change event, a listener, a pair
 * and a flag.
 */
public interface AppOfferHolder {
    OfferEntry getOffer();

    void setPair(Pair pair);

    void setOffer(OfferEntry offer);

    void setVideoType(OfferPlacements videoType);

    void setChangeEvent(ChangeEvent event);

    void setListener(OfferListener listener);

    OfferListener getListener();

    Pair getPair();

    Boolean getFlag();

    void setFlag(Boolean flag);

    OfferPlacements getVideoType();

    ChangeEvent getChangeEvent();
}
