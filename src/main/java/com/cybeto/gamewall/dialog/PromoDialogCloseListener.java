/*
 * Click listener for the promo link view; it dismisses the PromoDialog it was constructed with.
 */
package com.cybeto.gamewall.dialog;

import android.view.View;

final class PromoDialogCloseListener implements View.OnClickListener
{
    final PromoDialog dialog;

    PromoDialogCloseListener(PromoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
