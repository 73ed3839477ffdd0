/*
 * Checked exception for reward problems. The two-argument constructor keeps the Reward for
 * getReward, which otherwise returns null.
 */
package com.cybeto.sdk.core;

public class RewardException extends Exception {

    public RewardException(String detailMessage) {
        super(detailMessage);
    }

    public RewardException(String detailMessage, Reward reward) {
        super(detailMessage);
        this.reward = reward;
    }

    public final Reward getReward() {
        return reward;
    }

    private Reward reward;
}
