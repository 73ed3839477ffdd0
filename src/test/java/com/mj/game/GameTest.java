/*
 * Runs GameActivity under Robolectric with the Native shadow in place of NativeInterface, so each
 * call Java makes into the native game is recorded with its thread's name. Setup installs a
 * com.google.android.gms package, starts an AdServer and writes its devel file. It also scripts
 * replies for the publisher config, the events endpoint and an icon. start then builds the
 * activity and waits for the log line reporting offerwall init success. Tests call NativeCallJava
 * on the GL thread through fromNative and answer the resulting dialogs. They then use assertNative
 * to settle the GL queue and main looper and compare the exact ordered calls. The call and thread
 * records are static, so setUp and assertNative clear them.
 */
package com.mj.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cybeto.gamewall.GameWall;
import com.cybeto.gamewall.ViewIds;
import com.cybeto.sdk.AdServer;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.publisher.offers.AppOfferManager;
import com.cybeto.sdk.publisher.offers.OfferFilter;
import com.fyber.g.OfferWallActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mj.jni.NativeCallJava;
import com.mj.jni.NativeInterface;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game from its entry points: the activity's lifecycle, and NativeCallJava called as native calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTest.Native.class, instrumentedPackages = "com.mj.jni")
public class GameTest {
    /** The native game: records what Java calls in it, and on which threads. */
    @Implements(NativeInterface.class)
    public static class Native {
        /**
         * Thread-safe because the shadow's methods run on the GL thread while the test thread
         * reads and clears the list.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * Names of the threads that made calls; assertNative requires exactly "GLThread" whenever
         * any call was expected.
         */
        static final Set<String> threads = ConcurrentHashMap.newKeySet();

        @Implementation
        protected static void javaResult(int pageId, int orderId, int payIdInt, int result) {
            // Recorded as "pay(page,order,payId,result)", e.g. "pay(1,2,3,0)" after the positive
            // button.
            got("pay(" + pageId + "," + orderId + "," + payIdInt + "," + result + ")");
        }

        @Implementation
        protected static void backADSResult(int adType, int result) {
            // Recorded as "(adType,result)", e.g. "(3,100)" for a rewarded video after ShowADS(3).
            got("(" + adType + "," + result + ")");
        }

        private static void got(String call) {
            calls.add(call);
            threads.add(Thread.currentThread().getName());
        }
    }

    /**
     * The key reward() hashes into each reward's signature.
     */
    private static final String WALL_KEY = "YOUR_BEE7_API_KEY";
    private AdServer server;
    private ActivityController<GameActivity> controller;
    private GameActivity act;

    @Before
    public void setUp() throws Exception {
        Native.calls.clear();
        Native.threads.clear();
        // Marked as already shown so the first interstitial does not open its dialog by itself;
        // the start test clears it to see that dialog.
        AdUtil.interstitialShown = true;
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // With this package installed the session name is the advertising id; one test removes it
        // to reach the device-info path.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        server = new AdServer();
        server.writeDevelFile(RuntimeEnvironment.getApplication());
        // The config enables events and lists exactly one installable offer, com.game.a, with both
        // icons at the local /a.png; startWithWall waits for that single offer.
        server.reply("/rest/publisher/v3/config/", 200, "{enabled:true,lastResponseTs:1,refreshInterval:300,"
                + "eventsEnabled:true,eventsBatchSize:1,eventsReportingId:'rep',activeEventGroups:['OFFERING','REWARD'],"
                + "canInstallOffers:[{appId:'com.game.a',name:'Game a',priority:1,clickUrl:'http://click.test/a',"
                + "localization:{iconUrls:{small:'" + server.url() + "/a.png',large:'" + server.url() + "/a.png'}}}]}");
        server.reply("/rest/event/v3/events/", 200, "");
        // The decoded bytes are served as the icon the offer names.
        server.reply("/a.png", 200, Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk"
                + "+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0), false);
    }

    @After
    public void tearDown() {
        // Only a test that started the activity and did not already destroy it needs this; start
        // sets act together with controller.
        if (controller != null && !act.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        act = controller.get();
        // Start counts as complete only once the offerwall has logged its init success.
        AdServer.await(() -> logged("AdUtil", "supersonic============= onOfferwallInitSuccess"));
    }

    private void startWithWall() throws InterruptedException {
        start();
        // The game wall's offer manager is read from its private field; the wait ends when exactly
        // the one config offer is listed as not yet connected.
        AppOfferManager offers = ReflectionHelpers.getField(AdUtil.gameWall, "offerManager");
        AdServer.await(() -> offers.getCurrentOrderedAppOffers(OfferFilter.NOT_CONNECTED_ONLY).size() == 1);
    }

    private static boolean logged(String tag, String message) {
        // Prefix match, so messages with extra trailing text still count.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(message));
    }

    /** Calls in as native does, from the GL thread, and lets it settle. */
    private void fromNative(Runnable call) throws InterruptedException {
        // Queued on the GL thread, where native calls come from, then settled so the effects reach
        // the dialogs.
        act.runOnGLThread(call);
        settle();
    }

    /** Runs the GL thread's queue and the main looper until both are done. */
    private void settle() throws InterruptedException {
        // Three rounds, because work on one side posts to the other: showPay runs on the GL thread
        // and opens a dialog on the main looper, and a click there posts the result back to the GL
        // thread.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The latch's task queues behind everything already on the GL thread, so its release
            // means that earlier work is done.
            act.runOnGLThread(done::countDown);
            // Fails the test if the GL thread has not reached the marker within five seconds.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void assertNative(String... calls) throws InterruptedException {
        settle();
        assertEquals(Arrays.asList(calls), new ArrayList<>(Native.calls));
        // With no expected calls the thread set must be empty too.
        assertEquals(calls.length == 0 ? Set.of() : Set.of("GLThread"), Native.threads);
        Native.calls.clear();
        Native.threads.clear();
    }

    private static AlertDialog dialog(String title) {
        // The latest alert dialog must be showing and carry the expected title.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void press(String title, int button) throws InterruptedException {
        // Settled after the click, so any result has reached the native side before the caller
        // asserts.
        dialog(title).getButton(button).performClick();
        settle();
    }

    @Test
    public void startSetsUpFlurryAndTheAdSdksWithTheAdvertisingId() throws Exception {
        AdUtil.interstitialShown = false;
        startWithWall();
        assertTrue(logged("Flurry", "set up for com.mj.game"));
        assertTrue(logged("Flurry", "session started"));
        assertTrue(logged("SupersonicAds", "app started: com.mj.game.GameActivity"));
        assertTrue(AdUtil.tapjoyConnected);
        // With the com.google.android.gms package present, the session name is the advertising id.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(act).getId(), AdUtil.sessionName);
        Supersonic supersonic = SupersonicFactory.getInstance();
        // Both rewarded video and offerwall are available once start returns.
        assertTrue(supersonic.isRewardedVideoAvailable() && supersonic.isOfferwallAvailable());
        // the first interstitial that comes shows by itself
        dialog("Interstitial");
        // The flag is set again once the automatic interstitial has come.
        assertTrue(AdUtil.interstitialShown);
    }

    @Test
    public void getDeviceInfoGivesTheDeviceIdElseTheMacAndIsTheUserIdWithoutPlayServices() throws Exception {
        // Without the package, the device info JSON itself becomes the session name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
        start();
        String info = NativeCallJava.getDeviceInfo(act);
        assertEquals(info, AdUtil.sessionName);
        JSONObject json = new JSONObject(info);
        // With no telephony id set, device_id falls back to the mac value.
        assertEquals(json.getString("mac"), json.getString("device_id"));
        shadowOf(act.getSystemService(TelephonyManager.class)).setDeviceId("358240051111110");
        // Once a telephony id is set, it becomes device_id.
        assertEquals("358240051111110", new JSONObject(NativeCallJava.getDeviceInfo(act)).getString("device_id"));
    }

    @Test
    public void showPayAnswersEachButtonOnTheGlThread() throws Exception {
        start();
        fromNative(() -> NativeCallJava.showPay(1, 2, 3, 4, 5));
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // The message begins with all five arguments in order.
        assertTrue(shadowOf(pay).getMessage().toString().startsWith("pageId: 1, orderId: 2, payIdInt: 3, arg1: 4, arg2: 5"));
        pay.getButton(BUTTON_POSITIVE).performClick();
        // The positive button answers result 0 and the negative button answers 1.
        assertNative("pay(1,2,3,0)");
        fromNative(() -> NativeCallJava.showPay(1, 2, 3, 4, 5));
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        assertNative("pay(1,2,3,1)");
    }

    @Test
    public void toastShowsTheText() throws Exception {
        start();
        fromNative(() -> NativeCallJava.toast("Level up", true));
        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
        // A true second argument gives a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void tapjoyOffersReportEarnedPointsAndTheReturn() throws Exception {
        start();
        // ShowADS 0 picks Tapjoy about 8 times in 10 when connected, else Fyber's wall
        do {
            // A call that starts an activity for result took the other wall; the loop retries
            // until a call starts none, leaving the "Tapjoy offers" dialog open.
            fromNative(() -> NativeCallJava.ShowADS(0));
        } while (shadowOf(act).getNextStartedActivityForResult() != null);
        press("Tapjoy offers", BUTTON_POSITIVE);
        // The positive answer reports the return, -1, before the 10 earned points, and shows a
        // toast for them.
        assertNative("(0,-1)", "(0,10)");
        assertEquals("Got 10 cash!", ShadowToast.getTextOfLatestToast());
        do {
            fromNative(() -> NativeCallJava.ShowADS(0));
        } while (shadowOf(act).getNextStartedActivityForResult() != null);
        press("Tapjoy offers", BUTTON_NEGATIVE);
        // Declining reports only the return.
        assertNative("(0,-1)");
    }

    private void fyberWall(int button) throws InterruptedException {
        fromNative(() -> NativeCallJava.ShowADS(0));
        IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        // The game starts the wall with request code 8795.
        assertEquals(8795, started.requestCode);
        // The wall activity is built from the started intent so its dialog shows and can be
        // answered.
        OfferWallActivity wall = Robolectric.buildActivity(OfferWallActivity.class, started.intent).setup().get();
        press("Fyber offer wall", button);
        // The wall's result code and intent go back to the game as the result of its request.
        shadowOf(act).receiveResult(started.intent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
    }

    @Test
    public void fyberOffersReportEarnedCurrencyAndTheReturn() throws Exception {
        start();
        // With the connection flag cleared, ShowADS(0) takes the activity wall every time.
        AdUtil.tapjoyConnected = false;
        fyberWall(BUTTON_POSITIVE);
        // Here the earned 10 is reported before the return, the reverse of the other path's order.
        assertNative("(0,10)", "(0,-1)");
        assertEquals("Got 10 cash!", ShadowToast.getTextOfLatestToast());
        fyberWall(BUTTON_NEGATIVE);
        assertNative("(0,-1)");
    }

    private static Intent reward(String source, long timestamp, int amount) {
        // The signature is the SHA-1 hex of source, key, timestamp and amount joined as strings,
        // e.g. "com.game.a" + WALL_KEY + "1000" + "25".
        return new Intent().putExtra(GameWall.EXTRA_REWARD, "{source:'" + source + "',timestamp:" + timestamp + ",amount:"
                + amount + ",signature:'" + Utils.sha1Hex(source + WALL_KEY + timestamp + amount) + "'}");
    }

    @Test
    public void gameWallRewardsFromNewIntentsAreSummedAndReportedWhenBackClosesIt() throws Exception {
        startWithWall();
        fromNative(() -> NativeCallJava.ShowADS(1));
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        // Each new intent carries one reward; 25 and 15 are summed and reported as 40 when back
        // closes the wall.
        controller.newIntent(reward("com.game.a", 1000, 25));
        controller.newIntent(reward("com.game.b", 1000, 15));
        act.onBackPressed();
        assertNative("(1,40)");
        assertFalse(wall.isShowing());
        // Back with the wall showing closes only the wall, not the activity.
        assertFalse(act.isFinishing());
        assertEquals("Got 5 Grenades and 5 Missiles!", ShadowToast.getTextOfLatestToast());
        // closed with no reward
        fromNative(() -> NativeCallJava.ShowADS(1));
        act.onBackPressed();
        // Closing with no reward reports zero.
        assertNative("(1,0)");
        // no wall shown: back goes to the activity
        act.onBackPressed();
        // With no wall showing, back finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void configurationChangePauseResumeAndDestroyReachTheGameWall() throws Exception {
        startWithWall();
        fromNative(() -> NativeCallJava.ShowADS(1));
        Dialog wall = ShadowDialog.getLatestDialog();
        ViewGroup offers = wall.findViewById(ViewIds.gameWallOffers);
        // Taps the first offer row, then settles before the rotation.
        offers.getChildAt(0).performClick();
        settle();
        View row = offers.getChildAt(0);
        Configuration landscape = new Configuration(act.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // After the configuration change the wall still has one row but a new view for it, so the
        // rows were rebuilt.
        controller.configurationChange(landscape);
        assertEquals(1, offers.getChildCount());
        assertNotSame(row, offers.getChildAt(0));
        controller.pause();
        // Pausing leads to an events request whose fourth recorded field contains the game wall
        // impression event.
        AdServer.await(() -> server.requests.stream().anyMatch(r -> r[3].contains("\"IMPRESSION_GW\"")));
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.game.a";
        // The offered package is installed while paused, so resume drops its row.
        shadowOf(act.getPackageManager()).installPackage(installed);
        controller.resume();
        assertEquals(0, offers.getChildCount());
        controller.pause().stop().destroy();
        // Destroying the activity closes the wall and reports zero.
        assertNative("(1,0)");
        assertFalse(wall.isShowing());
    }

    @Test
    public void showAds2ShowsAnInterstitial() throws Exception {
        start();
        fromNative(() -> NativeCallJava.ShowADS(2));
        press("Interstitial", BUTTON_NEGATIVE);
        // Closing the interstitial reports nothing to native.
        assertNative();
    }

    @Test
    public void rewardedVideoReportsItsRewardOnClose() throws Exception {
        start();
        fromNative(() -> NativeCallJava.ShowADS(3));
        press("Rewarded video", BUTTON_POSITIVE);
        // A rewarded video under ad type 3 reports 100 with a cash toast; under type 4 it reports
        // 1 for positive and 0 for negative.
        assertNative("(3,100)");
        assertEquals("Got 100 cash!", ShadowToast.getTextOfLatestToast());
        fromNative(() -> NativeCallJava.ShowADS(4));
        press("Rewarded video", BUTTON_POSITIVE);
        assertNative("(4,1)");
        fromNative(() -> NativeCallJava.ShowADS(4));
        press("Rewarded video", BUTTON_NEGATIVE);
        assertNative("(4,0)");
    }

    @Test
    public void withoutAVideoTheOfferwallShowsAndWithoutEitherZeroComesAtOnce() throws Exception {
        start();
        fromNative(() -> NativeCallJava.ShowADS(3));
        // The first call shows the rewarded video, left open; the test then expects no video, so
        // the next call shows the offerwall.
        dialog("Rewarded video");
        fromNative(() -> NativeCallJava.ShowADS(3));
        press("Offerwall", BUTTON_POSITIVE);
        // The offerwall's positive answer gives 10 under type 3 and 1 under type 4.
        assertNative("(3,10)");
        fromNative(() -> NativeCallJava.ShowADS(4));
        press("Offerwall", BUTTON_POSITIVE);
        assertNative("(4,1)");
        // no video and no offerwall
        fromNative(() -> NativeCallJava.ShowADS(3));
        // The call before this opens another offerwall; this one finds neither ad and reports zero
        // at once.
        fromNative(() -> NativeCallJava.ShowADS(3));
        assertNative("(3,0)");
        // closed with no credits
        press("Offerwall", BUTTON_NEGATIVE);
        // Declining the open offerwall reports zero credits.
        assertNative("(3,0)");
        // a failed show: a second request before the first wall is up
        act.runOnGLThread(() -> NativeCallJava.ShowADS(3));
        // The first request was queued without settling, so two requests reach the GL thread
        // before the first wall is up; one fails and reports zero, and closing the wall that did
        // open reports zero again.
        fromNative(() -> NativeCallJava.ShowADS(3));
        assertNative("(3,0)");
        press("Offerwall", BUTTON_NEGATIVE);
        assertNative("(3,0)");
    }
}
