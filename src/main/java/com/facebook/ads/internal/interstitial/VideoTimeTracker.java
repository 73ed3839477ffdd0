/*
 * Polls the player every 250 ms and keeps the highest playback position seen, so seeking back
 * never lowers the reported time. It reposts itself until getTarget returns null.
 */
package com.facebook.ads.internal.interstitial;

final class VideoTimeTracker extends com.facebook.ads.internal.c.WeakRunnable<VideoPlayerLayout> {
    public VideoTimeTracker(VideoPlayerLayout videoPlayerLayout) {
        super(videoPlayerLayout);
    }

    @Override
    public final void run() {
        VideoPlayerLayout playerLayout = getTarget();
        if (playerLayout != null) {
            int currentPosition = playerLayout.videoView.getCurrentPosition();
            if (currentPosition > playerLayout.maxPosition) {
                playerLayout.maxPosition = currentPosition;
            }
            playerLayout.timeHandler.postDelayed(this, 250L);
        }
    }
}
