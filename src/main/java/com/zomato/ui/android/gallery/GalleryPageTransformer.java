package com.zomato.ui.android.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages of a photo gallery zoom out and fade as they slide away: at one page's distance the view
 * with contentViewId is at minScale and minAlpha.
 */
public class GalleryPageTransformer implements ViewPager.PageTransformer {

    private final float minScale;
    private final float minAlpha;
    private final int contentViewId;

    public GalleryPageTransformer(float minScale, float minAlpha, int contentViewId) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
        this.contentViewId = contentViewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View content = page.findViewById(contentViewId);
        if (content == null) {
            content = page;
        }
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - minScale) * distance;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setAlpha(1f - (1f - minAlpha) * distance);
    }
}
