/*
 * Full-screen dialog shown during a redirect. When targetted is true it builds a detailed layout,
 * hides the title or subtitle view when its string is empty, applies an optional font, queues a
 * DialogIconRequest for the offer's icon and starts a CountdownTicker on its handler; otherwise it
 * shows a simple layout and does nothing more. The package-visible views, secondsRemaining and
 * handler are the state that the ticker and the icon request read and change.
 */
package com.cybeto.gamewall.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.gamewall.image.BitmapRequest;
import com.cybeto.gamewall.image.Density;
import com.cybeto.gamewall.image.RequestQueue;
import com.cybeto.gamewall.Drawables;
import com.cybeto.gamewall.ViewIds;
import com.cybeto.gamewall.Layouts;
import com.cybeto.gamewall.Strings;
import com.cybeto.gamewall.PublisherConfig;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.publisher.offers.IconSize;
import com.cybeto.sdk.publisher.offers.OfferEntry;

public class RedirectingDialog extends FullscreenDialog
{
    private static final String TAG = RedirectingDialog.class.getName();

    /**
     * Package-visible fields are shared with CountdownTicker and DialogIconRequest; they stay null
     * with the simple layout.
     */
    TextView countdownView;
    ImageView iconView;
    private ImageView placeholderView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView appIconView;
    private TextView bodyView;
    private TextView footerView;
    private TextView footnoteView;
    LinearLayout countdownLayout;
    LinearLayout detailsLayout;
    LinearLayout extraLayout;
    ImageView progressView;
    LinearLayout finishedLayout;
    private TextView actionView;

    /**
     * Whole seconds left; set from countdownMs and decremented by CountdownTicker on each tick.
     */
    int secondsRemaining;
    /**
     * Bound to the looper of the thread that constructs the dialog; the ticker schedules itself
     * here and clears it when the count ends.
     */
    Handler handler = new Handler();

    public RedirectingDialog(Context context, OfferEntry offerEntry, boolean targetted,
            int countdownMs)
    {

        super(context);

        if (targetted) {
            // Integer division truncates: 2500 ms gives 2 seconds, and anything under 1000 ms
            // gives 0, which ends the countdown on the first tick.
            secondsRemaining = countdownMs / 1000;

            setContentView(Layouts.redirectingDialog);

            countdownView = findViewById(ViewIds.redirectCountdown);

            iconView = findViewById(ViewIds.redirectIcon);
            placeholderView = findViewById(ViewIds.redirectPlaceholder);
            appIconView = findViewById(ViewIds.redirectAppIcon);
            titleView = findViewById(ViewIds.redirectTitle);
            subtitleView = findViewById(ViewIds.redirectSubtitle);
            bodyView = findViewById(ViewIds.redirectBody);
            footerView = findViewById(ViewIds.redirectFooter);
            footnoteView = findViewById(ViewIds.redirectFootnote);

            countdownLayout = findViewById(ViewIds.redirectCountdownLayout);
            detailsLayout = findViewById(ViewIds.redirectDetailsLayout);
            extraLayout = findViewById(ViewIds.redirectExtraLayout);

            progressView = findViewById(ViewIds.redirectProgress);
            finishedLayout = findViewById(ViewIds.redirectFinishedLayout);
            actionView = findViewById(ViewIds.redirectAction);

            // Sanitize
            if (TextUtils.isEmpty(getContext().getResources().getString(Strings.redirectingTitle))) {
                // GONE rather than INVISIBLE, so the empty title takes up no space.
                titleView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(getContext().getResources().getString(Strings.redirectingSubtitle))) {
                subtitleView.setVisibility(View.GONE);
            }

            try {
                String typeface = getContext().getResources().getString(Strings.fontName);
                if (Utils.isNotBlank(typeface)) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + typeface);
                    countdownView.setTypeface(tf);
                    titleView.setTypeface(tf);
                    subtitleView.setTypeface(tf);
                    bodyView.setTypeface(tf);
                    bodyView.setTypeface(tf);
                    footerView.setTypeface(tf);
                    footnoteView.setTypeface(tf);
                    actionView.setTypeface(tf);
                }
            } catch (Exception e) {
                Logger.debug(TAG, e, "Failed to load font");
            }
            // Without an offer, the icon view keeps its layout content; the placeholder below is
            // set either way.
            if (offerEntry != null) {
                IconSize size = PublisherConfig
                        .getIconSize(getContext().getResources());
                // The density comes from a string resource; without this call, BitmapRequest would
                // use its HDPI default.
                Density density = Density.fromName(getContext().getResources().getString(Strings.imageDensity));
                BitmapRequest req = new DialogIconRequest(this, offerEntry.getSizeIconUrl(size), getContext());
                // The offer entry travels with the request as its tag.
                req.setTag(offerEntry);
                req.setDensity(density);
                RequestQueue.getInstance().enqueue(req);
            }

            try {
                appIconView.setImageDrawable(
                        getContext().getPackageManager().getApplicationIcon(
                                getContext().getApplicationInfo()));
            } catch (Exception e) {
                // Ignored
            }
            // The placeholder always gets the bundled dialog icon, whether or not the offer icon
            // later loads into iconView.
            placeholderView.setImageDrawable(getContext().getResources().getDrawable(Drawables.dialogIcon));

            // Start the countdown
            handler.postDelayed(new CountdownTicker(this), 0);
        } else {
            // The simple layout looks up no views, so the countdown never starts and the
            // package-visible fields stay null.
            setContentView(Layouts.redirectingDialogSimple);
        }
    }
}
