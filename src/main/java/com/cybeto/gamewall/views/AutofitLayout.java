/*
 * A FrameLayout that gives each child an AutofitHelper when the child is added, set up from the
 * layout's XML attributes. Both constructors call readAttributes, which stores the enabled flag
 * and the text size bounds. addView then applies those stored values to the new child's helper and
 * keeps the helper in viewHelpers.
 */
package com.cybeto.gamewall.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybeto.gamewall.Styleable;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {

    /**
     * Maps each child TextView to its helper. The keys are weak, so an entry can go once its view
     * is no longer reachable elsewhere.
     */
    private WeakHashMap viewHelpers = new WeakHashMap();

    private boolean autofitEnabled;
    private float minTextSize;
    private float maxTextSize;

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray;
        // Defaults used when no attributes are given: enabled, and -1 for both sizes, which
        // addView treats as unset.
        boolean autofitEnabled = true;
        int minTextSize = -1;
        float maxTextSize = -1f;

        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, Styleable.AutofitLayout, defStyle, 0);
            autofitEnabled = typedArray.getBoolean(Styleable.AutofitLayout_enabled, autofitEnabled);
            // The minimum is read as a dimension converted to whole pixels. The maximum below is
            // read as a plain float with no unit conversion.
            minTextSize = typedArray.getDimensionPixelSize(Styleable.AutofitLayout_minTextSize, minTextSize);
            maxTextSize = typedArray.getFloat(Styleable.AutofitLayout_maxTextSize, maxTextSize);
            typedArray.recycle();
        }

        this.autofitEnabled = autofitEnabled;
        this.minTextSize = minTextSize;
        this.maxTextSize = maxTextSize;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Every child must be a TextView, because this cast runs after the child has already been
        // added to the layout.
        TextView textChild = (TextView)child;
        AutofitHelper helper = AutofitHelper.create(textChild).setEnabled(this.autofitEnabled);

        // Only positive bounds are passed on, so the -1 defaults never reach the helper.
        if (this.maxTextSize > 0) {
            helper.setMaxTextSize(this.maxTextSize);
        }

        if (this.minTextSize > 0) {
            helper.setMinTextSize(this.minTextSize);
        }

        this.viewHelpers.put(textChild, helper);
    }
}
