/*
 * Clickable span for gallery text that does nothing when tapped but draws its text in bold white
 * with no underline.
 */
package com.application.zomato.gallery;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class GalleryTextSpan extends ClickableSpan {
    public final ZGallery gallery;

    public GalleryTextSpan(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The superclass sets the link colour and an underline first; both are overridden by the
        // lines below.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        this.gallery.getApplicationContext();
        textPaint.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
        textPaint.setColor(this.gallery.getResources().getColor(R.color.color_white));
    }
}
