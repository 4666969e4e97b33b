package com.application.zomato.user.profile.model;

import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

/**
 * The loading / no-content overlay shown as the last row of the feed list.
 */
public class FeedNitroOverlayData extends NitroOverlayData implements FeedRecyclerViewData {

    public static final int TYPE = 1015;

    @Override
    public int getType() {
        return TYPE;
    }
}
