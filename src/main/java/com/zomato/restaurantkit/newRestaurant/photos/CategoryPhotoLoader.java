/*
 * Loads one page of a restaurant's category photos. It must be subclassed by PhotoPageLoader,
 * because loadMore casts itself to that type to reach the adapter list and mediaCount. loadMore
 * first reserves list slots for the page and then sends the request through CategoryPhotosApi.
 * CategoryPhotosCallback answers through onPhotosLoaded.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.adapters.PhotoPageLoader;
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity;

import java.util.ArrayList;

public abstract class CategoryPhotoLoader {
    public int resId;
    public int offset;
    public int limit;
    public String category;

    public CategoryPhotoLoader(int resId, int offset, int limit, String category) {
        this.resId = resId;
        this.offset = offset;
        this.limit = limit;
        this.category = category;
    }

    public final void loadMore() {
        int size = limit;
        // Put placeholders over the requested range; if the list is too short, pad it with nulls instead
        for (int i = offset + ((PhotoPageLoader) this).mediaCount, end = i + size; i < end; i++) {
            try {
                ((PhotoPageLoader) this).adapter.items.set(i, new CarouselViewEntity("clickable_photo", null, null));
            } catch (Exception e) {
                for (int add = ((PhotoPageLoader) this).adapter.items.size(); add < end; add++) {
                    ((PhotoPageLoader) this).adapter.items.add(add, null);
                }
                break;
            }
        }
        ((PhotoPageLoader) this).adapter.items.size();

        CommonsKitHelper.createService(CategoryPhotosApi.class)
                .getCategoryPhotos(resId, offset, limit, category, NetworkUtils.getRequestParams())
                .enqueue(new CategoryPhotosCallback((PhotoPageLoader) this));
    }

    /**
     * CategoryPhotosCallback calls this with the page's photos, which may be empty, and the
     * loader's offset as read when the reply arrives.
     */
    public abstract void onPhotosLoaded(ArrayList photosList, int index);
}
