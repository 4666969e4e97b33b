/*
 * Restaurant link span that also obeys openRestaurantDirectly. When that flag is set, or when
 * neither source nor navigate is restaurant_page, it opens the restaurant page with only res_id.
 * Otherwise it goes back.
 */
package com.application.zomato.gallery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class RestaurantLinkSpan2 extends ClickableSpan {
    public final ZGallery gallery;
    public final int position;

    public RestaurantLinkSpan2(ZGallery zGallery, int photoPosition) {
        this.gallery = zGallery;
        this.position = photoPosition;
    }

    @Override
    public final void onClick(View view) {
        // For example, a source of restaurant_page with the flag false goes back, while the same
        // source with the flag true opens the page.
        if (this.gallery.openRestaurantDirectly || (!this.gallery.source.equals("restaurant_page") && (this.gallery.navigate == null || !this.gallery.navigate.equals("restaurant_page")))) {
            Bundle bundle = new Bundle();
            bundle.putString("Source", "activity");
            // Only the restaurant id goes into the bundle; no Restaurant object is added.
            bundle.putInt("res_id", this.gallery.photos.get(this.position).getRestaurant().getId());
            ZGallery.openRestaurantPage(this.gallery, bundle);
            return;
        }
        this.gallery.getClass();
        this.gallery.onBackPressed();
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
