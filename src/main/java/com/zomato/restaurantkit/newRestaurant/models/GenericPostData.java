package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.zdatakit.restaurantModals.GenericPost;

/**
 * A generic post of a restaurant (title, photos, description) as a feed row; view type 125.
 */
public class GenericPostData implements FeedRecyclerViewData {

    public static final int TYPE = 125;

    public GenericPost genericPost;
    public int resId;

    public GenericPostData(GenericPost genericPost, int resId) {
        this.genericPost = genericPost;
        this.resId = resId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        return genericPost == null ? null : genericPost.getPostId();
    }
}
