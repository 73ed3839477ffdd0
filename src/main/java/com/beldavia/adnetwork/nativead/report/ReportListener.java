package com.beldavia.adnetwork.nativead.report;

/**
 * Marker for the party that asked for a report to be sent; a ReportThread keeps it while it runs.
 */
public interface ReportListener {
}
