/*
 * Sends a GET request to each URL passed to execute, on AsyncTask's background thread, and adds
 * the constructor's parameters to every query string. A null URL is skipped. The response code is
 * read so that the request actually completes, and the body is not read. An IOException for one
 * URL is logged, and the loop goes on to the next URL.
 */
package com.facebook.ads.internal.c;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Pings each given URL with a GET request, its parameters added to the query; null URLs are
 * skipped.
 */
public class UrlPingTask extends AsyncTask<String, Void, Void> {
    private static final String TAG = UrlPingTask.class.getSimpleName();
    private final Map<String, String> parameters;

    public UrlPingTask() {
        this(null);
    }

    public UrlPingTask(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            if (url == null) {
                continue;
            }
            // Parameters are appended to any query the URL already has; with a null map the URL is
            // sent unchanged.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (parameters != null) {
                for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                    builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
                }
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                try {
                    // getResponseCode is the call that sends the request and waits for the status
                    // line.
                    connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.w(TAG, "Ping failed: " + url, e);
            }
        }
        return null;
    }
}
