package com.zomato.ui.android.restaurantCarousel;

import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * Carousel view model handed out by the SDK's communicator; it keeps the page to open at, the
 * auto-scroll flag and the carousel height that its renderer and curator set.
 */
public abstract class BaseCarouselViewModel extends ItemViewModel implements RestaurantCarouselViewModel {

    private int currentPosition = 0;
    private boolean autoScroll = false;
    private int carouselHeight = 0;

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean getAutoScroll() {
        return autoScroll;
    }

    @Override
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public int getCarouselHeight() {
        return carouselHeight;
    }

    @Override
    public void setCarouselHeight(int height) {
        this.carouselHeight = height;
        notifyChange();
    }
}
