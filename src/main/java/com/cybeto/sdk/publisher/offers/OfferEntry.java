package com.cybeto.sdk.publisher.offers;

import android.content.Context;

import java.net.URL;

/**
 * An existing application which is being advertised to user to download.
 * 
 */
public interface OfferEntry {

    /**
     * Loads the time this entry was first seen, recording the current time if it was not seen before.
     * 
     * @param context
     *            the application context
     * @return the time in milliseconds since January 1, 1970, 00:00:00 in the UTC timezone (see
     *         {@link System#currentTimeMillis()}.
     */
    public long getFirstSeenTime(Context context);

    /**
     * In AppOffer this id also keys the offer's first-seen record in the history preferences.
     */
    public String getAppId();

    /**
     * 
     * @param size
     *            The size of the icon that is to be requested
     * @return The url for the icon of the specified size
     */
    public URL getSizeIconUrl(IconSize size);

    /**
     * ID of the campaign the offer belongs to, fixed when the offer is built.
     */
    public long getCampaignId();

    /**
     * Marks this entry as "seen" by the user.
     * 
     * @param context
     *            the application context
     */
    public void markAsSeen(Context context);

    public String getName();

    /**
     *
     * @return the description of the listed offer
     */
    public String getDescription();

    /**
     * The priority of this app offer.
     * 
     * @return the priority
     */
    public int getPriority();

    /**
     * Install state of the offered app on this device; see OfferConnectionState for each value.
     */
    public OfferConnectionState getConnectionState();

    public boolean shouldShowVideoButton();

    /**
     * May be null in AppOffer.
     */
    public String getVideoUrl();

    public String getCreativeUrl();

    public int getVideoReward();

    /**
     * Indicates whether user ratings are available for this entry.
     * 
     * @return {@code true} if user ratings are available; otherwise {@code false}.
     */
    public boolean hasUserRatings();

    /**
     * Returns user ratings for this entry. If {@link #hasUserRatings()} returns {@code false} it is
     * better to ignore the value returned by this method, as it is not available in this case.
     */
    public double getUserRatings();
}
