package com.application.zomato.gallery;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class UserLinkSpan extends ClickableSpan {
    public final ZGallery gallery;
    public final int userId;

    public UserLinkSpan(ZGallery zGallery, int id) {
        this.gallery = zGallery;
        this.userId = id;
    }

    @Override
    public final void onClick(View view) {
        // From a user page, or headed back to this same user, it returns RESULT_OK and goes
        // back instead of stacking a profile. Coming from a user page goes back whatever the id.
        if (this.gallery.source.equals("user_page") || !(this.gallery.navigate == null || !this.gallery.navigate.equals("user_page") || this.gallery.navUserId != this.userId)) {
            this.gallery.setResult(Activity.RESULT_OK);
            this.gallery.getClass();
            this.gallery.onBackPressed();
            return;
        }
        ZGallery.openUserProfile(this.gallery, this.userId);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        this.gallery.getApplicationContext();
        textPaint.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
        textPaint.setColor(this.gallery.getResources().getColor(R.color.color_white));
    }
}
