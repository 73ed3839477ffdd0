/*
 * Base dialog for the package: it applies the shared dialog theme and adds the fullscreen window
 * flag, keeping any flags already set, before subclasses set their content.
 */
package com.cybeto.gamewall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.cybeto.gamewall.Styles;

public class FullscreenDialog extends Dialog
{
    public FullscreenDialog(Context context)
    {
        super(context, Styles.dialogTheme);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }
}
