/*
 * Polls every 250 ms until playback passes three seconds, then pings the play report URL once and
 * stops rescheduling.
 */
package com.facebook.ads.internal.interstitial;

final class PlayReportTask extends com.facebook.ads.internal.c.WeakRunnable<VideoPlayerLayout> {
    public PlayReportTask(VideoPlayerLayout videoPlayerLayout) {
        super(videoPlayerLayout);
    }

    @Override
    public final void run() {
        // The task stops on its own when getTarget() returns null.
        VideoPlayerLayout playerLayout = getTarget();
        if (playerLayout != null) {
            // Example: at 3250 ms the ping fires and no repost follows; at exactly 3000 ms it
            // polls again.
            if (playerLayout.videoView.getCurrentPosition() > 3000) {
                new com.facebook.ads.internal.c.UrlPingTask().execute(playerLayout.getPlayReportUrl());
            } else {
                playerLayout.playHandler.postDelayed(this, 250L);
            }
        }
    }
}
