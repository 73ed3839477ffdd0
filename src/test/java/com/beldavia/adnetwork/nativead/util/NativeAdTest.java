/*
 * Drives the ad client end to end under Robolectric against a loopback AdServer. The tests cover
 * install broadcasts that fetch ad details, network-error storage and retry on connectivity
 * change, advertising-id lookup and caching, ad loading, tracking events and unit-id parsing.
 * setUp resets the static singletons and writes the unit id and server URL into the settings
 * preferences, so each test starts from the same state. Every request the client makes can then be
 * polled from server.requests and checked field by field.
 */
package com.beldavia.adnetwork.nativead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.beldavia.adnetwork.nativead.store.PrefsStore;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.IdentifierService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private static final String PKG = "com.example.game";
    private static final String OFFERS = "{\"data\":{\"offers\":[{\"title\":\"Caf\\u00e9\",\"pkgName\":\"" + PKG
            + "\",\"clickUrl\":\"http://ads.test/c\"},{\"pkgName\":\"com.example.other\"}]}}";

    private Application app;
    private AdServer server;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static state outlives a test, so the id manager and the settings singleton are reset
        // here. Without the reset, values read in an earlier test could leak into this one.
        AdIdManager.initialized = false;
        Field instance = SettingsStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        server = new AdServer();
        settings = app.getSharedPreferences("1mobile_ads_settings", 0);
        // "key_app_3" is what later requests show as apikey=key, appid=app and slotid=3. The
        // server URL points every fetch at this test's AdServer.
        settings.edit().putString("UNIT_ID", "key_app_3").putString("SERVER_URL", server.url("/ads")).commit();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void setNetwork(boolean up) {
        NetworkInfo.DetailedState state = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, up));
    }

    /**
     * Delivers a broadcast as the system does to the receiver the manifest declares for it
     * (Robolectric's own delivery drops the data scheme from manifest filters).
     */
    private void broadcast(Intent intent) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must be declared for the intent. It is built by reflection and run
        // on the test thread.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, intent);
    }

    /** Runs the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 passes of about 10 ms, so roughly five seconds. Each pass idles the main
        // looper so posted callbacks can run. The final assert fails the test if the condition
        // never came true.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private String takeRequest() throws InterruptedException {
        // A five-second poll. A null result means the client sent nothing in that time.
        String request = server.requests.poll(5, TimeUnit.SECONDS);
        if (request == null) {
            fail("no request reached the server");
        }
        return request;
    }

    @Test
    public void packageAddedBroadcastFetchesDetailsUnlessAnotherTrustedAppHandlesIt() throws Exception {
        // The Play services package must be present for the install broadcast to lead to a fetch.
        install("com.google.android.gms");
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        await(() -> !server.requests.isEmpty());
        String request = takeRequest();
        // The id sent as google_aid must match the one the Play services client reports.
        String aid = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        assertTrue(request, request.startsWith("/ads?pkg=" + PKG + "&appid=app&apikey=key&slotid=3&sv=1.0&google_aid=" + aid + "&"));
        assertTrue(request, request.endsWith("&ilat=0&nt=0&adnum=1&ngp=1&"));

        // With this second app installed, the next install broadcast must not reach the server. A
        // 300 ms poll returning null shows that nothing was sent.
        install("com.fw.appshare");
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.next")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void fetchWithoutNetworkIsStoredAndRetriedOnConnectivityChange() throws Exception {
        install("com.google.android.gms");
        setNetwork(false);
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        PrefsStore store = PrefsStore.getInstance(app);
        // With the network down, the failed fetch is stored under the package name with value "0"
        // instead of being sent.
        await(() -> store.getErrorKeys().contains(PKG));
        assertEquals("0", store.getNetworkErrorValue(PKG));

        store.putNetworkError("com.example.other", "5");
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A connectivity broadcast while still offline keeps both stored errors, PKG and the one
        // added by hand.
        assertEquals(2, store.getErrorKeys().size());

        server.reply = OFFERS;
        setNetwork(true);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Once online, the retry clears the stored errors by the time the looper is idle. Both
        // packages are then fetched.
        assertTrue(store.getErrorKeys().isEmpty());
        // The two requests are joined because their order is not fixed.
        String both = takeRequest() + takeRequest();
        assertTrue(both.contains("pkg=" + PKG + "&") && both.contains("pkg=com.example.other&"));
        // The "5" stored with the network error for com.example.other becomes its slot value after
        // the retry.
        await(() -> "5".equals(store.getSlotValue("com.example.other")));
    }

    @Test
    public void advertisingIdFromPlayServicesElseIdentifierServiceIsCached() throws Exception {
        install("com.google.android.gms");
        boolean[] done = new boolean[1];
        // The callback only sets a flag; await polls the flag until the lookup has finished.
        AdIdManager.getInstance().requestAdvertisingId(app, () -> done[0] = true);
        await(() -> done[0]);
        String aid = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        assertEquals(aid, AdIdManager.getAdvertisingId(app));
        // The default is true, so a false result shows that the lookup wrote the flag.
        assertFalse(app.getSharedPreferences("1mobile_ads_settings", 0).getBoolean("isLimitAdTrackingEnabled", true));

        // Play services' client fails (no package): the identifier service answers instead.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        // Clearing the preferences removes the cached id, so the second lookup cannot just reuse
        // it.
        app.getSharedPreferences("1mobile_ads_settings", 0).edit().clear().commit();
        Intent bind = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.google.android.gms", "IdentifierService"), new IdentifierService(true));
        // Resetting the flag makes the manager look the id up again instead of treating it as
        // already done.
        AdIdManager.initialized = false;
        done[0] = false;
        AdIdManager.getInstance().requestAdvertisingId(app, () -> done[0] = true);
        await(() -> done[0]);
        SharedPreferences prefs = app.getSharedPreferences("1mobile_ads_settings", 0);
        // The identifier service gives the same id, and it is stored under "advertisingId" with
        // limit-ad-tracking true.
        assertEquals(aid, prefs.getString("advertisingId", null));
        assertTrue(prefs.getBoolean("isLimitAdTrackingEnabled", false));
    }

    private List<AdOffer> load(String slot) throws Exception {
        List<AdOffer> loaded = new ArrayList<>();
        // The slot number goes through the same unit-id parsing as the stored setting, so "0"
        // becomes slotid=0 in the request.
        AdRequestBuilder request = new AdRequestBuilder(app, server.url("/ads"), PKG, AdIdManager.parseAppId("key_app_" + slot));
        // The get waits up to five seconds for the background work. The idle that follows lets
        // anything posted to the main looper reach loaded.
        new AdLoadTask(loaded::addAll, request).execute().get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return loaded;
    }

    @Test
    public void adLoadTaskPostsEncodedRequestAndHandsDecodedOffers() throws Exception {
        server.reply = OFFERS;
        List<AdOffer> offers = load("0");
        String request = takeRequest();
        // No Play services package is installed in this test, so the advertising id is sent as the
        // text null.
        assertTrue(request, request.startsWith("/ads?pkg=" + PKG + "&appid=app&apikey=key&slotid=0&sv=1.0&google_aid=null&"));
        // Slot 0 requests end with ngp=0&mixed=1&. The slot 3 install fetch above ended with ngp=1
        // and adnum=1 instead.
        assertTrue(request.endsWith("&ngp=0&mixed=1&"));
        assertEquals(2, offers.size());
        assertEquals(PKG, offers.get(0).getPkgName());
        assertEquals("http://ads.test/c", offers.get(0).getClickUrl());
        // The second offer has no clickUrl in the reply, and it comes out as an empty string, not
        // null.
        assertEquals("", offers.get(1).getClickUrl());
    }

    @Test
    public void adLoadTaskHandsNothingOnErrorReplyOrEmptyList() throws Exception {
        server.reply = OFFERS;
        // The reply still holds two offers. Under status 500 the callback must still receive
        // nothing.
        server.status = 500;
        assertTrue(load("1").isEmpty());
        server.status = 200;
        server.reply = "{\"data\":{\"offers\":[]}}";
        assertTrue(load("1").isEmpty());
        // This takes the first queued request, the one from the slot 1 load. Unlike slot 0, it has
        // no mixed parameter.
        assertTrue(takeRequest().endsWith("&ngp=0&"));
    }

    @Test
    public void trackingEventIsSentOnlyWhenNetworkIsUp() throws Exception {
        // The stored slot value "5" for the package replaces the unit's slot 3 in the tracking
        // request.
        PrefsStore.getInstance(app).putSlotValue(PKG, "5");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pkg", PKG);
        TrackingUtils.sendTrackingEvent(app, server.url("/track"), params);
        String request = takeRequest();
        // The caller's params come first, then apikey, appid, slotid and google_aid, in that
        // order.
        assertTrue(request, request.startsWith("/track?pkg=" + PKG + "&apikey=key&appid=app&slotid=5&google_aid=null&"));
        assertTrue(request.contains("&sv=1.1&") && request.contains("&os=1&"));

        setNetwork(false);
        TrackingUtils.sendTrackingEvent(app, server.url("/track"), new LinkedHashMap<>());
        // Offline, no tracking request is sent. A 300 ms poll returning null confirms it.
        assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void malformedUnitIdIsRejected() {
        // Each id lacks a part or has a bad slot, so each one must throw. Reaching fail means one
        // was accepted.
        for (String id : new String[] {"", "nounderscore", "_app_0", "key_app", "key_app_-1", "key_app_x"}) {
            try {
                AdIdManager.parseAppId(id);
                fail(id);
            } catch (RuntimeException expected) {
            }
        }
        // A unit id with no slot makes the tracking call throw before any request reaches the
        // server.
        settings.edit().putString("UNIT_ID", "key_app").commit();
        try {
            TrackingUtils.sendTrackingEvent(app, server.url("/track"), new LinkedHashMap<>());
            fail();
        } catch (RuntimeException expected) {
        }
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void methodInvokerCallsMethodByNameUpTheHierarchy() throws Exception {
        Stack<Object> stack = new Stack<>();
        // add is inherited from Vector, not declared in Stack, so the lookup must search
        // superclasses. The call returns true.
        assertEquals(true, new MethodInvoker(stack, "add").addParam(Object.class, "x").invoke());
        assertEquals("x", new MethodInvoker(stack, "peek").invoke());
    }

    @Test
    public void processCreatorRebuildsProcessFromParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("com.example.game:remote");
        parcel.writeInt(4242);
        // The read position is rewound to 0 so the creator reads the name and then the pid in the
        // order they were written.
        parcel.setDataPosition(0);
        ProcessManager.Process process = (ProcessManager.Process) ProcessManager.Process.CREATOR.createFromParcel(parcel);
        assertEquals("com.example.game:remote", process.name);
        assertEquals(4242, process.pid);
        assertEquals(3, ProcessManager.Process.CREATOR.newArray(3).length);
        parcel.recycle();
    }
}
