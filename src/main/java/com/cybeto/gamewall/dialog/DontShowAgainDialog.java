/*
 * Full-screen dialog that can be suppressed for good. The constructor inflates the layout, applies
 * an optional asset font and icons, and wires the dismiss view to DontShowAgainClickListener,
 * which sets a flag in the pref_dialog_conf preferences. show() reads that flag and displays the
 * dialog only while it is unset.
 */
package com.cybeto.gamewall.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybeto.gamewall.Drawables;
import com.cybeto.gamewall.ViewIds;
import com.cybeto.gamewall.Layouts;
import com.cybeto.gamewall.Strings;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;

public class DontShowAgainDialog extends FullscreenDialog
{
    private static final String TAG = DontShowAgainDialog.class.getName();

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;
    private TextView bodyView;
    private ImageView appIconView;
    private TextView ctaView;
    private TextView dismissView;

    /**
     * Package-visible so that DontShowAgainClickListener can write the suppression flag through
     * it.
     */
    SharedPreferences preferences;

    public DontShowAgainDialog(Context context)
    {
        super(context);

        setContentView(Layouts.dontShowAgainDialog);

        titleView = findViewById(ViewIds.dontShowTitle);
        subtitleView = findViewById(ViewIds.dontShowSubtitle);
        iconView = findViewById(ViewIds.dontShowIcon);
        bodyView = findViewById(ViewIds.dontShowBody);
        appIconView = findViewById(ViewIds.dontShowAppIcon);
        ctaView = findViewById(ViewIds.dontShowCta);
        dismissView = findViewById(ViewIds.dontShowDismiss);

        preferences = context.getSharedPreferences("pref_dialog_conf", Context.MODE_PRIVATE);

        // The font name resource is optional: a blank name leaves the layout's fonts as they are.
        // Any failure, such as a missing asset under fonts/, is logged and ignored so the dialog
        // is still built.
        try {
            String typeface = getContext().getResources().getString(Strings.fontName);
            if (Utils.isNotBlank(typeface)) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                        "fonts/" + typeface);
                titleView.setTypeface(tf);
                subtitleView.setTypeface(tf);
                bodyView.setTypeface(tf);
                ctaView.setTypeface(tf);
                dismissView.setTypeface(tf);
            }
        } catch (Exception e) {
            Logger.debug(TAG, e, "Failed to load font");
        }


        try {
            // Shows the host application's own icon; on failure the view keeps what the layout
            // defines.
            appIconView.setImageDrawable(getContext().getPackageManager().getApplicationIcon(
                    getContext().getApplicationInfo()));
        } catch (Exception e) {
            // Ignored
        }
        iconView.setImageDrawable(getContext().getResources().getDrawable(Drawables.dialogIcon));

        dismissView.setOnClickListener(new DontShowAgainClickListener(this));
    }

    @Override
    public void show()
    {
        // Defaults to false when the flag was never written, so the first call shows the dialog.
        boolean shown = preferences.getBoolean("pref_dialog_1", false);

        if (!shown) {
            super.show();
        }
    }
}
