/*
 * Drives a video interstitial. The constructor adds a full-width, vertically centered player to
 * the host. onCreate reads the video, play-report and time-report URLs from the intent extras and
 * starts playback, and onDestroy stops it. Pause, resume and state saving do nothing, so no
 * playback position is kept across recreation.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAdActivity;

public final class VideoInterstitialPresenter implements InterstitialLifecycle {
    private VideoPlayerLayout playerLayout;

    public VideoInterstitialPresenter(InterstitialAdActivity activity, InterstitialHost host) {
        playerLayout = new VideoPlayerLayout(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        playerLayout.setLayoutParams(layoutParams);
        host.showView(playerLayout);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onCreate(Intent intent, Bundle bundle) {
        // Missing extras come back null; a null video URL leaves the player without a source, and
        // a null time-report URL skips the time ping.
        String videoUrl = intent.getStringExtra("videoURL");
        String playReportUrl = intent.getStringExtra("videoPlayReportURL");
        String timeReportUrl = intent.getStringExtra("videoTimeReportURL");
        playerLayout.setPlayReportUrl(playReportUrl);
        playerLayout.setTimeReportUrl(timeReportUrl);
        playerLayout.setVideoUrl(videoUrl);
        // Report URLs are set before playback starts so the polling tasks and the detach report
        // can read them.
        playerLayout.play();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
        playerLayout.stop();
    }
}
