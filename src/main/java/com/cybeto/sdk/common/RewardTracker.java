/*
 * Limits how many rewards are recorded per key and product within a 24-hour window, stored in a
 * private preferences file. Each pair uses two entries: the base key holds the window's start time
 * in seconds, and the base key plus "_rewards_number" holds the count. The constructor purges
 * ended windows, and recordReward starts or restarts a window and increments the count.
 * isRewardLimitReached compares the count with maxRewards only while the window is open.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class RewardTracker {
    private SharedPreferences prefs;
    private int maxRewards;
    /**
     * Window length in seconds (86,400), matching the timestamps, which are also stored in
     * seconds.
     */
    private static final long ONE_DAY_SECONDS = 24 * 60 * 60;

    public RewardTracker(Context context, int maxRewards) {
        prefs = context.getSharedPreferences("pref_reward_conf", Context.MODE_PRIVATE);
        this.maxRewards = maxRewards;

        // Removals are staged in one editor and committed once after the loop, instead of changing
        // preferences while the map is being walked.
        Map<String, ?> map = this.prefs.getAll();

        if (map != null && map.size() > 0) {
            SharedPreferences.Editor editor = this.prefs.edit();

            for (String key : map.keySet()) {
                // Count entries are skipped as loop keys; a timestamp entry whose window has ended
                // is removed together with its count.
                if (!key.endsWith("_rewards_number") && !isWithinWindow(key)) {
                    editor.remove(key);
                    editor.remove(key + "_rewards_number");
                }
            }

            editor.commit();
        }
    }

    private boolean isWithinWindow(String key) {
        long timestamp = prefs.getLong(key, 0);
        // A missing timestamp (0) counts as inside the window, so a pair never rewarded reads as
        // open with count 0. E.g. a window started at 1,000,000 s stays open up to and including
        // 1,086,400 s.
        return timestamp == 0 || (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - timestamp) <= ONE_DAY_SECONDS;
    }

    private int getRewardsCount(String key) {
        return prefs.getInt(key + "_rewards_number", 0);
    }

    /**
     * E.g. prefix "video" and productId 42 give "video_42".
     */
    private static String buildKey(String prefix, long productId) {
        return prefix + "_" + productId;
    }

    /**
     * False once the window has ended, even if the stored count is still high, because the next
     * recordReward clears that count.
     */
    public final boolean isRewardLimitReached(String key, long productId) {
        String prefKey = buildKey(key, productId);
        return isWithinWindow(prefKey) && getRewardsCount(prefKey) >= maxRewards;
    }

    public final void recordReward(String key, long productId) {
        String prefKey = buildKey(key, productId);

        // A window that has ended is cleared, so counting restarts as it does at startup.
        if (!isWithinWindow(prefKey)) {
            prefs.edit().remove(prefKey).remove(prefKey + "_rewards_number").commit();
        }
        // The timestamp is written only on the first reward of a window, so the window starts
        // then and does not slide.
        if (prefs.getLong(prefKey, 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(prefKey, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            editor.commit();
        }

        int rewardCnt = getRewardsCount(prefKey);
        // Runs after the timestamp write, so the first reward of a window stores count 1; each
        // step commits on its own, so the steps are not one atomic update.
        prefs.edit().putInt(prefKey + "_rewards_number", ++rewardCnt).commit();
    }
}
