/*
 * Loads photos for carousel positions that have no entry yet and writes them into the adapter's
 * items as clickable_photo entries. The range the loader is created with leaves out media entries.
 * Results are therefore shifted by mediaCount back to carousel indices before the adapter is
 * refreshed and the waiting holder is bound.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.photos.CategoryPhotoLoader;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

public final class PhotoPageLoader extends CategoryPhotoLoader {

    public final CarouselPagerAdapter adapter;
    public final int mediaCount;
    public final CarouselPagerAdapter.PhotoViewHolder holder;

    public PhotoPageLoader(CarouselPagerAdapter adapter, int preloadWindow, int start, int limit, String source, int adCount, CarouselPagerAdapter.PhotoViewHolder holder) {
        super(preloadWindow, start, limit, source);
        this.adapter = adapter;
        this.mediaCount = adCount;
        this.holder = holder;
    }

    @Override
    public final void onPhotosLoaded(ArrayList result, int startOffset) {
        // For example, with two media entries before the page, an offset of 3 becomes carousel
        // position 5, and later photos follow at 6 and onward.
        startOffset += mediaCount;
        if (!ListUtils.isEmpty(result) && adapter.items != null) {
            for (int index = 0; index < result.size(); index++) {
                int pos = startOffset + index;
                // Positions that already hold an entry are overwritten and later ones appended. An
                // empty result or null items changes nothing and binds nothing.
                if (pos < adapter.items.size()) {
                    adapter.items.set(pos, new CarouselViewEntity("clickable_photo", null, (ZPhotoDetails) result.get(index)));
                } else {
                    adapter.items.add(new CarouselViewEntity("clickable_photo", null, (ZPhotoDetails) result.get(index)));
                }
            }
            adapter.notifyDataSetChanged();
            // bindItem at the first written position loads that photo into the holder that started
            // the preload.
            adapter.bindItem(startOffset, holder);
        }
        if (adapter.items != null) {
            adapter.items.size();
        }
    }

}
