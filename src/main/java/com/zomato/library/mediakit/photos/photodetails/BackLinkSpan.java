/*
 * Clickable text span that draws its range bold, white and without underline, and goes back only
 * once the presenter has finished its first load and the page was opened with source
 * "order_menu_page".
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class BackLinkSpan extends ClickableSpan {
    public final PhotoDetailsActivity activity;

    public BackLinkSpan(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The && check reads presenter.data only after presenter.initialized is true, which the first
     * successful opening load sets; before that, or for any other source, a tap is ignored.
     */
    @Override
    public void onClick(View textView) {
        // Go back only when opened from the order menu page
        if (activity.presenter.initialized && activity.presenter.data.source.equals("order_menu_page")) {
            activity.onBackPressed();
        }
    }

    /**
     * Runs when the span's text is drawn; the bold typeface and white color apply to this span's
     * range only, not to the rest of the text view.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Make link not underlined
        textPaint.setUnderlineText(false);
        activity.getApplicationContext();
        textPaint.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
        textPaint.setColor(ResourceUtils.getColor(R.color.color_white));
    }
}
