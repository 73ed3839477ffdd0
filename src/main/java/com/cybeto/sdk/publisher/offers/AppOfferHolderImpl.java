/*
 * A plain mutable holder of these values: only the offer is set by the constructor, and every
 * other field stays null until its setter is called. No method validates or copies its argument,
 * so getters return the same references they were given, and a holder can be reused by replacing
 * the offer.
 */
package com.cybeto.sdk.publisher.offers;

import android.util.Pair;

public final class AppOfferHolderImpl implements AppOfferHolder {
    private OfferEntry offer;
    private VideoType videoType;
    private AppOffersChange changeEvent;
    private AppOffersListener listener;
    private Pair pair;
    /**
     * A boxed Boolean, so getFlag returns null rather than false until setFlag is called.
     */
    private Boolean flag;

    public AppOfferHolderImpl(OfferEntry offer) {
        this.offer = offer;
    }

    @Override
    public OfferEntry getOffer() {
        return this.offer;
    }

    @Override
    public void setPair(Pair pair) {
        this.pair = pair;
    }

    @Override
    public void setOffer(OfferEntry offer) {
        this.offer = offer;
    }

    @Override
    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    @Override
    public void setChangeEvent(AppOffersChange changeEvent) {
        this.changeEvent = changeEvent;
    }

    @Override
    public void setListener(AppOffersListener listener) {
        this.listener = listener;
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public AppOffersListener getListener() {
        return this.listener;
    }

    @Override
    public Pair getPair() {
        return this.pair;
    }

    @Override
    public Boolean getFlag() {
        return this.flag;
    }

    @Override
    public VideoType getVideoType() {
        return this.videoType;
    }

    @Override
    public AppOffersChange getChangeEvent() {
        return this.changeEvent;
    }


}
