/*
 * Loads native ad offers off the main thread. doInBackground builds the query with
 * AdRequestBuilder, sends it through HttpPoster.postEncrypted under the request's event name, and
 * parses the reply into AdOffer objects. onPostExecute then hands the list to the listener on the
 * UI thread. Any failure yields null, and both null and empty results are dropped silently, so the
 * listener only hears about non-empty lists.
 */
package com.beldavia.adnetwork.nativead.util;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import com.beldavia.adnetwork.nativead.listener.AdListListener;
import com.beldavia.adnetwork.util.HttpPoster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoadTask extends AsyncTask<Void, Void, List<AdOffer>> {

    AdListListener listener;
    AdRequestBuilder request;

    public AdLoadTask(AdListListener listener, AdRequestBuilder request) {
        this.listener = listener;
        this.request = request;
    }

    /**
     * Posts the ad request and parses the returned offers.
     */
    private List<AdOffer> loadOffers() {
        List<AdOffer> offers = null;

        try {
            String json = HttpPoster.postEncrypted(request.eventName, request.buildUrl());

            offers = parseOffers(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offers;
    }

    /**
     * Parses the offer objects from a JSON string.
     */
    private static List<AdOffer> parseOffers(String rawString) {
        // Expects {"data":{"offers":[...]}}. A missing data or offers key throws and makes this
        // return null, while a missing field inside an offer becomes an empty string through
        // optString.
        try {
            JSONObject root = new JSONObject(rawString);
            JSONObject dataObj = root.getJSONObject("data");
            JSONArray offersObj = dataObj.getJSONArray("offers");

            List<AdOffer> ads = new ArrayList<>(offersObj.length());
            for (int i = 0; i < offersObj.length(); i++) {
                JSONObject adObj = offersObj.getJSONObject(i);
                AdOffer offer = new AdOffer();
                offer.setTitle(adObj.optString("title"));
                offer.setPkgName(adObj.optString("pkgName"));
                offer.setIndexImgUrl(adObj.optString("indexImgUrl"));
                offer.setIconUrl(adObj.optString("iconUrl"));
                offer.setImpressionUrl(adObj.optString("impressionUrl"));
                offer.setClickUrl(adObj.optString("clickUrl"));
                ads.add(offer);
            }

            return ads;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected List<AdOffer> doInBackground(Void... params) {
        return loadOffers();
    }

    @Override
    protected void onPostExecute(List<AdOffer> ads) {
        // The size check also drops an empty offers array, which parseOffers returns as an empty
        // list rather than null.
        if (ads == null || ads.size() <= 0) {
            return;
        }

        listener.onAdsLoaded(ads);
    }
}
