/*
 * Exercises InterstitialAdActivity under Robolectric against a local HTTP server that records the
 * path and query of every request it gets and answers each with an empty 204. Each test builds an
 * intent carrying HTML markup or a video URL, plus optional report URLs. It launches the activity
 * through setup and window focus and drives lifecycle steps. It then checks the requests that
 * arrived, the shadowed WebView or VideoView state, and the number of impression broadcasts.
 * Requests leave the shared queue in arrival order, so tests that look for a later event first
 * take the impression request off it.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {
    /**
     * A single link, so one string serves both as the data the WebView must receive and as the
     * target of the tap in the click tests.
     */
    private static final String MARKUP = "<a href=\"http://ads.test/offer\">Offer</a>";
    private static final String IMPRESSION = "com.facebook.ads.interstitial.impression.logged";

    private HttpServer server;
    private String base;
    /**
     * Filled on the server's handler thread and drained on the test thread; the blocking queue
     * lets the test wait for a request without extra locking.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back into base below, so tests never
        // clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path and query are kept, e.g. "/report?ad=7&event=impression", so
            // assertions need not include the host or port.
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 means no response body; closing the exchange then ends the reply so
            // the activity's request completes.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String nextRequest() throws InterruptedException {
        // Gives null if nothing arrives within five seconds, which then fails the caller's
        // equality or pattern match.
        return requests.poll(5, TimeUnit.SECONDS);
    }

    private void assertNoRequest() throws InterruptedException {
        // The check passes only if nothing arrives within half a second.
        assertNull(requests.poll(500, TimeUnit.MILLISECONDS));
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that falls due in that span,
        // so delayed work in the activity gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent htmlAd(boolean withReportUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity.class)
                .putExtra("markup", MARKUP).putExtra("width", 320).putExtra("height", 480);
        // The report URL already has a query, so the activity's added parameters are expected
        // after "&", as in "/report?ad=7&event=impression".
        return withReportUrl ? intent.putExtra("reportURL", base + "/report?ad=7") : intent;
    }

    /** Starts the activity as Android does, up to its window gaining focus. */
    private static ActivityController<InterstitialAdActivity> launch(Intent intent) {
        ActivityController<InterstitialAdActivity> controller =
                Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup();
        // Focus plus 300 ms of looper time come before returning, because the tests check the load
        // and the impression right after launch.
        controller.windowFocusChanged(true);
        idle(300);
        return controller;
    }

    private static WebView webView(ActivityController<InterstitialAdActivity> controller) {
        // The WebView is looked up by the fixed id 100001.
        return controller.get().findViewById(100001);
    }

    private static VideoView videoView(ActivityController<InterstitialAdActivity> controller) {
        // The video view is reached by position: the content frame's first child, then its first
        // child, then that child's first child; a change in nesting breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        return (VideoView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    private static long impressions() {
        // Counts, among all broadcasts the application sent during the test, those whose action is
        // the impression action.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> IMPRESSION.equals(i.getAction())).count();
    }

    @Test
    public void htmlAdLoadsIntoTheWebViewAndReportsItsImpression() throws Exception {
        ActivityController<InterstitialAdActivity> controller = launch(htmlAd(true));
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(webView(controller)).getLastLoadDataWithBaseURL();
        assertEquals(MARKUP, load.data);
        assertEquals("text/html", load.mimeType);
        // The first request after launch is the impression, with event=impression appended to the
        // report URL's existing query.
        assertEquals("/report?ad=7&event=impression", nextRequest());
        assertEquals(1, impressions());
    }

    @Test
    public void linkTapOpensTheUrlAndReportsTheClickOnReturn() throws Exception {
        ActivityController<InterstitialAdActivity> controller = launch(htmlAd(true));
        nextRequest(); // impression
        WebView webView = webView(controller);
        // A true return means the WebView itself does not navigate, which the null last-loaded URL
        // below confirms; the link goes out as an ACTION_VIEW activity instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://ads.test/offer"));
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://ads.test/offer", opened.getDataString());
        assertNull(shadowOf(webView).getLastLoadedUrl());
        // Leaving and coming back through restart produces the open_link report; the pattern
        // accepts either order of the event and time parameters, with time any run of digits.
        controller.pause().stop().restart().start().resume();
        assertTrue(nextRequest().matches("/report\\?ad=7&(event=open_link&time=\\d+|time=\\d+&event=open_link)"));
    }

    @Test
    public void htmlAdSurvivesSavedAndRestoredState() throws Exception {
        ActivityController<InterstitialAdActivity> controller = launch(htmlAd(true));
        nextRequest(); // impression
        // Recreate destroys the first instance and builds a new one from its saved state, so focus
        // and looper time are given again as in launch.
        controller.recreate().windowFocusChanged(true);
        idle(300);
        assertTrue(nextRequest().contains("event=xout")); // the first instance went away
        assertEquals(MARKUP, shadowOf(webView(controller)).getLastLoadDataWithBaseURL().data);
        // The impression count stays at one across the restore, while each destroyed instance
        // sends its own xout.
        assertEquals(1, impressions()); // a restored ad is not counted again
        controller.pause().stop().destroy();
        assertTrue(nextRequest().contains("event=xout"));
    }

    @Test
    public void closingReportsTheClose() throws Exception {
        ActivityController<InterstitialAdActivity> controller = launch(htmlAd(true));
        nextRequest(); // impression
        WebView webView = webView(controller);
        controller.pause().stop().destroy();
        assertTrue(nextRequest().matches("/report\\?ad=7&(event=xout&time=\\d+|time=\\d+&event=xout)"));
        // After destroy the WebView has been detached from its parent.
        assertNull(webView.getParent());
    }

    @Test
    public void videoAdPlaysAndReportsPlayPastThreeSecondsAndTimeOnLeaving() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity.class)
                .putExtra("videoURL", base + "/ad.mp4")
                .putExtra("videoPlayReportURL", base + "/play")
                .putExtra("videoTimeReportURL", base + "/time");
        ActivityController<InterstitialAdActivity> controller = launch(intent);
        VideoView video = videoView(controller);
        assertEquals(base + "/ad.mp4", shadowOf(video).getVideoURIString());
        // Playback has already started by the time launch returns.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // At 2900 ms playback is still under three seconds, so no play report may be sent.
        video.seekTo(2900);
        idle(500);
        assertNoRequest();
        video.seekTo(7850);
        idle(1000);
        // Seeking to 7850 ms passes the three-second mark; the play report goes to the bare play
        // URL, and only once.
        assertEquals("/play", nextRequest());
        assertNoRequest();
        controller.pause().stop().destroy();
        // The time report carries whole seconds: 7850 ms gives time=7, with inline=0, in either
        // order.
        assertTrue(nextRequest().matches("/time\\?(time=7&inline=0|inline=0&time=7)"));
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void adsWithoutReportUrlsStillShowAndSendNothing() throws Exception {
        ActivityController<InterstitialAdActivity> html = launch(htmlAd(false));
        assertEquals(1, impressions());
        WebView webView = webView(html);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://ads.test/offer");
        // A full away-and-back cycle followed by closing, which with report URLs set would send
        // the open_link and xout reports.
        html.pause().stop().restart().start().resume().pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity.class)
                .putExtra("videoURL", base + "/ad.mp4");
        ActivityController<InterstitialAdActivity> video = launch(intent);
        // 4000 ms is past the three-second mark, yet with no play URL nothing may be sent.
        videoView(video).seekTo(4000);
        idle(500);
        video.pause().stop().destroy();
        assertNoRequest();
    }

    @Test
    public void intentWithoutAnAdShowsAnEmptyWebViewAndReportsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialAdActivity.class)
                .putExtra("reportURL", base + "/report");
        ActivityController<InterstitialAdActivity> controller = launch(intent);
        assertNull(shadowOf(webView(controller)).getLastLoadDataWithBaseURL());
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        // With no markup or video, the saved state holds no "dataModel" entry.
        assertFalse(state.containsKey("dataModel"));
        controller.destroy();
        assertNoRequest();
        // An intent without an ad broadcasts no impression at any point in its lifecycle.
        assertEquals(0, impressions());
    }
}
