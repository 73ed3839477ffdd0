/*
 * Full-screen promotional dialog with two layouts. The first time it is built, and only when
 * showOffer is false, it uses the full layout and records pref_dialog_2 in the pref_dialog_conf
 * preferences; otherwise it uses the short layout with fewer views. Callers then pass text, a
 * screenshot and icons to setContent, which fills whichever views exist and shows the dialog. Both
 * the link and the footer close the dialog through their listeners.
 */
package com.cybeto.gamewall.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.gamewall.ViewIds;
import com.cybeto.gamewall.Layouts;
import com.cybeto.gamewall.Strings;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;

public class PromoDialog extends FullscreenDialog
{
    private static final String TAG = PromoDialog.class.getName();

    private ImageView iconView;
    private ImageView imageView;
    private TextView headerView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView primaryIconView;
    private TextView descriptionView;
    private TextView footnoteView;
    private TextView ctaView;
    private TextView linkView;
    private TextView disclaimerView;
    private ImageView secondaryIconView;

    private SharedPreferences preferences;
    private LinearLayout footerLayout;

    public PromoDialog(Context context, boolean showOffer)
    {
        super(context);

        preferences = context.getSharedPreferences("pref_dialog_conf", Context.MODE_PRIVATE);

        // The flag is written while the full variant is being built, so a second PromoDialog gets
        // the short layout even if the first was never shown.
        boolean shown = preferences.getBoolean("pref_dialog_2", false);

        // Example: flag false and showOffer false select the full layout. Flag true, or showOffer
        // true, selects the short one, and with showOffer true the flag stays unwritten.
        if (!shown && !showOffer) {
            setContentView(Layouts.promoDialogFull);

            headerView = findViewById(ViewIds.promoHeader);
            titleView = findViewById(ViewIds.promoTitle);
            iconView = findViewById(ViewIds.promoIcon);
            subtitleView = findViewById(ViewIds.promoSubtitle);
            imageView = findViewById(ViewIds.promoImage);
            descriptionView = findViewById(ViewIds.promoDescription);
            primaryIconView = findViewById(ViewIds.promoPrimaryIcon);
            ctaView = findViewById(ViewIds.promoCta);
            secondaryIconView = findViewById(ViewIds.promoSecondaryIcon);
            linkView = findViewById(ViewIds.promoLink);
            footnoteView = findViewById(ViewIds.promoFootnote);
            disclaimerView = findViewById(ViewIds.promoDisclaimer);
            footerLayout = findViewById(ViewIds.promoFooter);

            try {
                String typeface = getContext().getResources().getString(Strings.fontName);
                if (Utils.isNotBlank(typeface)) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + typeface);
                    headerView.setTypeface(tf);
                    titleView.setTypeface(tf);
                    subtitleView.setTypeface(tf);
                    footnoteView.setTypeface(tf);
                    descriptionView.setTypeface(tf);
                    // findViewById returns null when the layout lacks the id, so only the link
                    // view is guarded here.
                    if (linkView != null) {
                        linkView.setTypeface(tf);
                    }
                    ctaView.setTypeface(tf);
                    disclaimerView.setTypeface(tf);
                }
            } catch (Exception e) {
                Logger.debug(TAG, e, "Failed to load font");
            }

            // Marks the full variant as used; apply() writes the change asynchronously.
            preferences.edit().putBoolean("pref_dialog_2", true).apply();
        } else {
            // Only six views are looked up here. The subtitle, description, footnote, disclaimer,
            // CTA and both small icon fields stay null in this variant.
            setContentView(Layouts.promoDialogShort);

            imageView = findViewById(ViewIds.promoImage);
            headerView = findViewById(ViewIds.promoHeader);
            titleView = findViewById(ViewIds.promoTitle);
            iconView = findViewById(ViewIds.promoIcon);
            linkView = findViewById(ViewIds.promoLink);
            footerLayout = findViewById(ViewIds.promoFooter);

            try {
                String typeface = getContext().getResources().getString(Strings.fontName);
                if (Utils.isNotBlank(typeface)) {
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/" + typeface);
                    headerView.setTypeface(tf);
                    titleView.setTypeface(tf);
                    if (linkView != null) {
                        linkView.setTypeface(tf);
                    }
                }
            } catch (Exception e) {
                Logger.debug(TAG, e, "Failed to load font");
            }
        }

        // Listeners are attached after either branch, so they apply to both layouts whenever the
        // views exist.
        if (linkView != null) {
            linkView.setOnClickListener(new PromoDialogCloseListener(this));
        }

        if (footerLayout != null) {
            footerLayout.setOnClickListener(new PromoDialogActionListener(this));
        }
    }

    /**
     * Every argument is optional: an empty title or a null image leaves the layout's default in
     * place. primaryIconDrawable fills both the main icon and the small primary icon.
     */
    public final void setContent(String title, Bitmap screnshotBmp, Drawable primaryIconDrawable,
            Drawable secondaryIconDrawable)
    {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (screnshotBmp != null) {
            imageView.setImageBitmap(screnshotBmp);
        }
        if (primaryIconDrawable != null) {
            iconView.setImageDrawable(primaryIconDrawable);
        }

        // In the short layout the small icon fields are null, so these calls can throw; the
        // exception is swallowed so that show() below still runs.
        try {
            if (primaryIconDrawable != null) {
                primaryIconView.setImageDrawable(primaryIconDrawable);
            }
            if (secondaryIconDrawable != null) {
                secondaryIconView.setImageDrawable(secondaryIconDrawable);
            }
        } catch (Exception e) {
            // Ignored
        }
        // Shows the dialog with no further check; unlike DontShowAgainDialog, nothing consults
        // preferences at show time.
        show();
    }
}
