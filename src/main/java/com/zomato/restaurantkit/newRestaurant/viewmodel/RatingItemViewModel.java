package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * One block of the interstitial rating row (item_res_interstial_rating_block): its rating, colour,
 * place in the row and the row's horizontal padding, which the binding uses to size the block.
 */
public final class RatingItemViewModel extends ViewModel {
    public double rating;
    public ColorData ratingColor;
    public int position;
    public int itemCount;
    public int horizontalPadding;

    public RatingItemViewModel(double rating, ColorData ratingColor, int position, int itemCount, int horizontalPadding) {
        this.rating = rating;
        this.ratingColor = ratingColor;
        this.position = position;
        this.itemCount = itemCount;
        this.horizontalPadding = horizontalPadding;
        notifyChange();
    }
}
