/*
 * Fits a TextView's text to a single line. fit steps the text size down from the maximum one pixel
 * at a time until the text's measured width fits the content width. A text change or a change in
 * view width runs fit again.
 */
package com.cybeto.gamewall.views;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Shrinks a TextView's text, from the largest size down to the smallest (both in pixels), until it
 * fits on one line of the view's width; refits when the text or the width changes.
 */
public class AutofitHelper implements TextWatcher, View.OnLayoutChangeListener {

    /**
     * Given in sp and turned into pixels in the constructor. At a scaled density of 2 this becomes
     * 16px.
     */
    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 8;

    private final TextView textView;
    private boolean enabled;
    private float minTextSize;
    private float maxTextSize;

    private AutofitHelper(TextView textView) {
        this.textView = textView;
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_MIN_TEXT_SIZE_SP, textView.getResources().getDisplayMetrics());
        // The view's size at creation, in pixels, becomes the ceiling, and disabling restores it.
        this.maxTextSize = textView.getTextSize();
    }

    /**
     * The helper starts disabled; setEnabled(true) attaches it to the view.
     */
    public static AutofitHelper create(TextView textView) {
        return new AutofitHelper(textView);
    }

    /**
     * Returns early when the state is unchanged, so the listeners are never added twice.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(this);
                textView.addOnLayoutChangeListener(this);
                fit();
            } else {
                textView.removeTextChangedListener(this);
                textView.removeOnLayoutChangeListener(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
        return this;
    }

    /**
     * Sizes are in pixels. The new value takes effect at once only when the helper is enabled and
     * the view has a width.
     */
    public void setMaxTextSize(float size) {
        this.maxTextSize = size;
        fit();
    }

    public void setMinTextSize(float size) {
        this.minTextSize = size;
        fit();
    }

    private void fit() {
        // Compound padding takes in the padding and any compound drawables, leaving only the room
        // the text can use.
        int width = textView.getWidth() - textView.getCompoundPaddingLeft()
                - textView.getCompoundPaddingRight();
        // Before the first layout the width is 0, so fit waits for onLayoutChange.
        if (!enabled || width <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        // Works on a copy, so trial sizes never change the view's own paint.
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: with max 20, min 8.5 and text too wide at every size, the size goes 20, 19, and
        // on down to 9, then clamps to 8.5. At the minimum the text may still overflow.
        while (size > minTextSize && paint.measureText(text, 0, text.length()) > width) {
            size = Math.max(minTextSize, size - 1);
            paint.setTextSize(size);
        }
        // Sets the size only when it changed, which avoids a relayout for nothing.
        if (size != textView.getTextSize()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Only a width change refits, so height changes caused by resizing the text cannot set off
        // another fit.
        if (right - left != oldRight - oldLeft) {
            fit();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit and measures the whole new text from the maximum size.
        fit();
    }
}
