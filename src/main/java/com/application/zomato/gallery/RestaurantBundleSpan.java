/*
 * Clickable restaurant-name span in the gallery. If the gallery came from the restaurant page, or
 * its navigate value is restaurant_page, a tap just goes back. Otherwise the tap opens the
 * restaurant page with the id and a stripped-down copy of the restaurant for the photo at the
 * stored position. It draws its text bold and white with no underline.
 */
package com.application.zomato.gallery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class RestaurantBundleSpan extends ClickableSpan {
    public final ZGallery gallery;
    public final int restaurantId;
    public final int position;

    public RestaurantBundleSpan(ZGallery zGallery, int resId, int photoPosition) {
        this.gallery = zGallery;
        this.restaurantId = resId;
        this.position = photoPosition;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A null navigate counts as not matching. An exception here or below, such as a null
            // source or a position outside the list, is caught and logged, and the tap then does
            // nothing.
            if (this.gallery.source.equals("restaurant_page") || !(this.gallery.navigate == null || !this.gallery.navigate.equals("restaurant_page"))) {
                this.gallery.getClass();
                this.gallery.onBackPressed();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("Source", "activity");
            bundle.putInt("res_id", this.restaurantId);
            // The photo's restaurant goes through getStrippedDownRestaurantObject and is stored as
            // a Serializable under Restaurant.
            bundle.putSerializable("Restaurant", this.gallery.photos.get(this.position).getRestaurant().getStrippedDownRestaurantObject(this.gallery.photos.get(this.position).getRestaurant()));
            ZGallery.openRestaurantPage(this.gallery, bundle);
        } catch (Throwable th) {
            ExceptionLogger.logException(th);
        }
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
