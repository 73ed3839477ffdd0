/*
 * A RewardException subtype that always carries a message and the affected Reward.
 */
package com.cybeto.sdk.core;

public final class UnavailableRewardException extends RewardException {

    public UnavailableRewardException(String message, Reward reward) {
        super(message, reward);
    }
}
