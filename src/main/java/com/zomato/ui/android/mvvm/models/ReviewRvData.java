/*
 * Wraps one Review, with an optional resource id, so a recycler adapter can treat it as a list
 * item of a fixed view type.
 */
package com.zomato.ui.android.mvvm.models;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.zdatakit.restaurantModals.Review;

/**
 * Class to provide review data to adapter
 */
public class ReviewRvData implements RecyclerItemData, UniversalRvData {

    public Review review;

    public int resId;

    /**
     * With this constructor resId keeps its default 0.
     */
    public ReviewRvData(Review review) {
        this.review = review;
    }

    public int getResId() {
        return resId;
    }

    public com.zomato.zdatakit.restaurantModals.Review getReview() {
        return review;
    }

    @Override
    public int getType() {
        // Every instance reports type 1, whatever review it carries.
        return 1;
    }

    public ReviewRvData(Review review, int resId) {
        this.review = review;
        this.resId = resId;
    }
}
