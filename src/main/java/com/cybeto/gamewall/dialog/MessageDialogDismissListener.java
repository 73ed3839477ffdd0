/*
 * Click listener that closes the MessageDialog it was built with; it is attached to that dialog's
 * message text.
 */
package com.cybeto.gamewall.dialog;

import android.view.View;

final class MessageDialogDismissListener implements View.OnClickListener
{
    final MessageDialog dialog;

    MessageDialogDismissListener(MessageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
