/*
 * Journey photo item with the restaurant-only header, built from a news feed, a photo list or one
 * photo, that always asks for its feed type to be shown.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.user.profile.model.FeedPhotoItemRvData;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;
import java.util.Collections;

public class UserJourneyPhotoItemRvData extends FeedPhotoItemRvData {

    public UserJourneyPhotoItemRvData(NewsFeed newsFeed) {
        super(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyPhotoItemRvData(ArrayList<ZPhotoDetails> photoDetailsArrayList) {
        super(photoDetailsArrayList, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyPhotoItemRvData(ZPhotoDetails photoDetails) {
        // A null photo becomes an empty list, otherwise a new one-element ArrayList, so the list
        // constructor always gets a non-null list.
        this(photoDetails == null ? new ArrayList<ZPhotoDetails>() : new ArrayList<>(Collections.singletonList(photoDetails)));
    }

    @Override
    public boolean shouldShowFeedType() {
        return true;
    }
}
