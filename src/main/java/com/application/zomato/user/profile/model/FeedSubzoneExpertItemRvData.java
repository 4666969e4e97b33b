package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.data.feed.FeedObject;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * A feed entry for a user's expert story in a subzone, taken from the first object of the news
 * feed story that carries one.
 */
public class FeedSubzoneExpertItemRvData extends FeedHeaderItemRvData {

    public static final int TYPE = 3;

    public ExpertSubzone expertSubzone;
    public String groupId;
    /** The story's author, the same user the header shows. */
    public UserCompact userCompact;

    public FeedSubzoneExpertItemRvData(NewsFeed newsFeed, FeedHeaderSnippet.Type type) {
        super(null, newsFeed == null ? null : newsFeed.getUser(), type);
        if (newsFeed != null) {
            groupId = newsFeed.getGroupId();
            userCompact = newsFeed.getUser();
            if (newsFeed.getObjects() != null) {
                for (FeedObject object : newsFeed.getObjects()) {
                    if (object != null && object.getExpertSubzone() != null) {
                        expertSubzone = object.getExpertSubzone();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        return expertSubzone == null ? null : expertSubzone.getUniqueId();
    }

    @Override
    public String getShareMessage() {
        return null;
    }
}
