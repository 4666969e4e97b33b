/*
 * Keeps a RestaurantPhotosViewModel in step with the ViewPager. Each page selection records an
 * impression and stores the new position on the owner. Once the owner has an adapter, it also
 * refreshes navigation and tells the photo listener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import androidx.viewpager.widget.ViewPager;

/**
 * Listens to page changes of the viewpager
 */
public final class CarouselPageListener implements ViewPager.OnPageChangeListener {
    public final RestaurantPhotosViewModel owner;

    public CarouselPageListener(RestaurantPhotosViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        owner.trackImpression(position);
        owner.position = position;
        // Without an adapter, only the impression and the position are recorded.
        if (owner.adapter == null) {
            return;
        }
        owner.updateNavigation(position);
        owner.notifyPropertyChanged(128);
        if (owner.photoListener != null) {
            owner.photoListener.onCurrentItemChanged(position);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
