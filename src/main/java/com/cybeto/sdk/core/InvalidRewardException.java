/*
 * A RewardException subtype that always carries a message and the affected Reward.
 */
package com.cybeto.sdk.core;

public final class InvalidRewardException extends RewardException {

    public InvalidRewardException(String message, Reward reward) {
        super(message, reward);
    }
}
