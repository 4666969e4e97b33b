/*
 * Backs a restaurant photo and video carousel for data binding. setItem receives a
 * RestaurantCarouselData. On the first call with items it builds a CarouselPagerAdapter and
 * registers itself as that adapter's host, selection callback and page listener; on later calls it
 * refills the same adapter in place. It then copies the display fields and recomputes the previous
 * and next arrows. resetState and showNext raise the loading flag, and the adapter lowers it
 * through onFirstImageLoaded. trackImpression logs each entity at most once by marking it tracked.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.adapters.CarouselPagerAdapter;
import com.zomato.ui.android.restaurantCarousel.BrandDataHolder;
import com.zomato.ui.android.restaurantCarousel.CarouselInteractionListener;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselData;
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.List;

public final class RestaurantPhotosViewModel
        extends com.zomato.ui.android.restaurantCarousel.BaseCarouselViewModel
        implements RestaurantCarouselViewModel,
        CarouselPagerAdapter.CarouselHost,
        CarouselPagerAdapter.CarouselSelectionCallback,
        CarouselPagerAdapter.PageSelectListener {

    public CarouselInteractionListener photoListener;
    public boolean isSingle = true;
    public int photoCount;
    public boolean loading = false;
    public boolean visible = true;
    public String title;
    public String subtitle;
    public BrandDataHolder brandData;
    public int offset = 0;
    public int count = 0;
    public boolean orderMode = false;
    public boolean showBadge = false;
    public FakeReviewsHeaderBanner header;
    public String imageUrl = "";
    public String videoTitle = "";
    public Float aspectRatio = 0f;
    public CarouselPagerAdapter adapter;
    public int position = 0;
    public String fallbackUrl = "";
    public int width = 0;
    public boolean hasNext = false;
    public boolean hasPrevious = false;

    public RestaurantPhotosViewModel(CarouselInteractionListener photoListener) {
        this.photoListener = photoListener;
        // The carousel width is two thirds of the screen width, truncated to int; for example a
        // 1080 px screen gives 720.
        width = (int) (ViewUtils.getScreenWidth() / 1.5f);
    }

    /**
     * The photo carousel is driven by this view model itself.
     */
    public RestaurantPhotosViewModel getCarouselViewModel() {
        return this;
    }

    /**
     * Video taps in the carousel go to the photo listener when it also handles video interactions.
     */
    public com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionListener getCarouselVideoInteraction() {
        // Any listener that does not implement the video interface, including a null listener,
        // yields null.
        return photoListener instanceof com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionListener
                ? (com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionListener) photoListener
                : null;
    }

    @Override
    public void resetState() {
        // Offset is set to -1 here and to 1 in showNext; the next setItem overwrites it with
        // data.offset.
        setLoading(true);
        setOffset(-1);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(574);
    }

    /**
     * Told by the pager adapter once page 0's image has been handled (loaded or failed, both pass
     * true): the carousel stops showing its loading state.
     */
    public void onFirstImageLoaded(boolean loaded) {
        setLoading(!loaded);
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public boolean isSingle() {
        return isSingle;
    }

    public void setHasNext(boolean hasNext) {
        // Returning early on an unchanged value avoids a notification and a rebind of the arrow
        // views; setHasPrevious does the same.
        if (this.hasNext == hasNext)
            return;
        this.hasNext = hasNext;
        notifyPropertyChanged(385);
    }

    public void setHasPrevious(boolean hasPrevious) {
        if (this.hasPrevious == hasPrevious)
            return;
        this.hasPrevious = hasPrevious;
        notifyPropertyChanged(384);
    }

    @Override
    public String getHeaderTitle() {
        return title;
    }

    @Override
    public void showNext() {
        setLoading(true);
        setOffset(1);
    }

    @Override
    public void setItem(Object item) {
        // A null item is ignored and every field keeps its earlier value.
        if (item == null) return;
        final RestaurantCarouselData data = (RestaurantCarouselData) item;
        aspectRatio = 1f;
        videoTitle = null;
        brandData = data.brandData;
        fallbackUrl = data.fallback;
        CarouselInteractionListener listener = photoListener;
        // The adapter is built only when the incoming list is non-empty; with an empty or null
        // list it stays null and the next setItem tries again.
        if (adapter == null) {
            if (!ListUtils.isNullOrEmpty(data.items)) {
                ArrayList<CarouselViewEntity> displayData =
                        new ArrayList<>(data.nextEnabled ? 1 : data.items.size());
                // With next disabled only the first item is shown and the preload count is 1;
                // otherwise all items are shown and the total photo count is passed on.
                if (!data.nextEnabled) {
                    displayData.add(data.items.get(0));
                } else {
                    displayData.addAll(data.items);
                }
                int preloadCount = 1;
                if (data.nextEnabled) {
                    preloadCount = data.totalPhotoCount;
                }
                adapter = new CarouselPagerAdapter(
                        displayData,
                        preloadCount,
                        data.resId,
                        data.config,
                        data.key,
                        data.tracked,
                        data.aspectHolderList);
                adapter.loadImmediately = data.immediateLoad;
                if (listener != null)
                    adapter.pageListener = listener::onCurrentItemChanged;
            }
            // Once the adapter exists, page 0 is logged at once, because no page-change callback
            // fires for the first page.
            if (adapter != null) {
                adapter.host = this;
                adapter.selectionCallback = this;
                adapter.pageListener = this;
                trackImpression(0);
            }
            notifyPropertyChanged(90);
        } else {
            // Later updates keep the same adapter instance and replace its items in place; a null
            // or empty list leaves it empty before refreshItems.
            adapter.totalCount = data.totalPhotoCount;
            adapter.resId = data.resId;
            List<CarouselViewEntity> items = data.items;
            adapter.items.clear();
            if (!ListUtils.isNullOrEmpty(items)) {
                adapter.items.addAll(items);
            }
            adapter.refreshItems();
        }

        // Visibility follows the first item's type: "media" shows the carousel and any other type
        // hides it. A null or empty list leaves visibility unchanged.
        if (data.items != null) {
            if (data.items.size() > 0) {
                CarouselViewEntity viewEntity = data.items.get(0);
                if (viewEntity != null &&
                        viewEntity.getType() != null &&
                        viewEntity.getType().equals("media")) {
                    setVisible(true);
                } else { setVisible(false); }
            }
        }
        notifyPropertyChanged(526);
        photoCount = data.totalPhotoCount;
        isSingle = !data.nextEnabled;
        offset = data.offset;
        count = data.count;
        orderMode = data.orderMode;
        showBadge = data.showBadge;
        header = data.banner;
        // This reads adapter.totalCount, so it must run after the adapter step above; with no
        // adapter the arrows keep their old state.
        updateNavigation(offset);
        imageUrl = data.defaultImage;
        title = data.titleData != null ? data.titleData.getText() : null;
        subtitle = data.subtitleData != null ?
                data.subtitleData.getText() : null;
        // The plain field writes above send no notifications, so one notifyChange refreshes every
        // binding together.
        notifyChange();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onRecycled() {

    }

    @Override
    public int getTopSpacing() {
        int spacing = R.dimen.sushi_spacing_mini;
        // The brand holder carries no coupon title, so the zero spacing is never picked
        if (brandData != null
                && !TextUtils.isEmpty(null)) {
            spacing = R.dimen.dimen_0;
        }
        return ResourceUtils.getDimensionPixelSize(spacing);
    }

    @Override
    public String getBannerTitle() {
        return (header != null && header.getTitle() != null) ? header.getTitle() : "";
    }

    @Override
    public String getBannerSubtitle() {
        return (header != null && header.getSubtitle() != null) ? header.getSubtitle() : "";
    }

    @Override
    public String getBannerImage() {
        return (header != null && header.getImage() != null) ? header.getImage() : "";
    }

    @Override
    public int getTitleColor() {
        // Banner colours are parsed from the header when one is set. Without a header the title
        // and subtitle are white and the background is red.
        return header != null ? CommonLib.parseColor(header.getTitleColor()) :
                ResourceUtils.getColor(R.color.sushi_color_white);
    }

    @Override
    public int getSubtitleColor() {
        return header != null ? CommonLib.parseColor(header.getSubtitleColor()) :
                ResourceUtils.getColor(R.color.sushi_color_white);
    }

    @Override
    public int getBackgroundColor() {
        return header != null ? CommonLib.parseColor(header.getBackgroundColor()) :
                ResourceUtils.getColor(R.color.sushi_color_red);
    }

    @Override
    public String getBrandId() {
        return brandData != null ? null : "";
    }

    @Override
    public CarouselPagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isGalleryEnabled() {
        // Order mode disables the gallery; onSeeAllPhotosClicked uses the same flag.
        return !orderMode;
    }

    @Override
    public String getActionText() {
        // Order mode shows a 1-based counter. For example, position 2 with photoCount 5 formats 3
        // and 5, and a count of 1 or less gives empty text.
        if (orderMode) {
            int current = position + 1;
            int total = photoCount;
            if (total > 1)
                return ResourceUtils.getFormattedString(R.string.order_multiple_photo, current, total);
            return "";
        }
        return ResourceUtils.getString(R.string.view_gallery);
    }

    @Override
    public Integer getBadgeVisibility() {
        return showBadge ? View.VISIBLE : View.GONE;
    }

    @Override
    public HeaderAnimationTask getAnimationTask() {
        return new HeaderAnimationTask(this);
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
        notifyPropertyChanged(350);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getOverlayColor() {
        return ResourceUtils.getColorWithAlpha(0.7f, R.color.sushi_black);
    }

    @Override
    public int getTitleVisibility() {
        return TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getVideoTitle() {
        return videoTitle;
    }

    @Override
    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getFooterVisibility() {
        // The footer is shown when either the title or the subtitle is non-empty, and hidden only
        // when both are empty.
        if (getTitleVisibility() == View.VISIBLE ||
                getSubtitleVisibility() == View.VISIBLE)
            return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public String getSubtitleText() {
        return subtitle;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(571);
        // Hiding the carousel also clears both arrows; showing it leaves them as they were.
        if (!this.visible) {
            setHasPrevious(false);
            setHasNext(false);
        }
    }

    @Override
    public int getDefaultColor() {
        return ResourceUtils.getColor(R.color.sushi_white);
    }

    @Override
    public String getImageUrl() {
        // The image source falls back in order: imageUrl, then fallbackUrl but only at position 0,
        // then a bundled vector resource string.
        if (TextUtils.isEmpty(imageUrl)) {
            if (position == 0 && !TextUtils.isEmpty(fallbackUrl))
                return fallbackUrl;
            return "vector://2131231235";
        }
        return imageUrl;
    }

    @Override
    public void onPhotoClicked(int position) {
        // The listener receives the tapped index and the adapter's whole item list, which is
        // stored as a serializable extra.
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        ArrayList<CarouselViewEntity> items = adapter.items;
        bundle.putSerializable("PhotosList", items);
        photoListener.onPhotoClicked(bundle);
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void onSeeAllPhotosClicked() {
        if (photoListener != null && !orderMode) {
            photoListener.onSeeAllPhotos();
        }
    }

    /**
     * With totalCount 3, index 0 shows only next, index 1 shows both, and index 2 shows only
     * previous. With totalCount 1 and index 0, neither arrow is shown.
     */
    public void updateNavigation(int currentIndex) {
        if (adapter != null) {
            if (currentIndex == 0 || adapter.totalCount == 1) {
                setHasPrevious(false);
            } else {
                setHasPrevious(true);
            }
            if (currentIndex == (adapter.totalCount - 1)) {
                setHasNext(false);
            } else {
                setHasNext(true);
            }
        }
    }

    // Logs an impression once per carousel entity
    public void trackImpression(int position) {
        // The entity is looked up by index in the adapter's current items.
        CarouselViewEntity entity = adapter.items.get(position);
        if (entity != null && !entity.isTracked()) {
            // Marking the entity before logging means later calls for the same entity log nothing,
            // even when its type logs no event.
            entity.setTracked(true);
            // Only "clickable_photo" entities with photo details and "media" entities with video
            // data send an event; var2 tells image from video.
            if (entity.getType() != null &&
                    entity.getType().equals("clickable_photo")) {
                ZPhotoDetails details = entity.getPhoto();
                if (details != null) {
                    String url = details.getUrl();
                    // A missing URL is sent as an empty string.
                    if (url == null)
                        url = "";
                    int resId = adapter.resId;
                    EventRecord.Builder builder = new EventRecord.Builder();
                    builder.eventName = "ResOBPImpression";
                    builder.var1 = String.valueOf(resId);
                    builder.var2 = "image";
                    builder.var3 = String.valueOf(position);
                    builder.var4 = url;
                    builder.track();
                }
            } else if (entity.getType() != null &&
                    entity.getType().equals("media")) {
                NetworkVideoData network = entity.getVideo();
                if (network != null) {
                    String url = network.getUrl();
                    if (url == null)
                        url = "";
                    int resId = adapter.resId;
                    EventRecord.Builder builder = new EventRecord.Builder();
                    builder.eventName = "ResOBPImpression";
                    builder.var1 = String.valueOf(resId);
                    builder.var2 = "video";
                    builder.var3 = String.valueOf(position);
                    builder.var4 = url;
                    builder.track();
                }
            }
        }
    }
}
