package com.cybeto.sdk.publisher.offers;

import java.io.Serializable;

/**
 * Defines the ways of how a video is shown
 *
 * <ul>
 * <li>{@link #FULLSCREEN_NO_REWARD} displays the video in full screen without a reward</li>
 * <li>{@link #FULLSCREEN_REWARD} displays the video in full screen with a reward</li>
 * <li>{@link #INLINE_REWARD} displays the video inline with a reward</li>
 * <li>{@link #INLINE_NO_REWARD} displays the video inline without a reward</li>
 * <li>{@link #NO_VIDEO} displays no video</li>
 * </ul>
 */
public enum VideoType implements Serializable {

    /**
     * No video will be displayed.
     */
    NO_VIDEO("NO_VIDEO"),
    /**
     * Shows a video in full screen, with a reward.
     */
    FULLSCREEN_REWARD("FULLSCREEN_REWARD"),
    /**
     * Shows a video in full screen, without a reward.
     */
    FULLSCREEN_NO_REWARD("FULLSCREEN_NO_REWARD"),
    /**
     * Shows a video inline, with a reward.
     */
    INLINE_REWARD("INLINE_REWARD"),
    /**
     * Shows a video inline, without a reward.
     */
    INLINE_NO_REWARD("INLINE_NO_REWARD");


    /**
     * Holds the same text as the constant's name.
     */
    private String label;

    VideoType(String label) {
        this.label = label;

    }

    /**
     * Case-insensitive match on the constant names, e.g. "inline_reward" gives INLINE_REWARD. Any
     * unknown value maps to NO_VIDEO, so unrecognized input turns video off instead of failing. A
     * null value throws NullPointerException.
     */
    public static VideoType parse(String value) {
        final VideoType videoType;
        if (value.equalsIgnoreCase("NO_VIDEO")) {
            videoType = NO_VIDEO;
        } else if (value.equalsIgnoreCase("FULLSCREEN_REWARD")) {
            videoType = FULLSCREEN_REWARD;
        } else if (value.equalsIgnoreCase("FULLSCREEN_NO_REWARD")) {
            videoType = FULLSCREEN_NO_REWARD;
        } else if (value.equalsIgnoreCase("INLINE_REWARD")) {
            videoType = INLINE_REWARD;
        } else if (value.equalsIgnoreCase("INLINE_NO_REWARD")) {
            videoType = INLINE_NO_REWARD;
        } else {
            videoType = NO_VIDEO;
        }
        return videoType;
    }
}
