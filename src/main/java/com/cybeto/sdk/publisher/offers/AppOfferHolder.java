/*
 * Bundles an offer with the video type, change event, listener, pair and flag that accompany it,
 * each readable and replaceable through paired getters and setters.
 */
package com.cybeto.sdk.publisher.offers;

import android.util.Pair;

public interface AppOfferHolder {
    OfferEntry getOffer();

    void setPair(Pair pair);

    void setOffer(OfferEntry offer);

    void setVideoType(VideoType videoType);

    void setChangeEvent(AppOffersChange event);

    void setListener(AppOffersListener listener);

    AppOffersListener getListener();

    Pair getPair();

    Boolean getFlag();

    void setFlag(Boolean flag);

    VideoType getVideoType();

    AppOffersChange getChangeEvent();
}
