package com.cybeto.gamewall;

import com.cybeto.sdk.core.Reward;

/**
 * Listener of the game wall: rewards, availability, visibility, the close request and the
 * reporting id.
 */
public interface GameWallListener {

    /**
     * A reward that the wall has received for the player.
     */
    void onReward(Reward reward);

    /**
     * Offers have become available, or are no longer.
     */
    void onAvailableChange(boolean available);

    /**
     * The wall has been shown or hidden.
     */
    void onVisibleChange(boolean visible, boolean animated);

    /**
     * The wall is about to close; true lets it close.
     */
    boolean onGameWallWillClose();

    /**
     * The wall's events reporting id is known.
     */
    void onReportingId();
}
