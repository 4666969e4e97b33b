package com.application.zomato.gallery;

import android.os.Bundle;
import android.view.View;

/**
 * Tap on the restaurant image of an owner upload: opens the current photo's restaurant, or goes
 * back when the gallery came from (or leads to) the restaurant page, as RestaurantOpenSpan does.
 */
public final class RestaurantImageClickListener implements View.OnClickListener {
    public final ZGallery gallery;

    public RestaurantImageClickListener(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(View view) {
        if (this.gallery.source.equals("restaurant_page") || !(this.gallery.navigate == null || !this.gallery.navigate.equals("restaurant_page"))) {
            this.gallery.onBackPressed();
            return;
        }
        int position = this.gallery.photoPager.getCurrentItem();
        if (this.gallery.photos.size() > position && this.gallery.photos.get(position) != null && this.gallery.photos.get(position).getRestaurant() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Source", "activity");
            bundle.putInt("res_id", this.gallery.photos.get(position).getRestaurant().getId());
            bundle.putSerializable("Restaurant", this.gallery.photos.get(position).getRestaurant().getStrippedDownRestaurantObject(this.gallery.photos.get(position).getRestaurant()));
            ZGallery.openRestaurantPage(this.gallery, bundle);
        }
    }
}
