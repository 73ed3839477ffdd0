/*
 * Runnable that starts a frame animation when run; CountdownTicker posts it to the check-mark view
 * so the animation starts from that view's message queue.
 */
package com.cybeto.gamewall.dialog;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable
{
    final CountdownTicker ticker;
    
    private final AnimationDrawable drawable;

    AnimationStarter(CountdownTicker ticker, AnimationDrawable drawable)
    {
        this.ticker = ticker;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        drawable.start();
    }
}
