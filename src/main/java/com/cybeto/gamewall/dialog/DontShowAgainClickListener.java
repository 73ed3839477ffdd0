/*
 * Click handler for the dismiss view of DontShowAgainDialog: it stores the pref_dialog_1 flag, so
 * later show calls do nothing, and then closes the dialog.
 */
package com.cybeto.gamewall.dialog;

import android.view.View;

final class DontShowAgainClickListener implements View.OnClickListener
{
    final DontShowAgainDialog dialog;

    DontShowAgainClickListener(DontShowAgainDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.preferences.edit().putBoolean("pref_dialog_1", true).apply();
        dialog.dismiss();
    }
}
