package com.application.zomato.user.profile.model;

import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

/**
 * A section header row of a feed list (for example "Photos" or "Reviews" on an expert's page),
 * like FeedPageHeader is the page header row. Its title serves as its id.
 */
public class FeedSectionHeaderRvData extends SectionHeaderRvData implements FeedRecyclerViewData {

    public FeedSectionHeaderRvData(String title, String subTitle, String actionText, boolean showSeparator) {
        super(title, subTitle, actionText, showSeparator);
        // The feed adapters' section header row (ExpertViewHolderFactory's case 501)
        setType(501);
    }

    @Override
    public String getId() {
        return getTitle();
    }
}
