/*
 * Full-screen dialog that shows a title and a message text, with an optional custom font from the
 * app's assets; tapping the message text dismisses it through MessageDialogDismissListener.
 */
package com.cybeto.gamewall.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.cybeto.gamewall.Layouts;
import com.cybeto.gamewall.Strings;
import com.cybeto.gamewall.ViewIds;
import com.cybeto.sdk.common.Logger;
import com.cybeto.sdk.common.Utils;

public class MessageDialog extends FullscreenDialog
{
    private static final String TAG = MessageDialog.class.getName();

    private TextView titleView;
    private TextView messageView;

    public MessageDialog(Context context)
    {
        super(context);

        setContentView(Layouts.messageDialog);

        titleView = findViewById(ViewIds.messageTitle);
        messageView = findViewById(ViewIds.messageText);

        // A blank font name skips the change; any error while loading the font is only logged.
        try {
            String typeface = getContext().getResources().getString(Strings.fontName);
            if (Utils.isNotBlank(typeface)) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                        "fonts/" + typeface);
                titleView.setTypeface(tf);
                messageView.setTypeface(tf);
            }
        } catch (Exception e) {
            Logger.debug(TAG, e, "Failed to load font");
        }

        // Only the message view dismisses the dialog on tap; the title view gets no listener.
        messageView.setOnClickListener(new MessageDialogDismissListener(this));
    }


}
