package com.beldavia.adnetwork.nativead.report;

import com.beldavia.adnetwork.util.HttpPoster;

/**
 * Sends one tracking event off the caller's thread: the query is posted, shifted as HttpPoster
 * does, to the track URL that the caller passes as the event name.
 */
public final class ReportThread extends Thread {

    final ReportListener listener;
    final String eventName;
    final String query;

    public ReportThread(ReportListener listener, String eventName, String query) {
        this.listener = listener;
        this.eventName = eventName;
        this.query = query;
    }

    @Override
    public final void run() {
        HttpPoster.postEncrypted(eventName, query);
    }
}
