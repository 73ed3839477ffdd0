/*
 * Tests AppOfferManager's syncing of offers from an AppOffersConfig, its priority-ordered filtered
 * queries, connection-state changes, listener calls, icon fetching with a disk cache, and click
 * expiry. Offers are built as JSON whose small and large icon URLs point at a local HttpServer
 * that records each path and serves PNG bytes. Paths under /missing get 404 until serveMissing is
 * set. Icons load in the background, so tests wait with a polling helper that idles the main
 * looper between checks.
 */
package com.cybeto.sdk.publisher.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;

import com.cybeto.sdk.publisher.AppOffersConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppOfferManagerTest {
  /**
   * The image bytes served for every icon request.
   */
  private static final byte[] PNG = Base64.decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

  /**
   * Written by the server thread and read by the test thread, hence the copy-on-write list and the
   * volatile flag.
   */
  private final List<String> hits = new CopyOnWriteArrayList<>();
  private volatile boolean serveMissing;
  private HttpServer server;
  private Activity activity;
  private AppOfferManager manager;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      hits.add(ex.getRequestURI().getPath());
      if (ex.getRequestURI().getPath().startsWith("/missing") && !serveMissing) {
        ex.sendResponseHeaders(404, -1);
      } else {
        ex.sendResponseHeaders(200, PNG.length);
        ex.getResponseBody().write(PNG);
      }
      // Closing ends the exchange for both the 404 and the 200 branch.
      ex.close();
    });
    server.start();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    manager = newManager();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private AppOfferManager newManager() {
    AppOfferManager m = new AppOfferManager();
    m.setContext(activity);
    return m;
  }

  private void install(String appId) {
    PackageInfo info = new PackageInfo();
    info.packageName = appId;
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  /**
   * Each offer has two icons, /<appId>/s.png and /<appId>/l.png, so loading one offer makes two
   * requests; its localization has English short name and description but no name.
   */
  private JSONObject offer(String appId, int priority) throws Exception {
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + appId;
    return new JSONObject().put("appId", appId).put("campaignId", 7).put("priority", priority)
        .put("name", appId + " name").put("shortName", appId + " short").put("description", appId + " text")
        .put("videoUrl", "v").put("creativeUrl", "c")
        .put("localization", new JSONObject()
            .put("shortName", new JSONObject().put("en", "short"))
            .put("description", new JSONObject().put("en", "text"))
            .put("iconUrls", new JSONObject().put("small", base + "/s.png").put("large", base + "/l.png")));
  }

  /**
   * clickExpirationTime is passed as a string of absolute milliseconds inside offerSettings.
   */
  private AppOffersConfig config(boolean enabled, long lookAhead, long clickExpiration, List<JSONObject> connected,
                                 List<JSONObject> canInstall, String... excluded) throws Exception {
    return new AppOffersConfig(new JSONObject().put("enabled", enabled).put("lastResponseTs", 0)
        .put("refreshInterval", 300).put("lookAheadMillis", lookAhead)
        .put("offerSettings", new JSONObject().put("clickExpirationTime", String.valueOf(clickExpiration)))
        .put("excludedAppIds", new JSONArray(excluded))
        .put("connectedOffers", new JSONArray(connected)).put("canInstallOffers", new JSONArray(canInstall)), 0);
  }

  private AppOffersConfig config(List<JSONObject> connected, List<JSONObject> canInstall, String... excluded)
      throws Exception {
    // An enabled config with no look-ahead and a click expiration of 0, which the tests here show
    // leaves offers in place.
    return config(true, 0, 0, connected, canInstall, excluded);
  }

  /**
   * Fails after 5 seconds; the looper is idled after each sleep so icon results posted to the main
   * thread are applied before the next check.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * The ANY map is keyed by app id, so missing ids give null.
   */
  private AppOffer get(String appId) {
    return (AppOffer) manager.getCurrentAppOffers(OfferFilter.ANY).get(appId);
  }

  private List<String> ids(OfferFilter filter) {
    List<String> ids = new ArrayList<>();
    for (Object o : manager.getCurrentOrderedAppOffers(filter)) {
      ids.add(((OfferEntry) o).getAppId());
    }
    return ids;
  }

  private void awaitIcons(String... appIds) throws InterruptedException {
    for (String appId : appIds) {
      await(() -> !get(appId).isMissingIcons());
    }
  }

  @Test
  public void syncAddsChangesAndDropsOffers() throws Exception {
    install("a.installed");
    // An offer with empty localization is not taken.
    JSONObject stale = offer("e.stale", 1).put("localization", new JSONObject());
    // Kept: a.installed is connected because its package is installed; c.new is new; f.pending is
    // flagged; g.clicked is in the clicked set. Dropped: b.gone is connected but not installed,
    // d.excluded is listed as excluded, and e.stale has no icons.
    AppOffersChange change = manager.updateFromConfig(config(
        List.of(offer("a.installed", 1), offer("b.gone", 1)),
        List.of(offer("c.new", 1), offer("d.excluded", 1), stale, offer("f.pending", 1).put("pendingInstall", true),
            offer("g.clicked", 1)), "d.excluded"),
        Collections.singleton("g.clicked"));
    assertNotNull(change);
    assertEquals(Set.of("a.installed", "c.new", "f.pending", "g.clicked"),
        manager.getCurrentAppOffers(OfferFilter.ANY).keySet());
    assertEquals(OfferConnectionState.CONNECTED, get("a.installed").getConnectionState());
    assertEquals(OfferConnectionState.NOT_CONNECTED, get("c.new").getConnectionState());
    assertEquals(OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL, get("f.pending").getConnectionState());
    assertEquals(OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL, get("g.clicked").getConnectionState());
    // Names, short names and descriptions keep their places.
    assertEquals("text", get("c.new").getDescription());
    assertEquals("c.new name", get("c.new").getName());

    AppOffersConfig next = config(List.of(offer("a.installed", 1)),
        List.of(offer("c.new", 1).put("name", "renamed"), offer("d.excluded", 1)), "d.excluded");
    // A null clicked set is accepted, and the change drops the offers no longer sent and renames
    // c.new.
    assertNotNull(manager.updateFromConfig(next, null));
    assertEquals(Set.of("a.installed", "c.new"), manager.getCurrentAppOffers(OfferFilter.ANY).keySet());
    assertEquals("renamed", get("c.new").getName());
    // The same config again changes nothing.
    assertNull(manager.updateFromConfig(next, null));
  }

  @Test
  public void queriesInPriorityOrderThroughEachFilter() throws Exception {
    install("connected");
    manager.updateFromConfig(config(List.of(offer("connected", 4)),
        List.of(offer("late", 3), offer("early", 1), offer("pending", 2).put("pendingInstall", true))), null);
    // Before their icons load, not-connected offers are hidden from this filter.
    assertEquals(List.of(), ids(OfferFilter.NOT_CONNECTED_ONLY));
    awaitIcons("connected", "late", "early", "pending");

    // Ordered by ascending priority: early 1, pending 2, late 3, connected 4.
    assertEquals(List.of("early", "pending", "late", "connected"), ids(OfferFilter.ANY));
    assertEquals(List.of("early", "late"), ids(OfferFilter.NOT_CONNECTED_ONLY));
    assertEquals(List.of("pending"), ids(OfferFilter.PENDING_INSTALL_ONLY));
    assertEquals(List.of("connected"), ids(OfferFilter.CONNECTED_ONLY));
    assertEquals(List.of("early", "pending", "late"), ids(OfferFilter.NOT_CONNECTED_AND_PENDING_INSTALL));
    assertEquals(List.of("pending", "connected"), ids(OfferFilter.CONNECTED_AND_PENDING_INSTALL));
    assertEquals(List.of("early", "late", "connected"), ids(OfferFilter.NOT_PENDING_INSTALL));
    assertTrue(manager.hasAppOffers());

    // A disabled config hides every offer.
    manager.updateFromConfig(config(false, 0, 0, List.of(offer("connected", 4)), List.of(offer("early", 1))), null);
    // A disabled config hides every offer, even though it lists some.
    assertEquals(List.of(), ids(OfferFilter.ANY));
    assertFalse(manager.hasAppOffers());
  }

  @Test
  public void installStateMovesFromNotConnectedToPendingToConnected() throws Exception {
    manager.updateFromConfig(config(List.of(), List.of(offer("app", 1))), null);
    // The first move to pending returns a change; a repeat or an unknown app id returns null.
    assertNotNull(manager.changeOfferToPendingInstall("app"));
    assertNull(manager.changeOfferToPendingInstall("app"));
    assertNull(manager.changeOfferToPendingInstall("unknown"));
    // checkOffersState keeps the pending state while the package is absent and moves it to
    // CONNECTED once it is installed.
    manager.checkOffersState();
    assertEquals(OfferConnectionState.NOT_CONNECTED_PENDING_INSTALL, get("app").getConnectionState());
    install("app");
    manager.checkOffersState();
    assertEquals(OfferConnectionState.CONNECTED, get("app").getConnectionState());
  }

  @Test
  public void listenersAreToldOfAChangeOnTheMainThread() throws Exception {
    int[] calls = new int[1];
    AppOffersListener listener = () -> calls[0]++;
    manager.addListener(listener);
    manager.notifyListeners(manager.updateFromConfig(config(List.of(), List.of(offer("app", 1))), null));
    // A null change notifies no one, so the count stays at 1.
    manager.notifyListeners(null);
    assertEquals(1, calls[0]);
    manager.notifyListeners(manager.changeOfferToPendingInstall("app"));
    assertEquals(2, calls[0]);

    Throwable[] thrown = new Throwable[1];
    // app is already pending, so this change is null as seen earlier, yet the call still throws
    // off the main thread.
    Thread other = new Thread(() -> {
      try {
        manager.notifyListeners(manager.changeOfferToPendingInstall("app"));
      } catch (RuntimeException e) {
        thrown[0] = e;
      }
    });
    other.start();
    other.join();
    assertNotNull(thrown[0]);
    manager.removeListener(listener);
    // After removal the listener is not called, so the count stays at 2.
    manager.notifyListeners(manager.updateFromConfig(config(List.of(), List.of()), null));
    assertEquals(2, calls[0]);
  }

  @Test
  public void iconsAreFetchedOnceThenReadFromTheCache() throws Exception {
    AppOffersConfig config = config(List.of(), List.of(offer("app", 1)));
    manager.updateFromConfig(config, null);
    awaitIcons("app");
    // One request each for the small and the large icon.
    assertEquals(2, hits.size());

    // A new manager with the same config makes no new requests, because both icons are read from
    // the disk cache.
    manager = newManager();
    manager.updateFromConfig(config, null);
    awaitIcons("app");
    assertEquals(List.of("app"), ids(OfferFilter.NOT_CONNECTED_ONLY));
    assertEquals(2, hits.size());

    // Without an icon for a size, the offer gives the default one.
    JSONObject bare = offer("bare", 2);
    // Without a large icon URL the offer falls back to a default URL ending in /icon240.png.
    bare.getJSONObject("localization").getJSONObject("iconUrls").remove("large");
    manager.updateFromConfig(config(List.of(), List.of(bare)), null);
    assertTrue(get("bare").getSizeIconUrl(IconSize.LARGE).toString().endsWith("/icon240.png"));
  }

  @Test
  public void aMissingIconKeepsItsOfferHiddenUntilALaterSyncLoadsIt() throws Exception {
    AppOffersConfig config = config(List.of(), List.of(offer("missing", 1)));
    manager.updateFromConfig(config, null);
    // Both icon paths lie under /missing and get 404; the sleep and idle let the failure be
    // handled before checking.
    await(() -> hits.size() == 2);
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(), ids(OfferFilter.NOT_CONNECTED_ONLY));
    // The offer stays in ANY but is hidden from the not-connected filter while its icons are
    // missing.
    assertEquals(List.of("missing"), ids(OfferFilter.ANY));

    serveMissing = true;
    // The next sync retries the icons, which now load, and the offer shows.
    manager.updateFromConfig(config, null);
    awaitIcons("missing");
    assertEquals(List.of("missing"), ids(OfferFilter.NOT_CONNECTED_ONLY));
  }

  @Test
  public void anExpiredClickDropsTheUnconnectedOffers() throws Exception {
    install("connected");
    // Expiration 200 ms ahead: after 300 ms the unconnected offer is gone while the connected one
    // stays.
    long soon = System.currentTimeMillis() + 200;
    manager.updateFromConfig(config(true, 0, soon, List.of(offer("connected", 1)), List.of(offer("app", 1))), null);
    assertEquals(Set.of("connected", "app"), manager.getCurrentAppOffers(OfferFilter.ANY).keySet());
    Thread.sleep(300);
    assertEquals(Set.of("connected"), manager.getCurrentAppOffers(OfferFilter.ANY).keySet());

    // With a look-ahead, an offer whose click expires within it is not taken at all.
    manager.updateFromConfig(config(true, 5000, System.currentTimeMillis() + 1000, List.of(offer("connected", 1)),
        List.of(offer("app", 1))), null);
    // Here the click expires 1000 ms ahead, inside the 5000 ms look-ahead, so app is never added.
    assertEquals(Set.of("connected"), manager.getCurrentAppOffers(OfferFilter.ANY).keySet());
  }
}
