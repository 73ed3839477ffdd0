/*
 * Checks, under Robolectric with native text measuring, that the layout sets each text child's
 * size between its minimum and maximum. Short text stays at the maximum. Text too wide is shrunk
 * until it measures within the 300-pixel width. Text that cannot fit even then is held at the
 * minimum.
 */
package com.cybeto.gamewall.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cybeto.gamewall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
// Text is measured by its real glyphs.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitLayoutTest {

    @Test
    public void textChildrenAreFittedBetweenTheLayoutsSizes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The minimum is given with a px unit and the maximum as a bare number, yet the assertions
        // expect both to come out as the pixel sizes 10 and 40.
        AutofitLayout layout = new AutofitLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minTextSize, "10px").addAttribute(R.attr.maxTextSize, "40").build());
        TextView fits = new TextView(activity);
        fits.setText("Hi");
        TextView wide = new TextView(activity);
        wide.setText("A line of text far too long to fit at forty pixels");
        TextView longest = new TextView(activity);
        longest.setText(wide.getText().toString() + wide.getText() + wide.getText() + wide.getText());
        layout.addView(fits);
        layout.addView(wide);
        layout.addView(longest);
        // An EXACTLY spec forces the layout to 300 by 300, which is the width bound checked
        // against the measured text below.
        int spec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 300, 300);

        assertEquals(40f, fits.getTextSize(), 0.01f);
        float shrunk = wide.getTextSize();
        // Strictly between the bounds: the wide line must be shrunk but must not fall to the
        // floor.
        assertTrue(shrunk < 40f && shrunk > 10f);
        assertTrue(wide.getPaint().measureText(wide.getText().toString()) <= 300);
        // The longest text repeats the wide line four times, so even at 10 pixels it cannot fit
        // and stays clamped at the minimum.
        assertEquals(10f, longest.getTextSize(), 0.01f);
        // New text is refitted at once.
        wide.setText("Short");
        // No measure or layout pass runs between setText and this check, so the refit happens on
        // the text change itself.
        assertEquals(40f, wide.getTextSize(), 0.01f);
    }
}
