/*
 * Wraps a VideoView with media controls and tracks how far playback gets. Construction schedules
 * two polling tasks on handlers bound to the constructing thread's looper. One task records the
 * furthest position into maxPosition, and the other sends the play report after three seconds.
 * When the view leaves its window, the furthest position in whole seconds is sent once to the time
 * report URL with inline set to 0.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.HashMap;

public final class VideoPlayerLayout extends LinearLayout {
    /**
     * Furthest playback position in milliseconds, raised by the time tracker and read on detach.
     */
    int maxPosition;
    Handler playHandler;
    private String playReportUrl;
    /**
     * Set once the time report is sent, so a later detach does not send it again.
     */
    private boolean reported;
    private String timeReportUrl;
    Handler timeHandler;
    VideoView videoView;

    public VideoPlayerLayout(Context context) {
        super(context);
        MediaController controller = new MediaController(getContext());
        videoView = new VideoView(getContext());
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // This view is a LinearLayout, so these RelativeLayout rules may not take effect.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(layoutParams);
        addView(videoView);
        timeHandler = new Handler();
        // Both tasks begin polling at construction, before any URL is set or playback starts.
        timeHandler.postDelayed(new VideoTimeTracker(this), 250L);
        playHandler = new Handler();
        playHandler.postDelayed(new PlayReportTask(this), 250L);
    }

    public final void play() {
        videoView.start();
    }

    public final void setVideoUrl(String url) {
        // A null URL is ignored, leaving the current source unchanged.
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                videoView.setVideoURI(uri);
            }
        }
    }

    public final String getPlayReportUrl() {
        return playReportUrl;
    }

    public final void setPlayReportUrl(String playReportUrl) {
        this.playReportUrl = playReportUrl;
    }

    public final void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public final void setTimeReportUrl(String timeReportUrl) {
        this.timeReportUrl = timeReportUrl;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!reported && timeReportUrl != null) {
            HashMap<String, String> parameters = new HashMap<>();
            // Integer division truncates: a furthest position of 12750 ms reports time 12.
            parameters.put("time", Integer.toString(maxPosition / 1000));
            parameters.put("inline", "0");
            new com.facebook.ads.internal.c.UrlPingTask(parameters).execute(timeReportUrl);
            reported = true;
            // The maximum is cleared after reporting; reported stays true, so a later detach sends
            // nothing.
            maxPosition = 0;
        }
    }
}
