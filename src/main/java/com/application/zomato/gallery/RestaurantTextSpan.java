/*
 * Clickable text span for one photo position in a ZGallery. A click opens that photo's restaurant
 * page, unless the gallery came from a restaurant page and is not set to open it directly, in
 * which case it goes back. The span draws bold and white with no underline.
 */
package com.application.zomato.gallery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class RestaurantTextSpan extends ClickableSpan {
    public final int position;
    public final ZGallery gallery;

    public RestaurantTextSpan(ZGallery gallery, int position) {
        this.gallery = gallery;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The page opens if openRestaurantDirectly is true, or if source and navigate both differ
        // from "restaurant_page". A null navigate passes as different; source is read without a
        // null check.
        if (this.gallery.openRestaurantDirectly || (!this.gallery.source.equals("restaurant_page") && (this.gallery.navigate == null || !this.gallery.navigate.equals("restaurant_page")))) {
            Bundle b = new Bundle();
            b.putString("Source", "activity");
            b.putInt("res_id", this.gallery.photos.get(this.position).getRestaurant().getId());
            b.putSerializable("Restaurant", this.gallery.photos.get(this.position).getRestaurant().getStrippedDownRestaurantObject(this.gallery.photos.get(this.position).getRestaurant()));
            ZGallery.openRestaurantPage(this.gallery, b);
            return;
        }
        this.gallery.onBackPressed();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        this.gallery.getApplicationContext();
        ds.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
        ds.setColor(this.gallery.getResources().getColor(R.color.color_white));
    }
}
