/*
 * Report listener that sendTrackingEvent hands to ReportThread; it declares no methods of its own.
 */
package com.beldavia.adnetwork.nativead.util;

import com.beldavia.adnetwork.nativead.report.ReportListener;

final class TrackingCallback implements ReportListener {

    final TrackingUtils owner;

    TrackingCallback(TrackingUtils utils) {
        this.owner = utils;
    }
}
