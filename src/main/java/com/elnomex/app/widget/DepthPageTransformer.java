package com.elnomex.app.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class DepthPageTransformer implements ViewPager.PageTransformer {

    public static float maxScale = 120.0f;

    @Override
    public final void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Pages wholly outside the one-page range are hidden.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Translation pulls shrunk pages toward the centre so the gap left by scaling is
            // partly closed.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Scale the page down (between 0.85 and 1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Fade the page relative to its size.
            page.setAlpha(0.8f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.8f));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);

        }

    }

}
