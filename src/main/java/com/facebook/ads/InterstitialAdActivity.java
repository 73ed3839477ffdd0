/*
 * Builds a RelativeLayout content root and wraps it, together with the broadcast call, in an
 * InterstitialHost. It then picks one presenter from the starting intent and forwards each
 * lifecycle call to it, so all ad behaviour lives in the presenter.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.interstitial.InterstitialHost;
import com.facebook.ads.internal.interstitial.InterstitialLifecycle;
import com.facebook.ads.internal.interstitial.InterstitialWebPresenter;
import com.facebook.ads.internal.interstitial.VideoInterstitialPresenter;

/**
 * Hosts an interstitial: the video presenter when the intent carries a videoURL, else the HTML
 * presenter. Presenters show their views in a RelativeLayout root; their ad events go out as
 * broadcasts whose action is the event string.
 */
public class InterstitialAdActivity extends Activity {
    private RelativeLayout root;
    private InterstitialLifecycle presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
        setContentView(root);
        // Both host callbacks reach into this activity. The broadcast intent carries only its
        // action, with no extras or target.
        InterstitialHost host = new InterstitialHost() {
            @Override
            public void showView(View view) {
                root.addView(view);
            }

            @Override
            public void onAdEvent(String event) {
                sendBroadcast(new Intent(event));
            }
        };
        // Only the key's presence is tested, so a videoURL extra whose value is null still selects
        // the video presenter.
        if (getIntent().hasExtra("videoURL")) {
            presenter = new VideoInterstitialPresenter(this, host);
        } else {
            presenter = new InterstitialWebPresenter(this, host);
        }
        // Called after the root is installed, so a presenter may call showView from its own
        // onCreate.
        presenter.onCreate(getIntent(), savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the presenter before the activity's own handling, and resume
        // reaches it after, mirroring setup and teardown order.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle after the activity's own state, and onCreate
        // later hands that bundle back as savedInstanceState.
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
