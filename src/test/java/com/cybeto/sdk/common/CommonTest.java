/*
 * Exercises the shared SDK helpers under Robolectric: Logger's level filter and its slicing of
 * long messages, the Utils readers for network, packages, devel file and JSON, HandlerFeedback's
 * posting of callbacks to the main looper, ImageLoader's download, cache and scaling, and
 * SignedReward with RewardTracker's daily limit. The Logger level is static, so the After method
 * puts it back to INFO after each test. The image test uses an AdServer and stops it before the
 * cache and decode steps, which need no network.
 */
package com.cybeto.sdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.cybeto.sdk.AdServer;
import com.cybeto.sdk.AdServer.Recorder;
import com.cybeto.sdk.callback.HandlerFeedback;
import com.cybeto.sdk.core.SignedReward;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SignatureException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetLevel() {
        // The level is static, so without this reset a test leaving ERROR would hide logs in later
        // tests.
        Logger.setLevel(Level.INFO);
    }

    @Test
    public void loggerFiltersByLevelAndSlicesLongText() {
        // Below the default INFO level, so nothing is logged.
        Logger.debug("t", "hidden");
        // The {0} placeholder is filled with the argument, giving "x 5".
        Logger.info("t", "x {0}", 5);
        Logger.setLevel(Level.DEBUG);
        // At DEBUG this 1200-character message is split into entries of 500, 500 and 200
        // characters, each logged as Log.VERBOSE.
        Logger.debug("t", "a".repeat(1200));
        // With a throwable the 600-character message is logged whole as one Log.DEBUG entry, not
        // sliced.
        Logger.debug("t", new RuntimeException(), "b".repeat(600));
        Logger.setLevel(Level.ERROR);
        Logger.warn("t", "dropped");
        Logger.error("t", "kept");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("t");
        // Six entries: one INFO, three slices, the throwable entry and "kept"; the hidden debug
        // and the warn under ERROR are dropped.
        assertEquals(6, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("x 5", logs.get(0).msg);
        for (int i = 1; i <= 3; i++) {
            assertEquals(Log.VERBOSE, logs.get(i).type);
            assertEquals(i < 3 ? 500 : 200, logs.get(i).msg.length());
        }
        assertEquals(Log.DEBUG, logs.get(4).type);
        assertEquals(600, logs.get(4).msg.length());
        assertEquals("kept", logs.get(5).msg);
    }

    @Test
    public void utilsReadTheDeviceTheDevelFileAndJson() throws Exception {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // WiFi maps to 2, mobile to 1 and no active network to 0.
        assertEquals(2, Utils.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, Utils.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, Utils.getNetworkType(context));

        assertTrue(Utils.isPackageInstalled(context, context.getPackageName()));
        assertFalse(Utils.isPackageInstalled(context, "no.such.app"));

        // Without a devel file the release value is returned.
        assertEquals("release", Utils.getDevelValue(context, "def", "release", 1));
        File devel = new File(android.os.Environment.getExternalStorageDirectory(), "Android/" + context.getPackageName() + ".devel");
        devel.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(devel)) {
            w.write("a\n  \n b \n");
        }
        assertTrue(Utils.hasDevelFile(context));
        // Lines are counted from zero and trimmed: index 1 is the blank line, so the default comes
        // back; index 2 is " b ", giving "b"; index 5 is past the end.
        assertEquals("def", Utils.getDevelValue(context, "def", "release", 1));
        assertEquals("b", Utils.getDevelValue(context, "def", "release", 2));
        assertEquals("def", Utils.getDevelValue(context, "def", "release", 5));

        // org.json accepts the unquoted keys and single quotes; the blank " " list entry is
        // dropped by getStringList, and the "no" value cannot become a URL.
        JSONObject json = new JSONObject("{list:['a',' ','b'],map:{k:'v'},urls:{small:'http://h/s.png'},bad:{u:'no'}}");
        assertEquals(List.of("a", "b"), Utils.getStringList(json, "list"));
        assertNull(Utils.getStringList(json, "none"));
        assertEquals(Map.of("k", "v"), Utils.toStringMap(json.getJSONObject("map")));
        assertEquals(new URL("http://h/s.png"), Utils.toUrlMap(json.getJSONObject("urls")).get("small"));
        assertThrows(MalformedURLException.class, () -> Utils.toUrlMap(json.getJSONObject("bad")));
    }

    @Test
    public void callbacksArePostedToTheCreatorsLooper() throws Exception {
        Recorder rec = new Recorder();
        // The feedback is built on the test thread, whose looper is the main looper the callbacks
        // are posted to.
        HandlerFeedback feedback = new HandlerFeedback(rec);
        Thread worker = new Thread(() -> {
            feedback.onStart();
            feedback.onProgress(1);
            feedback.onSuccess("v");
        });
        worker.start();
        worker.join();
        // Joining the worker is not enough: the calls are only queued until the looper runs.
        assertTrue(rec.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Posting keeps the order in which the worker called, and every callback runs on the test
        // thread.
        assertEquals(List.of("start", "progress", "success"), rec.calls);
        assertEquals("v", rec.value);
        assertEquals(Thread.currentThread(), rec.thread);
    }

    /**
     * xhdpi gives a density of 320, so bytes decoded for density 160 are scaled by 320 / 160 = 2,
     * turning the 4 by 2 bitmap into 8 by 4.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAreDownloadedCachedAndScaled() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AdServer server = new AdServer();
        server.reply("/i.png", 200, png.toByteArray(), false);
        URL url = new URL(server.url() + "/i.png");
        byte[] bytes = ImageLoader.downloadBytes(url);
        assertArrayEquals(png.toByteArray(), bytes);
        // A 404 reply yields null rather than an exception.
        assertNull(ImageLoader.downloadBytes(new URL(server.url() + "/missing")));
        server.stop();

        File dir = context.getCacheDir();
        ImageLoader.writeCachedFile(dir, bytes, url);
        // The cache file is named by the MD5 hex of the URL string.
        File cached = new File(dir, ImageLoader.md5Hex(url.toString()));
        assertArrayEquals(bytes, ImageLoader.readFileBytes(cached));
        ImageLoader.deleteCachedFile(dir, url);
        assertFalse(cached.exists());

        Bitmap scaled = ImageLoader.decodeScaledBitmap(bytes, 160, context);
        assertEquals(8, scaled.getWidth());
        assertEquals(4, scaled.getHeight());
        // Bytes that do not decode as an image give null.
        assertNull(ImageLoader.decodeScaledBitmap(new byte[] {1, 2}, 160, context));
    }

    @Test
    public void signedRewardsAndTheDailyLimit() throws Exception {
        // The signature is the SHA-1 hex of source, secret, timestamp and amount joined, here
        // "appsecret510"; verifying with another secret throws SignatureException.
        String reward = "{source:'app',timestamp:5,amount:10,signature:'" + Utils.sha1Hex("app" + "secret" + 5 + 10) + "'}";
        assertEquals(10, new SignedReward(reward, "secret").getAmount());
        assertThrows(SignatureException.class, () -> new SignedReward(reward, "other"));

        // A limit of 2 rewards per source and id per window: after the second record for "gw"/1
        // the limit is reached, while "gw"/2 is counted separately.
        RewardTracker tracker = new RewardTracker(context, 2);
        tracker.recordReward("gw", 1);
        assertFalse(tracker.isRewardLimitReached("gw", 1));
        tracker.recordReward("gw", 1);
        assertTrue(tracker.isRewardLimitReached("gw", 1));
        assertFalse(tracker.isRewardLimitReached("gw", 2));
        // A day after the first reward the window is over, and a new tracker forgets the count.
        SharedPreferences prefs = context.getSharedPreferences("pref_reward_conf", Context.MODE_PRIVATE);
        // "gw_1" holds the first reward time in seconds; setting it 86401 seconds back puts it one
        // day and one second in the past.
        prefs.edit().putLong("gw_1", System.currentTimeMillis() / 1000 - 86401).commit();
        assertFalse(tracker.isRewardLimitReached("gw", 1));
        // Building a tracker removes the count of an expired window from the preferences.
        new RewardTracker(context, 2);
        assertFalse(prefs.contains("gw_1_rewards_number"));
    }
}
