/*
 * Backs a row of menu thumbnails from MenuThumbData. The data's image URLs act as indexed tags,
 * and the bottom text offers to see all of them. Removing a tag forwards the index with the data's
 * menus and titles to the RestaurantListListener.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.recyclerview.adapters.RestaurantListListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewTagsViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

import java.util.List;

public final class MenuThumbViewModel extends ItemViewModel implements ReviewTagsViewModel {

    public RestaurantListListener adapter;
    public MenuThumbData thumbData;

    public MenuThumbViewModel(RestaurantListListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean isTagSelected(int index) {
        return !ListUtils.isNullOrEmpty(getImageUrls()) && getImageUrls().size() > index;
    }

    @Override
    public final String getTagText(int index) {
        return !ListUtils.isNullOrEmpty(getImageUrls()) && getImageUrls().size() > index
                ? getImageUrls().get(index) : "";
    }

    public final List<String> getImageUrls() {
        // Null when no data is set, which every caller here treats the same as an empty list.
        return thumbData != null ? thumbData.getImageUrls() : null;
    }

    @Override
    public final boolean hasMoreResults() {
        // More than five URLs: six gives true, five gives false.
        return !ListUtils.isNullOrEmpty(getImageUrls()) && getImageUrls().size() > 5;
    }

    @Override
    public final void removeTagAt(int index) {
        if (adapter != null && thumbData != null) {
            // Nothing is forwarded until setItem has supplied data.
            adapter.onOptionsChanged(index, thumbData.getMenus(), thumbData.getTitles());
        }
    }

    @Override
    public final String getBottomText() {
        // Three URLs give see_all_n formatted with 3, and none give an empty string.
        return !ListUtils.isNullOrEmpty(getImageUrls()) ?
                ResourceUtils.getStringWithCount(R.string.see_all_n, getImageUrls().size()) : "";
    }

    @Override
    public final void setItem(Object rawItem) {
        MenuThumbData item = (MenuThumbData) rawItem;
        thumbData = item;
        notifyChange();
    }

}
