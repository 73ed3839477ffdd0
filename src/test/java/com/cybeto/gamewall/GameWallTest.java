/*
 * Tests the game wall under Robolectric against a scripted AdServer. The wall is built with a key
 * and a listener that records every callback as a string. It fetches its config, lists offers
 * ordered by priority with icons from the server, and reports events back. Helpers serve the
 * config with chosen offers and wait for the wall to fetch it. The tests then check listing,
 * stored offers after a restart, refresh timing, offer taps, back handling and signed rewards.
 * server.requests entries are arrays whose index 1 holds the path and index 3 the body, which is
 * how config fetches and events are found.
 */
package com.cybeto.gamewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybeto.gamewall.dialog.RedirectingDialog;
import com.cybeto.sdk.AdServer;
import com.cybeto.sdk.common.Utils;
import com.cybeto.sdk.core.Reward;
import com.cybeto.sdk.publisher.offers.AppOffer;
import com.cybeto.sdk.publisher.offers.OfferConnectionState;
import com.cybeto.sdk.publisher.offers.OfferFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameWallTest {
    /**
     * The same key builds the wall and signs the rewards, so a signature made with any other key
     * must be refused.
     */
    private static final String KEY = "wall-key";
    private static final String CONFIG = "/rest/publisher/v3/config/";
    private static final String EVENTS = "/rest/event/v3/events/";
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /** The game's side of the wall: records what the wall tells it. */
    private final class Listener implements GameWallListener {
        /**
         * A copy-on-write list, because callbacks may arrive on other threads while the test
         * thread reads the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * This value is returned from onGameWallWillClose. Setting it to false makes the wall stay
         * open on back.
         */
        boolean letClose = true;

        public void onReward(Reward reward) { calls.add("reward " + reward.getVirtualCurrencyAmount()); }
        public void onAvailableChange(boolean available) { calls.add("available " + available); }
        public void onVisibleChange(boolean visible, boolean animated) { calls.add("visible " + visible); }
        public boolean onGameWallWillClose() { calls.add("will close"); return letClose; }
        public void onReportingId() { calls.add("reporting id"); }
    }

    private final Listener listener = new Listener();
    private AdServer server;
    private Activity activity;
    private GameWall wall;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Play services is installed as a package so the wall runs as it would on a device that
        // has it.
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        server = new AdServer();
        server.writeDevelFile(activity);
        // Both icon paths return the same image bytes.
        server.reply("/a.png", 200, PNG, false);
        server.reply("/b.png", 200, PNG, false);
        // Events get an empty 200 reply, so event posts succeed and stay recorded in
        // server.requests.
        server.reply(EVENTS, 200, "");
    }

    @After
    public void tearDown() {
        if (wall != null) {
            wall.onDestroy();
        }
        server.stop();
    }

    private String offer(String id, int priority) {
        String icon = server.url() + "/" + id + ".png";
        // Keys are unquoted and strings use single quotes. Both icon sizes point at /<id>.png on
        // this server.
        return "{appId:'com.game." + id + "',name:'Game " + id + "',priority:" + priority + ",clickUrl:'http://click.test/"
                + id + "',localization:{iconUrls:{small:'" + icon + "',large:'" + icon + "'}}}";
    }

    private void start(String offers) throws Exception {
        // The offers passed in become canInstallOffers. The listed settings include the reporting
        // id 'rep' and a five-minute refresh interval.
        server.reply(CONFIG, 200, ("{enabled:true,lastResponseTs:1,refreshInterval:300,eventsEnabled:true,"
                + "eventsBatchSize:1,eventsReportingId:'rep',activeEventGroups:['OFFERING','REWARD'],canInstallOffers:["
                + offers + "]}").getBytes(), false);
        wall = new GameWall(activity, listener, KEY);
        // Only waits until the config request has reached the server. The offers may not be loaded
        // yet.
        AdServer.await(() -> server.requests.stream().anyMatch(r -> r[1].equals(CONFIG)));
    }

    private void startWithOffers() throws Exception {
        // Offer a has priority 2 and b has priority 1. The wall lists b first.
        start(offer("a", 2) + "," + offer("b", 1));
        // Waits for the availability callback and for both offers to be loaded as not connected.
        AdServer.await(() -> listener.calls.contains("available true")
                && wall.offerManager.getCurrentOrderedAppOffers(OfferFilter.NOT_CONNECTED_ONLY).size() == 2);
    }

    private long configRequests() {
        return server.requests.stream().filter(r -> r[1].equals(CONFIG)).count();
    }

    private ViewGroup shownOffers() {
        wall.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The wall's dialog is the latest one shown. Offer rows are the children of this
        // container.
        return dialog.findViewById(ViewIds.gameWallOffers);
    }

    private boolean serverGot(String event) {
        // Matches only the event endpoint, and only a body holding the event name in double
        // quotes.
        return server.requests.stream().anyMatch(r -> r[1].equals(EVENTS) && r[3].contains("\"" + event + "\""));
    }

    @Test
    public void fetchesItsConfigAndListsTheOffersWithTheirIcons() throws Exception {
        startWithOffers();
        assertTrue(listener.calls.contains("reporting id"));
        ViewGroup offers = shownOffers();
        // Showing the wall must end with a visible-true callback.
        assertEquals("visible true", listener.calls.get(listener.calls.size() - 1));
        assertEquals(2, offers.getChildCount());
        // Priority 1 comes before priority 2, so b's row is first even though a was listed first
        // in the config.
        assertEquals("Game b", ((TextView) offers.getChildAt(0).findViewById(ViewIds.gameWallOfferName)).getText());
        assertEquals("Game a", ((TextView) offers.getChildAt(1).findViewById(ViewIds.gameWallOfferName)).getText());
        assertNotNull(((ImageView) offers.getChildAt(0).findViewById(ViewIds.gameWallOfferIcon)).getDrawable());
        wall.onPause();
        // Pausing sends the IMPRESSION_GW event.
        AdServer.await(() -> serverGot("IMPRESSION_GW"));
    }

    @Test
    public void aWallOpenedBeforeTheIconsArriveFillsInAsTheyLoad() throws Exception {
        start(offer("a", 2) + "," + offer("b", 1));
        // Only availability is awaited, so the wall can open before both rows are in. The rows are
        // then added as their icons load.
        AdServer.await(() -> listener.calls.contains("available true"));
        ViewGroup offers = shownOffers();
        AdServer.await(() -> offers.getChildCount() == 2);
    }

    @Test
    public void aRestartWithTheServerDownListsTheStoredOffers() throws Exception {
        startWithOffers();
        wall.onDestroy();
        // The server is stopped, so the new wall can only list what the first run stored.
        server.stop();
        listener.calls.clear();
        wall = new GameWall(activity, listener, KEY);
        AdServer.await(() -> wall.offerManager.getCurrentOrderedAppOffers(OfferFilter.NOT_CONNECTED_ONLY).size() == 2);
        assertTrue(listener.calls.contains("available true"));
    }

    @Test
    public void aResumeFetchesTheConfigAgainOnceARefreshIsDue() throws Exception {
        // A one-second refresh interval makes the stored config due again soon after this fetch.
        server.reply(CONFIG, 200, "{enabled:true,lastResponseTs:1,refreshInterval:1,eventsReportingId:'rep'}");
        wall = new GameWall(activity, listener, KEY);
        AdServer.await(() -> listener.calls.contains("reporting id"));
        wall.onResume();
        Thread.sleep(1100);
        // After the 1.1 s sleep there is still one request. The first resume came before the
        // refresh was due, and time passing alone fetched nothing.
        assertEquals(1, configRequests());
        wall.onResume();
        // A resume after the interval has passed fetches the config a second time.
        AdServer.await(() -> configRequests() == 2);
    }

    @Test
    public void tappingAnOfferRedirectsAndMarksItPending() throws Exception {
        startWithOffers();
        // Row 0 is offer b, so its click URL is opened and b becomes pending install.
        shownOffers().getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedirectingDialog);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://click.test/b", opened.getDataString());
        AppOffer tapped = (AppOffer) wall.offerManager.getCurrentOrderedAppOffers(OfferFilter.PENDING_INSTALL_ONLY).get(0);
        assertEquals("com.game.b", tapped.getAppId());
        assertEquals(OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL, tapped.getConnectionState());
    }

    @Test
    public void backClosesAShownWallOnlyWhenTheGameLetsIt() throws Exception {
        startWithOffers();
        // False while the wall is not shown, so the game handles back itself.
        assertFalse(wall.onBackPressed());
        shownOffers();
        Dialog dialog = ShadowDialog.getLatestDialog();
        listener.letClose = false;
        // Back is consumed, but the listener refused, so the dialog stays shown.
        assertTrue(wall.onBackPressed());
        assertTrue(dialog.isShowing());
        listener.letClose = true;
        assertTrue(wall.onBackPressed());
        // The dismissal completes only once the main looper has run.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("visible false", listener.calls.get(listener.calls.size() - 1));
        // With the wall closed again, back is no longer consumed.
        assertFalse(wall.onBackPressed());
        AdServer.await(() -> serverGot("IMPRESSION_GW_CLOSE"));
    }

    private Intent rewardIntent(String source, long timestamp, int amount, String key) {
        // The hash covers source, key, timestamp and amount joined with no separators. For a's
        // claim that is "com.game.awall-key100025".
        String signature = Utils.sha1Hex(source + key + timestamp + amount);
        return new Intent().putExtra(GameWall.EXTRA_REWARD, "{source:'" + source + "',timestamp:" + timestamp
                + ",amount:" + amount + ",signature:'" + signature + "'}");
    }

    @Test
    public void aSignedRewardReachesTheListenerOnceAndAForgedOrRepeatedOneDoesNot() throws Exception {
        Intent launch = rewardIntent("com.game.a", 1000, 25, KEY);
        startWithOffers();
        wall.claimReward(launch);
        assertEquals(1, listener.calls.stream().filter(c -> c.startsWith("reward")).count());
        assertTrue(listener.calls.contains("reward 25"));
        // The same intent and a freshly built but identical one both repeat source and timestamp,
        // so neither gives a second reward.
        wall.claimReward(launch);
        wall.claimReward(rewardIntent("com.game.a", 1000, 25, KEY));
        // Signed with the wrong key, this claim fails and leads to the CLIENT_CLAIM_FAILED event.
        wall.claimReward(rewardIntent("com.game.a", 2000, 40, "not the key"));
        assertEquals(1, listener.calls.stream().filter(c -> c.startsWith("reward")).count());
        AdServer.await(() -> serverGot("CLIENT_CLAIM") && serverGot("CLIENT_CLAIM_FAILED"));

        // A day on, it may be claimed once more, and then again only the next day.
        activity.getSharedPreferences("pref_reward_conf", 0).edit()
                .putLong("com.game.a_1000", System.currentTimeMillis() / 1000 - 2 * 24 * 60 * 60).commit();
        // The stored time, in seconds and keyed by source_timestamp, is set to two days ago. So
        // this claim succeeds and the identical one right after it does not.
        wall.claimReward(rewardIntent("com.game.a", 1000, 25, KEY));
        wall.claimReward(rewardIntent("com.game.a", 1000, 25, KEY));
        assertEquals(2, listener.calls.stream().filter(c -> c.startsWith("reward")).count());
    }

    @Test
    public void aRewardThatArrivesBeforeTheStartIsClaimedOnceStarted() throws Exception {
        server.reply(CONFIG, 200, "{enabled:true,lastResponseTs:1,refreshInterval:300}");
        wall = new GameWall(activity, listener, KEY);
        // The config has not arrived yet, so the claim is held. It is delivered only after the
        // wall has started.
        wall.claimReward(rewardIntent("com.game.a", 3000, 5, KEY));
        assertFalse(listener.calls.contains("reward 5"));
        AdServer.await(() -> listener.calls.contains("reward 5"));
    }

    @Test
    public void theFirstRewardShowsTheFullPromoLayoutAndTheNextOnesTheShortOne() {
        wall = new GameWall(activity, listener, KEY);
        Reward reward = new Reward(5, "com.game.a", 1000);
        // The first reward shows the promo layout that has a disclaimer. The second uses the
        // layout without it.
        wall.showReward(reward, activity);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.promoDisclaimer));
        wall.showReward(reward, activity);
        assertNull(ShadowDialog.getLatestDialog().findViewById(ViewIds.promoDisclaimer));
    }

    @Test
    public void noOffersAreAvailableWhenTheServerIsDownOrHasNone() throws Exception {
        // An empty offer list: the wall starts but never reports offers as available.
        start("");
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(listener.calls.contains("available true"));
        assertEquals(0, shownOffers().getChildCount());
        wall.onDestroy();

        server.stop();
        listener.calls.clear();
        wall = new GameWall(activity, listener, KEY);
        // The server is down, and the first run stored no offers, so after 200 ms and an idle the
        // wall still has no offers under any filter.
        Thread.sleep(200);
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(listener.calls.contains("available true"));
        assertTrue(wall.offerManager.getCurrentAppOffers(OfferFilter.ANY).isEmpty());
    }
}
