/*
 * Drives Publisher start-up end to end against a local AdServer that the devel file points the
 * client at. Start-up reads the advertising id, sends one signed config request, stores the parsed
 * AppOffersConfig with its fetch time, and hands it to the callback. Play services presence is
 * faked by adding or removing its package in the shadow package manager. Further tests cover
 * failing config replies, the HTTPS fallback and its reset by ping, batched event sending, and
 * checksums on stored state. tearDown stops a publisher only when it still has a service, then
 * always stops the server.
 */
package com.cybeto.sdk.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.cybeto.sdk.AdServer;
import com.cybeto.sdk.AdServer.Recorder;
import com.cybeto.sdk.common.CommunicationPrefs;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.ApiClient;
import com.cybeto.sdk.core.InvalidStoredValueException;
import com.cybeto.sdk.core.Reward;
import com.cybeto.sdk.core.SdkState;
import com.cybeto.sdk.core.WrappedSdkException;
import com.cybeto.sdk.tracking.EventTracker;
import com.cybeto.sdk.tracking.TrackingEventTable;

import java.net.URL;
import java.util.List;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PublisherTest {
    /**
     * The API key enters the request signature and also names the database that stores this
     * publisher's state.
     */
    private static final String KEY = "key1";
    private static final String CONFIG = "/rest/publisher/v3/config/";
    /**
     * Lenient JSON for one connected offer with a German localized name and a small icon URL.
     */
    private static final String OFFER = "{appId:'com.app',campaignId:7,name:'App',priority:2,rating:4.5,"
            + "localization:{name:{de:'Anw'},iconUrls:{small:'https://c.ad.example/s.png'}}}";
    private final Context context = RuntimeEnvironment.getApplication();
    private AdServer server;
    private Publisher publisher;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        // Written before each test so the client reads this server's URL from the third line of
        // the devel file.
        server.writeDevelFile(context);
    }

    @After
    public void tearDown() {
        // Stops only a publisher whose service field is set.
        if (publisher != null && publisher.service != null) {
            publisher.stop();
        }
        server.stop();
    }

    private void installPlayServices(boolean installed) {
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.android.gms";
            shadowOf(context.getPackageManager()).installPackage(info);
        } else {
            shadowOf(context.getPackageManager()).removePackage("com.google.android.gms");
        }
    }

    /**
     * Builds a fresh Publisher each time and waits for a terminal callback, so the returned
     * Recorder holds the outcome.
     */
    private Recorder start() throws InterruptedException {
        publisher = new Publisher();
        publisher.setContext(context);
        publisher.setApiKey(KEY);
        Recorder cb = new Recorder();
        publisher.start(cb);
        AdServer.await(cb::done);
        return cb;
    }

    private static Uri query(String[] request) {
        // request[2] is the raw query; a dummy host only lets Uri parse its parameters.
        return Uri.parse("http://h/?" + request[2]);
    }

    /** The query is signed with SHA-1 of app id, api key, time and advertising id. */
    private void assertSigned(String[] request, String adId) {
        Uri q = query(request);
        assertEquals(adId, q.getQueryParameter("advertisingId"));
        // The expected value is computed with the same sha1Hex, over package name, key, the sent
        // ts and the advertising id concatenated.
        assertEquals(Utils.sha1Hex(context.getPackageName() + KEY + q.getQueryParameter("ts") + adId),
                q.getQueryParameter("s"));
    }

    private void serveConfig(String extra) {
        // enabled, lastResponseTs and refreshInterval are always sent, because a config of enabled
        // alone fails to parse; the reply is gzipped, so the client must undo Content-Encoding
        // gzip.
        String json = "{enabled:true,lastResponseTs:1,refreshInterval:300" + extra + "}";
        server.reply(CONFIG, 200, json.getBytes(), true);
    }

    @Test
    public void startFetchesAdvertisingInfoThenTheConfig() throws Exception {
        installPlayServices(true);
        serveConfig(",lookAheadMillis:5000,excludedAppIds:['x'],connectedOffers:[" + OFFER + "],"
                + "offerSettings:{a:'b'},configExtras:{c:'d'}");
        // A version name with a space checks that it comes through query encoding intact.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0 beta";
        long before = System.currentTimeMillis();
        Recorder cb = start();

        // Exactly start then success, with no progress or error callback.
        assertEquals(List.of("start", "success"), cb.calls);
        AppOffersConfig config = (AppOffersConfig) cb.value;
        assertEquals(SdkState.STARTED, publisher.getState());
        assertTrue(publisher.isEnabled());
        String adId = publisher.getUserId();
        // Only the config request reaches the server; the advertising info is read without it.
        assertEquals(1, server.requests.size());
        assertEquals("GET", server.requests.get(0)[0]);
        assertSigned(server.requests.get(0), adId);
        assertEquals("1.0 beta", query(server.requests.get(0)).getQueryParameter("appVersion"));

        assertEquals(5000, config.getLookAheadMillis());
        assertTrue(config.getExcludedAppIds().contains("x"));
        AppOfferData offer = (AppOfferData) config.getConnectedOffers().get(0);
        assertEquals("com.app", offer.getAppId());
        assertEquals(7, offer.getCampaignId());
        assertEquals(4.5, offer.getRating(), 0);
        assertEquals("Anw", offer.getLocalization().getName().get("de"));
        assertEquals(new URL("https://c.ad.example/s.png"), offer.getLocalization().getIconUrls().get("small"));
        assertEquals("b", config.getOfferSettings().get("a"));
        assertEquals("d", config.getConfigExtras().getSettingsMap().get("c"));
        // The reply has no canInstallOffers, which yields an empty list rather than null.
        assertTrue(config.getCanInstallOffers().isEmpty());

        // Stored with its time, and loaded again from storage.
        PublisherConfigStore store = new PublisherConfigStore(new PublisherDatabase(context, KEY));
        assertEquals(adId, store.loadAdvertisingId());
        long fetched = store.loadConfigFetchTimestamp();
        // The stored fetch time is the config's own timestamp and is taken during this start, so
        // it is at least the time noted before it.
        assertTrue(fetched >= before && fetched == config.getTimestamp());
        AppOffersConfig stored = (AppOffersConfig) publisher.service.loadStoredConfig();
        assertEquals(fetched, stored.getTimestamp());
        assertEquals("com.app", ((AppOfferData) stored.getConnectedOffers().get(0)).getAppId());

        // Without Play services the stored advertising id is used.
        publisher.stop();
        // A second start without Play services still succeeds, using the advertising id stored by
        // the first run.
        installPlayServices(false);
        assertEquals("success", start().calls.get(1));
        assertEquals(adId, publisher.getUserId());
    }

    @Test
    public void startWithoutPlayServicesOrStoredIdIsCancelled() throws Exception {
        installPlayServices(false);
        // With no Play services and no stored id the start is cancelled before any request is
        // sent.
        assertEquals(List.of("start", "cancel"), start().calls);
        assertEquals(SdkState.START_FAILED, publisher.getState());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void badConfigRepliesFailTheStart() throws Exception {
        installPlayServices(true);
        server.reply(CONFIG, 500, "{}");
        Recorder cb = start();
        // An HTTP 500 reaches the callback as an HttpResponseException carrying the status.
        assertEquals(500, ((HttpResponseException) cb.value).getStatusCode());
        assertEquals(SdkState.START_FAILED, publisher.getState());

        publisher.stop();
        server.reply(CONFIG, 200, "not json");
        assertTrue(start().value instanceof JSONException);

        publisher.stop();
        server.reply(CONFIG, 200, "{enabled:true}");
        // A body missing required fields also fails to parse, and no config is kept.
        assertTrue(start().value instanceof JSONException);
        assertNull(publisher.getConfig());

        // A transport failure while the network is up switches to the fallback, over HTTPS too.
        publisher.stop();
        // With the server gone the connection fails while the network is reported up, which wraps
        // the error, turns on the fallback flag, and moves the client's URL to https.
        server.stop();
        assertTrue(start().value instanceof WrappedSdkException);
        assertTrue(CommunicationPrefs.isHttpFallbackEnabled(context));
        // api is a private field of the service, read through reflection.
        assertTrue(((ApiClient) ReflectionHelpers.getField(publisher.service, "api")).getServerUrl().startsWith("https://"));
    }

    @Test
    public void eventsAreQueuedByGroupAndSentInBatches() throws Exception {
        installPlayServices(true);
        // The unknown BOGUS group is ignored, leaving only OFFERING, and batches hold at most two
        // events.
        serveConfig(",eventsEnabled:true,eventsBatchSize:2,eventsReportingId:'rep',activeEventGroups:['BOGUS','OFFERING']");
        server.reply("/rest/event/v3/events/", 200, "");
        start();
        assertEquals(1, publisher.getConfig().getActiveEventGroups().size());
        EventTracker tracker = publisher.service.eventTracker;
        tracker.trackOpen("i1");
        tracker.trackOpen("i2");
        tracker.trackFirstOpen("i3");
        // Four tracking calls leave three stored events, so one of them is not queued under this
        // config.
        tracker.trackClaim(new Reward(5, "app", 0), true);
        SQLiteDatabase db = new PublisherDatabase(context, KEY).getWritableDatabase();
        assertEquals(3, TrackingEventTable.loadEvents(db).size());

        publisher.service.flushEvents();
        // Waits for the config request plus two batch posts (2 events, then 1) and for the table
        // to empty, which loadEvents reports as null.
        AdServer.await(() -> server.requests.size() == 3 && TrackingEventTable.loadEvents(db) == null);
        // Request 0 is the config fetch, so the first batch is request 1.
        String[] first = server.requests.get(1);
        assertEquals("POST", first[0]);
        assertSigned(first, publisher.getUserId());
        assertEquals("PUBLISHER", query(first).getQueryParameter("appType"));
        JSONArray sent = new JSONArray(first[3]);
        assertEquals(2, sent.length());
        JSONObject event = sent.getJSONObject(0);
        assertEquals("OPEN", event.getString("type"));
        assertEquals("i1", event.getString("advertiserId"));
        assertEquals("rep", event.getString("reportingId"));
        assertEquals(context.getPackageName(), event.getString("publisherId"));
        // The second batch carries the one remaining event.
        assertEquals(1, new JSONArray(server.requests.get(2)[3]).length());
        assertTrue(new PublisherConfigStore(new PublisherDatabase(context, KEY)).loadTrackingEventsSendTimestamp() > 0);
    }

    @Test
    public void pingSwitchesTheHttpFallbackBack() throws Exception {
        installPlayServices(true);
        serveConfig("");
        server.reply("/rest/event/ping/default", 200, "ok");
        start();
        CommunicationPrefs.setHttpFallbackEnabled(context, true);
        // The ping is sent because the fallback is on, and its success turns the fallback off.
        publisher.service.pingServerIfDue(publisher.getConfig());
        AdServer.await(() -> !CommunicationPrefs.isHttpFallbackEnabled(context));
        assertEquals("/rest/event/ping/default", server.requests.get(1)[1]);

        // Not due again until the retry interval has passed.
        CommunicationPrefs.setHttpFallbackEnabled(context, true);
        // Called again within the retry interval, no ping is sent; stopping and sleeping 200 ms
        // gives a stray request time to arrive before counting config plus one ping.
        publisher.service.pingServerIfDue(publisher.getConfig());
        publisher.stop();
        Thread.sleep(200);
        assertEquals(2, server.requests.size());
    }

    @Test
    public void storedStateIsChecksummed() {
        PublisherDatabase database = new PublisherDatabase(context, KEY);
        PublisherConfigStore store = new PublisherConfigStore(database);
        store.saveAdvertisingId("ad-1");
        store.saveAdvertisingOptOut(true);
        assertEquals("ad-1", store.loadAdvertisingId());
        assertTrue(store.loadAdvertisingOptOut());
        // Changing the value with raw SQL leaves its stored checksum stale, so the next load
        // throws.
        database.getWritableDatabase().execSQL("UPDATE state SET value = ? WHERE key = ?", new Object[] {"ad-2", "advertisingId"});
        assertThrows(InvalidStoredValueException.class, store::loadAdvertisingId);
        // Another salt makes every stored value read as tampered.
        assertThrows(InvalidStoredValueException.class,
                new PublisherConfigStore(new PublisherDatabase(context, "key2"))::loadAdvertisingOptOut);
    }
}
