/*
 * Span that only styles its text bold, white and not underlined; its click handler is empty, so
 * the range looks like a link but tapping it does nothing.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class BoldWhiteSpan extends ClickableSpan {
    public final PhotoDetailsActivity activity;

    public BoldWhiteSpan(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Typeface and color are set on the paint for this span's range each time it is drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // Make link not underlined
        ds.setUnderlineText(false);
        activity.getApplicationContext();
        ds.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
        ds.setColor(ResourceUtils.getColor(R.color.color_white));
    }

    /**
     * Empty: any click on this range triggers no action.
     */
    @Override
    public void onClick(View textView) {

    }
}
