/*
 * Describes what the restaurant carousel layout binds to: an Observable that data binding watches,
 * whose implementers supply the pages, paging, banner, colours and pager adapter. The default
 * methods build the rest from those members, so an implementer overrides only what its carousel
 * needs. Header parts hide when their text is empty, the action button and arrows route to the
 * see-all, resetState and showNext calls, and the page indicator hides for a single page. The
 * position, auto-scroll and height setters do nothing unless overridden, as BaseCarouselViewModel
 * does.
 */
package com.zomato.ui.android.restaurantCarousel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;
import androidx.viewpager.widget.ViewPager;

import com.zomato.android.zcommons.view.nitro.nitroTooltip.HeaderAnimationTask;
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter;
import com.zomato.restaurantkit.newRestaurant.viewmodel.CarouselPageListener;

/**
 * View model bound to the restaurant carousel layout. Implementers hold the pages and paging
 * state; the header and arrow getters that only the layout reads fall back to the defaults below.
 */
public interface RestaurantCarouselViewModel extends Observable {

    void setItem(Object item);

    void resetState();

    boolean isLoading();

    void setLoading(boolean loading);

    float getAspectRatio();

    boolean isSingle();

    String getHeaderTitle();

    void showNext();

    void onViewAttached();

    void onViewDetached();

    void onRecycled();

    int getTopSpacing();

    String getBannerTitle();

    String getBannerSubtitle();

    String getBannerImage();

    int getTitleColor();

    int getSubtitleColor();

    int getBackgroundColor();

    String getBrandId();

    CarouselPagerAdapter getAdapter();

    boolean isGalleryEnabled();

    String getActionText();

    Integer getBadgeVisibility();

    // Implementers return their own Runnable task (RestaurantPhotosViewModel: restaurantkit HeaderAnimationTask).
    Runnable getAnimationTask();

    int getOffset();

    void setOffset(int offset);

    int getCount();

    int getPosition();

    int getOverlayColor();

    int getTitleVisibility();

    String getVideoTitle();

    int getSubtitleVisibility();

    int getFooterVisibility();

    String getSubtitleText();

    boolean isVisible();

    int getDefaultColor();

    String getImageUrl();

    void onPhotoClicked(int position);

    void setWidth(int width);

    int getWidth();

    void onSeeAllPhotosClicked();

    /** Page the pager opens at; implementers that keep one override both. */
    default int getCurrentPosition() {
        // Without an override the pager opens at getPosition; BaseCarouselViewModel returns its
        // own field instead, so there getPosition is not consulted.
        return getPosition();
    }

    /**
     * No-op by default, so a position set here is lost unless the implementer stores it.
     */
    default void setCurrentPosition(int currentPosition) {
    }

    default boolean getAutoScroll() {
        return false;
    }

    default void setAutoScroll(boolean autoScroll) {
    }

    /**
     * Dropped by default; BaseCarouselViewModel stores the height and calls notifyChange so bound
     * views re-read it.
     */
    default void setCarouselHeight(int height) {
    }

    default String getTitle() {
        return null;
    }

    default int getHeaderTitleVisibility() {
        // TextUtils.isEmpty treats null and an empty title alike, so a missing header title gives
        // GONE.
        return TextUtils.isEmpty(getHeaderTitle()) ? View.GONE : View.VISIBLE;
    }

    default String getHeaderLeftText() {
        return null;
    }

    default boolean isHeaderLeftTextVisible() {
        return !TextUtils.isEmpty(getHeaderLeftText());
    }

    default String getHeaderLeftIcon() {
        return null;
    }

    default int getHeaderLeftIconVisibility() {
        return TextUtils.isEmpty(getHeaderLeftIcon()) ? View.GONE : View.VISIBLE;
    }

    default float getHeaderLeftIconAlpha() {
        return 1f;
    }

    default String getHeaderRightText() {
        return null;
    }

    /**
     * Hidden by default even when getHeaderRightText returns text; an implementer must override
     * both to show the arrow.
     */
    default int getHeaderRightArrowVisibility() {
        return View.GONE;
    }

    /**
     * 0 as a colour int is fully transparent.
     */
    default int getRightArrowBgColor() {
        return 0;
    }

    default String getActionButtonText() {
        return getActionText();
    }

    default void onActionButtonClicked() {
        onSeeAllPhotosClicked();
    }

    /** A step back is resetState's offset of -1, a step forward is showNext's +1. */
    default void onLeftArrowClicked() {
        resetState();
    }

    default void onRightArrowClicked() {
        showNext();
    }

    default String getImageUri() {
        return getImageUrl();
    }

    default int getImagePlaceholderResId() {
        return 0;
    }

    default int getImagePadding() {
        return 0;
    }

    default int getColumnCount() {
        return 1;
    }

    /**
     * One column, stepped one page at a time.
     */
    default int getItemIncrement() {
        return 1;
    }

    default boolean isSmoothScroll() {
        return false;
    }

    /**
     * A single page shows no indicator; any other case does.
     */
    default boolean isPageIndicatorVisible() {
        return !isSingle();
    }

    default boolean isCollectionEnabled() {
        return false;
    }

    default int getTitleBottomMargin() {
        return 0;
    }

    default int getIconSize() {
        return 0;
    }

    default CarouselPageListener getPageScrollListener() {
        return null;
    }

    default ViewPager.PageTransformer getPageTransformer() {
        return null;
    }
}
