/*
 * Click listener for the promo footer; it only dismisses the PromoDialog and performs no other
 * action itself.
 */
package com.cybeto.gamewall.dialog;

import android.view.View;

final class PromoDialogActionListener implements View.OnClickListener
{
    final PromoDialog dialog;

    PromoDialogActionListener(PromoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
