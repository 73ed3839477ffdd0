package com.cybeto.gamewall.c;

import com.cybeto.sdk.core.Reward;

/**
 * Listener of the game wall: rewards, availability, visibility, the close request and the
 * reporting id.
 */
public interface a_2 {

    /**
     * A reward that the wall has received for the player.
     */
    void a(Reward reward);

    /**
     * Offers have become available, or are no longer.
     */
    void a(boolean available);

    /**
     * The wall has been shown or hidden.
     */
    void a(boolean visible, boolean animated);

    /**
     * The wall is about to close; true lets it close.
     */
    boolean g();

    /**
     * The wall's events reporting id is known.
     */
    void h();
}
