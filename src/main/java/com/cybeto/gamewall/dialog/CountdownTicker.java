/*
 * Drives the redirect countdown of a RedirectingDialog. Each run either shows the current seconds
 * and reschedules itself one second later, or, once the count reaches zero, hides the countdown
 * views, reveals the finished layout and starts its check-mark animation. It reads and decrements
 * the dialog's secondsRemaining field and schedules through the dialog's handler.
 */
package com.cybeto.gamewall.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cybeto.gamewall.ViewIds;

final class CountdownTicker implements Runnable
{
    final RedirectingDialog dialog;

    CountdownTicker(RedirectingDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // With secondsRemaining at 3, successive ticks show 3, 2 and 1, and the fourth tick takes
        // this branch; a starting value of 0 or below takes it on the first tick.
        if (dialog.secondsRemaining <= 0) {
            dialog.countdownView.setVisibility(View.INVISIBLE);
            dialog.countdownLayout.setVisibility(View.INVISIBLE);
            dialog.detailsLayout.setVisibility(View.INVISIBLE);
            if (dialog.extraLayout != null) {
                dialog.extraLayout.setVisibility(View.INVISIBLE);
            }
            dialog.progressView.setVisibility(View.INVISIBLE);
            dialog.finishedLayout.setVisibility(View.VISIBLE);

            ImageView checkMarkView = dialog.findViewById(ViewIds.redirectCheckMark);

            final AnimationDrawable checkMarkAnimation =
                    (AnimationDrawable) checkMarkView.getDrawable();
            // Starting is queued on the view rather than done inline here.
            checkMarkView.post(new AnimationStarter(this, checkMarkAnimation));
            // Clears every pending callback on the dialog's handler, so no further ticks run.
            dialog.handler.removeCallbacksAndMessages(null);
        } else {
            dialog.countdownView.setText(String.valueOf(dialog.secondsRemaining));
            dialog.secondsRemaining--;
            dialog.handler.postDelayed(this, 1000);
        }
    }
}
