/*
 * Stand-in for Fyber's offer wall activity: a plain dialog where "Complete offer" credits
 * OFFER_CREDITS to the balance and finishes with RESULT_OK, and "Close" finishes with
 * RESULT_CANCELED.
 */
package com.fyber.g;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class OfferWallActivity extends Activity {

    static final double OFFER_CREDITS = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("Fyber offer wall")
                .setMessage("Complete an offer to earn " + (int) OFFER_CREDITS + " credits.")
                .setCancelable(false)
                .setPositiveButton("Complete offer", (dialog, which) -> {
                    g.balance += OFFER_CREDITS;
                    close(RESULT_OK);
                })
                .setNegativeButton("Close", (dialog, which) -> close(RESULT_CANCELED))
                .show();
    }

    private void close(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
