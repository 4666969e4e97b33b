/*
 * Gives feed cards that carry a ShareableItem a shared ClickRouter and default colour and padding
 * values. The router is built once from the view model and the item action listener, and
 * getSearchViewHolder returns it. Subclasses supply the data through getData and override getters
 * as needed.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.android.zcommons.search.viewholders.ClickRouter;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.ShareableItem;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewsTabViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public abstract class BaseFeedViewModel2<T extends ShareableItem>
        extends ItemViewModel
        implements ReviewsTabViewModel, RestaurantHeaderViewModel {
    public ClickRouter helper;

    public BaseFeedViewModel2(ItemActionListener listener) {
        helper = new ClickRouter(10, this, listener);
    }

    @Override
    public int getCommentCount() {
        return -1;
    }

    @Override
    public final ClickRouter getSearchViewHolder() {
        return helper;
    }

    public abstract T getData();

    @Override
    public final int getReviewCount() {
        // In the subclasses here getPostCount returns View.VISIBLE (0) or View.GONE (8), so a
        // hidden share button yields the side padding dimension and a shown one yields 0.
        return getPostCount() != 0 ? ResourceUtils.getDimen(R.dimen.nitro_side_padding) : 0;
    }

    @Override
    public int getRatingCount() {
        return ResourceUtils.getColor(R.color.z_red);
    }

    public interface ItemActionListener {
        void onItemAction(ShareableItem itemData);
    }
}
