/*
 * Checks each game-wall dialog in isolation under Robolectric: the message dialog's window flags,
 * theme and font, and that the don't-show-again dialog stays hidden once dismissed. It also checks
 * the promo dialog's full-then-short layouts and content, and the redirecting dialog's countdown,
 * icon loading and finished state. assertShowsSomething checks that each named view has text or a
 * picture. For the redirecting dialog, a local HTTP server serves one generated PNG and a stub
 * OfferEntry points at it.
 */
package com.cybeto.gamewall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybeto.gamewall.ViewIds;
import com.cybeto.sdk.publisher.offers.IconSize;
import com.cybeto.sdk.publisher.offers.OfferConnectionState;
import com.cybeto.sdk.publisher.offers.OfferEntry;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameWallDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Each view shows something: a TextView a text, an ImageView a picture, a group its first child's. */
    private static void assertShowsSomething(Dialog dialog, int... ids) {
        for (int id : ids) {
            // The resource name is used only to say which view failed.
            String name = dialog.getContext().getResources().getResourceEntryName(id);
            View view = dialog.findViewById(id);
            // Groups are entered through their first child until a leaf view is reached.
            while (view instanceof ViewGroup) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if (view instanceof TextView) {
                assertNotEquals(name + " has no text", "", ((TextView) view).getText().toString());
            } else {
                // Any leaf that is not a TextView is cast to ImageView. Another view type would
                // fail the cast.
                assertNotNull(name + " has no picture", ((ImageView) view).getDrawable());
            }
        }
    }

    @Test
    public void messageDialogIsFullScreenWithItsThemeAndFontAndClosesOnTap() {
        MessageDialog dialog = new MessageDialog(activity);
        assertTrue((dialog.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The defaults passed to getBoolean are the opposite of the expected values. So each
        // assert passes only if the theme sets that attribute.
        TypedArray theme = dialog.getContext().obtainStyledAttributes(new int[] {
                android.R.attr.windowIsFloating, android.R.attr.windowNoTitle});
        assertFalse(theme.getBoolean(0, true));
        assertTrue(theme.getBoolean(1, false));
        TextView message = dialog.findViewById(ViewIds.messageText);
        // A font other than the default Typeface must be applied to the message text.
        assertNotEquals(Typeface.DEFAULT, message.getTypeface());
        assertShowsSomething(dialog, ViewIds.messageTitle, ViewIds.messageText);

        dialog.show();
        assertTrue(dialog.isShowing());
        // A tap on the message text dismisses the dialog.
        message.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dontShowAgainDialogStaysAwayOnceDismissed() {
        DontShowAgainDialog dialog = new DontShowAgainDialog(activity);
        assertShowsSomething(dialog, ViewIds.dontShowTitle, ViewIds.dontShowSubtitle, ViewIds.dontShowIcon,
                ViewIds.dontShowBody, ViewIds.dontShowAppIcon, ViewIds.dontShowCta, ViewIds.dontShowDismiss);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.dontShowDismiss).performClick();
        assertFalse(dialog.isShowing());

        DontShowAgainDialog again = new DontShowAgainDialog(activity);
        again.show();
        // Dismissing once is remembered across instances, so a later dialog's show does nothing.
        assertFalse(again.isShowing());
    }

    @Test
    public void promoDialogShowsFullLayoutOnceThenShortAndFillsItsContent() {
        // Asking for the offer gives the short layout and keeps the full one for later.
        assertNull(new PromoDialog(activity, true).findViewById(ViewIds.promoDisclaimer));
        PromoDialog full = new PromoDialog(activity, false);
        // The first false request after the true one gets the full layout with the disclaimer. The
        // next one gets the short layout.
        assertNotNull(full.findViewById(ViewIds.promoDisclaimer));
        PromoDialog brief = new PromoDialog(activity, false);
        assertNull(brief.findViewById(ViewIds.promoDisclaimer));
        // Unfilled, each layout shows its defaults.
        assertShowsSomething(full, ViewIds.promoHeader, ViewIds.promoTitle, ViewIds.promoIcon, ViewIds.promoSubtitle,
                ViewIds.promoImage, ViewIds.promoDescription, ViewIds.promoPrimaryIcon, ViewIds.promoCta,
                ViewIds.promoSecondaryIcon, ViewIds.promoLink, ViewIds.promoFootnote, ViewIds.promoDisclaimer,
                ViewIds.promoFooter);
        assertShowsSomething(brief, ViewIds.promoImage, ViewIds.promoHeader, ViewIds.promoTitle, ViewIds.promoIcon,
                ViewIds.promoLink, ViewIds.promoFooter);

        Bitmap shot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Drawable primary = new ColorDrawable(0xffff0000);
        Drawable secondary = new ColorDrawable(0xff0000ff);
        full.setContent("Title", shot, primary, secondary);
        // setContent shows the dialog as well as filling it in.
        assertTrue(full.isShowing());
        assertEquals("Title", ((TextView) full.findViewById(ViewIds.promoTitle)).getText().toString());
        assertSame(shot, ((BitmapDrawable) ((ImageView) full.findViewById(ViewIds.promoImage))
                .getDrawable()).getBitmap());
        assertSame(primary, ((ImageView) full.findViewById(ViewIds.promoPrimaryIcon)).getDrawable());
        assertSame(secondary, ((ImageView) full.findViewById(ViewIds.promoSecondaryIcon)).getDrawable());

        // The short layout has no primary or secondary icon views; it still shows.
        brief.setContent(null, null, primary, secondary);
        assertTrue(brief.isShowing());
        // In the short layout, the primary drawable goes into promoIcon. The secondary one has no
        // view to go into.
        assertSame(primary, ((ImageView) brief.findViewById(ViewIds.promoIcon)).getDrawable());
        brief.findViewById(ViewIds.promoLink).performClick();
        // A tap on the link dismisses the short dialog.
        assertFalse(brief.isShowing());
    }

    @Test
    public void redirectingDialogCountsDownLoadsTheIconAndFinishes() throws Exception {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 24 by 24 PNG encoded with ImageIO, so the dialog has an actual image to decode.
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /icon.png has a handler, so the request for /none.png gets no image.
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Queued first, so it is done when the good icon arrives; a missing icon sets nothing.
            RedirectingDialog missing = new RedirectingDialog(activity, offer(new URL(base + "/none.png")), true, 1000);
            RedirectingDialog dialog = new RedirectingDialog(activity, offer(new URL(base + "/icon.png")), true, 2500);
            dialog.show();
            Looper main = Looper.getMainLooper();
            shadowOf(main).idle();
            TextView countdown = dialog.findViewById(ViewIds.redirectCountdown);
            // A 2500 ms countdown first shows "2". After one second it shows "1", and after two it
            // is finished.
            assertEquals("2", countdown.getText().toString());
            // Until its icon arrives, the offer's icon view shows the layout's placeholder.
            assertShowsSomething(dialog, ViewIds.redirectTitle, ViewIds.redirectSubtitle, ViewIds.redirectBody,
                    ViewIds.redirectFooter, ViewIds.redirectFootnote, ViewIds.redirectAction, ViewIds.redirectIcon,
                    ViewIds.redirectPlaceholder, ViewIds.redirectAppIcon, ViewIds.redirectProgress);

            ImageView icon = dialog.findViewById(ViewIds.redirectIcon);
            // Polls for up to ten seconds, idling the main looper each time so the loaded icon can
            // be set on the view.
            for (long end = System.currentTimeMillis() + 10000;
                    !(icon.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end;
                    Thread.sleep(20)) {
                shadowOf(main).idle();
            }
            // A 24 px icon made for hdpi (240 dpi) comes out at 16 px on this mdpi screen.
            assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
            // The dialog whose icon URL has no image never gets a bitmap.
            assertFalse(((ImageView) missing.findViewById(ViewIds.redirectIcon)).getDrawable() instanceof BitmapDrawable);

            shadowOf(main).idleFor(Duration.ofSeconds(1));
            assertEquals("1", countdown.getText().toString());
            shadowOf(main).idleFor(Duration.ofSeconds(1));
            // Once the countdown ends, its layout is hidden, the finished layout is shown and the
            // check-mark animation runs.
            assertEquals(View.INVISIBLE, dialog.findViewById(ViewIds.redirectCountdownLayout).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.redirectFinishedLayout).getVisibility());
            assertTrue(((AnimationDrawable) ((ImageView) dialog.findViewById(ViewIds.redirectCheckMark))
                    .getDrawable()).isRunning());
        } finally {
            server.stop(0);
        }
        // Not targetted: the plain layout, no countdown.
        assertNull(new RedirectingDialog(activity, null, false, 3000).findViewById(ViewIds.redirectCountdown));
    }

    /**
     * A fixed stub offer. Every icon size returns the given URL, and no other value affects the
     * dialog checks.
     */
    private static OfferEntry offer(final URL icon) {
        return new OfferEntry() {
            public long getFirstSeenTime(Context context) { return 0; }
            public String getAppId() { return "com.example.offer"; }
            public URL getSizeIconUrl(IconSize size) { return icon; }
            public long getCampaignId() { return 1; }
            public void markAsSeen(Context context) { }
            public String getName() { return "Offer"; }
            public String getDescription() { return ""; }
            public int getPriority() { return 1; }
            public OfferConnectionState getConnectionState() { return OfferConnectionState.NOT_CONNECTED; }
            public boolean shouldShowVideoButton() { return false; }
            public String getVideoUrl() { return null; }
            public String getCreativeUrl() { return null; }
            public int getVideoReward() { return 0; }
            public boolean hasUserRatings() { return false; }
            public double getUserRatings() { return 0; }
        };
    }
}
