package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

/**
 * The page header row of a feed list: a title with a subtitle under it.
 */
public class FeedPageHeader extends PageHeaderItem implements FeedRecyclerViewData {

    public FeedPageHeader(String pageTitle, String pageSubtitle) {
        super(pageTitle, pageSubtitle);
        // The feed adapters' page header row (ExpertViewHolderFactory's case 500)
        setType(500);
    }

    /**
     * One header per page, so its title serves as its id.
     */
    @Override
    public String getId() {
        return pageTitle;
    }
}
