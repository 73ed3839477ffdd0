/*
 * Bitmap request that puts its loaded result into the icon view of the RedirectingDialog that
 * created it; if that dialog has no icon view, it only logs a warning.
 */
package com.cybeto.gamewall.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.cybeto.gamewall.image.BitmapRequest;
import com.cybeto.sdk.common.Logger;

import java.net.URL;

final class DialogIconRequest extends BitmapRequest
{
    final RedirectingDialog dialog;

    DialogIconRequest(RedirectingDialog dialog, URL url, Context context)
    {
        super(url, context);
        this.dialog = dialog;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap)
    {
        if (dialog.iconView == null) {
            Logger.warn("DialogRedirecting", "icon == null");
        } else {
            dialog.iconView.setImageBitmap(bitmap);
        }
    }
}
