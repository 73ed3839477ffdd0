/*
 * Replays failed detail reports when connectivity returns. On any broadcast it checks the active
 * network, and if that network is connected or connecting it walks the error keys kept in
 * PrefsStore. Each stored entry is removed before its key and value are handed back to
 * AdFetcher.fetchDetails.
 */
package com.beldavia.adnetwork.nativead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beldavia.adnetwork.nativead.AdFetcher;
import com.beldavia.adnetwork.nativead.store.PrefsStore;

import java.util.Set;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!isConnected) {
           return;
        }

        Set<String> errorKeys = PrefsStore.getInstance(context).getErrorKeys();
        if (errorKeys.size() == 0) {
            return;
        }
        for (String key : errorKeys) {
            String value = PrefsStore.getInstance(context).getNetworkErrorValue(key);
            // The entry is removed before the retry, so it is not left for the next connectivity
            // change unless something stores it again.
            PrefsStore.getInstance(context).removeNetworkError(key);
            AdFetcher.getInstance().fetchDetails(context, key, value);
        }
    }
}
