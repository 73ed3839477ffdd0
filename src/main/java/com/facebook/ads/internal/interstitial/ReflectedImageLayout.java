/*
 * Vertical layout that shows an image centered at a 1.91:1 width-to-height ratio. The bands above
 * and below it are filled with vertically flipped strips cut from a source bitmap. Layout computes
 * the image height from the width, splits the leftover height into two bands, and sizes each strip
 * at the original bitmap's scale. Strips are rebuilt only when none exists yet or a width change
 * alters the image height. Until both bitmaps are present, layout falls back to the plain
 * LinearLayout.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ReflectedImageLayout extends LinearLayout {
    private int imageHeight;
    private Bitmap originalBitmap;
    private Bitmap reflectionBitmap;
    private Bitmap sourceBitmap;
    private int topOffset;
    private ImageView topView;
    private ImageView middleView;
    private ImageView bottomView;

    public ReflectedImageLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        topView = new ImageView(getContext());
        topView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(topView);
        middleView = new ImageView(getContext());
        middleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        middleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(middleView);
        bottomView = new ImageView(getContext());
        bottomView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bottomView);
    }

    // Height of the centered image at a 1.91:1 aspect ratio.
    private int computeImageHeight() {
        return (int) Math.round(getWidth() / 1.91d);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (originalBitmap == null || this.sourceBitmap == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        if (reflectionBitmap == null || imageHeight != computeImageHeight()) {
            // With zero height, as before the first measure, no bands are computed and the
            // children are placed with the old offsets.
            if (getHeight() > 0) {
                imageHeight = computeImageHeight();
                // Example: width 1910 and height 1400 give image height 1000, leaving 400, so
                // topOffset and bottomOffset are both 200; with 401 left over, the top gets 201
                // and the bottom 200.
                topOffset = (int) Math.ceil((getHeight() - imageHeight) / 2.0f);
                Matrix matrix = new Matrix();
                // Flips vertically so each strip appears mirrored.
                matrix.preScale(1.0f, -1.0f);
                int bottomOffset = (int) Math.floor((getHeight() - imageHeight) / 2.0f);
                // Source pixels per screen pixel: a 500-pixel-high original shown 1000 high gives
                // 0.5, so a 200-pixel band takes 100 source rows.
                float scale = (float) originalBitmap.getHeight() / imageHeight;
                int reflectionHeight = Math.round(topOffset * scale);

                // A band that rounds to zero rows gets no new strip, since createBitmap rejects
                // zero height; the view keeps any earlier image.
                if (reflectionHeight > 0) {
                    reflectionBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), reflectionHeight, matrix, true);
                    topView.setImageBitmap(reflectionBitmap);
                }

                reflectionHeight = Math.round(bottomOffset * scale);
                if (reflectionHeight > 0) {
                    // The bottom strip comes from the source's last rows, the top strip from its
                    // first rows.
                    Bitmap reflectionBottom = Bitmap.createBitmap(sourceBitmap, 0, sourceBitmap.getHeight() - reflectionHeight, sourceBitmap.getWidth(), reflectionHeight, matrix, true);
                    bottomView.setImageBitmap(reflectionBottom);
                }
            }
        }

        // Children are placed by hand in order: top band, centered image, bottom band, using the
        // last computed offsets.
        topView.layout(l, t, r, topOffset);
        middleView.layout(l, t + topOffset, r, imageHeight + topOffset);
        bottomView.layout(l, (t + topOffset) + imageHeight, r, b);
    }
}
