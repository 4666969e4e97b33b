/*
 * Restaurant link span that goes back when the gallery came from, or is set to navigate to, the
 * restaurant page. Otherwise it opens the restaurant page with res_id and a stripped-down
 * Restaurant for the photo at the stored position. Unlike RestaurantBundleSpan, its click has no
 * try/catch.
 */
package com.application.zomato.gallery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class RestaurantOpenSpan extends ClickableSpan {
    public final ZGallery gallery;
    public final int position;

    public RestaurantOpenSpan(ZGallery zGallery, int photoPosition) {
        this.gallery = zGallery;
        this.position = photoPosition;
    }

    @Override
    public final void onClick(View view) {
        // Only source is compared without a null check; a null navigate counts as not matching.
        if (this.gallery.source.equals("restaurant_page") || !(this.gallery.navigate == null || !this.gallery.navigate.equals("restaurant_page"))) {
            this.gallery.getClass();
            this.gallery.onBackPressed();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Source", "activity");
        bundle.putInt("res_id", this.gallery.photos.get(this.position).getRestaurant().getId());
        // The photo's restaurant goes through getStrippedDownRestaurantObject before it is stored
        // as a Serializable.
        bundle.putSerializable("Restaurant", this.gallery.photos.get(this.position).getRestaurant().getStrippedDownRestaurantObject(this.gallery.photos.get(this.position).getRestaurant()));
        ZGallery.openRestaurantPage(this.gallery, bundle);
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
