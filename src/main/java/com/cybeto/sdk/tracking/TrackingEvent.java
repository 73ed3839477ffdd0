/*
 * A plain value holder whose constructor sets every field but the sequence number. All other
 * fields are final and are returned by the getters exactly as passed, with no checks or defaults,
 * so a null passed in comes back as null. setSequenceNumber is the only mutator.
 */
package com.cybeto.sdk.tracking;

/**
 * One queued tracking event, one value per trackingevent column. The sequence number is the row
 * key, null until the event is stored.
 */
public final class TrackingEvent {

    /**
     * Boxed rather than long, so an unset number is told apart from every long value, 0 included.
     */
    private Long sequenceNumber;
    private final int network;
    private final boolean rooted;
    private final long timestamp;
    private final String gid;
    private final String type;
    private final String platform;
    private final String advertisingId;
    private final String publisherId;
    private final String advertiserId;
    private final String p5;
    private final String data;
    private final String reportingId;
    private final String appId;
    private final String appVersion;
    private final String lv;
    private final String osv;
    private final String dm;
    private final String p1;
    private final String p2;
    private final long p3;
    private final long p4;
    private final String p6;
    private final String servingId;
    private final long campaignId;
    /**
     * lo, lu, lx and ly are kept as ints exactly as passed, and nothing here bounds their range.
     */
    private final int lo;
    private final int lu;
    private final int lx;
    private final int ly;

    /**
     * Parameters follow the declared field order, but many neighbours share a type: the run of
     * Strings, long p3, p4 and campaignId, and int lo to ly. A swapped pair therefore compiles and
     * is stored without complaint. The sequence number is not a parameter.
     */
    public TrackingEvent(int network, boolean rooted, long timestamp, String gid, String type,
            String platform, String advertisingId, String publisherId, String advertiserId,
            String p5, String data, String reportingId, String appId, String appVersion, String lv,
            String osv, String dm, String p1, String p2, long p3, long p4, String p6,
            String servingId, long campaignId, int lo, int lu, int lx, int ly) {
        this.network = network;
        this.rooted = rooted;
        this.timestamp = timestamp;
        this.gid = gid;
        this.type = type;
        this.platform = platform;
        this.advertisingId = advertisingId;
        this.publisherId = publisherId;
        this.advertiserId = advertiserId;
        this.p5 = p5;
        this.data = data;
        this.reportingId = reportingId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.lv = lv;
        this.osv = osv;
        this.dm = dm;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p6 = p6;
        this.servingId = servingId;
        this.campaignId = campaignId;
        this.lo = lo;
        this.lu = lu;
        this.lx = lx;
        this.ly = ly;
    }

    /**
     * Callers must check for null before unboxing, since unboxing an unset number throws
     * NullPointerException.
     */
    public final Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Takes a primitive, so it cannot reset the number to null. Once set, it stays non-null, and
     * later calls replace it.
     */
    public final void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = Long.valueOf(sequenceNumber);
    }

    public final int getNetwork() {
        return network;
    }

    public final boolean isRooted() {
        return rooted;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getGid() {
        return gid;
    }

    public final String getType() {
        return type;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getAdvertisingId() {
        return advertisingId;
    }

    public final String getPublisherId() {
        return publisherId;
    }

    public final String getAdvertiserId() {
        return advertiserId;
    }

    public final String getP5() {
        return p5;
    }

    public final String getData() {
        return data;
    }

    public final String getReportingId() {
        return reportingId;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getLv() {
        return lv;
    }

    public final String getOsv() {
        return osv;
    }

    public final String getDm() {
        return dm;
    }

    public final String getP1() {
        return p1;
    }

    public final String getP2() {
        return p2;
    }

    public final long getP3() {
        return p3;
    }

    public final long getP4() {
        return p4;
    }

    public final String getP6() {
        return p6;
    }

    public final String getServingId() {
        return servingId;
    }

    public final long getCampaignId() {
        return campaignId;
    }

    public final int getLo() {
        return lo;
    }

    public final int getLu() {
        return lu;
    }

    public final int getLx() {
        return lx;
    }

    public final int getLy() {
        return ly;
    }
}
