/*
 * Holds the display fields of one suggested user row, copied from a User and refreshed by
 * updateCounts after a follow changes the counts.
 */
package com.application.zomato.nitro.findFriends;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class UserSnippetRvData extends CustomRecyclerViewData {
    public String name;
    public String thumbUrl;
    /**
     * isLast is set by the adapter on the final row; showSeparator defaults to true.
     */
    public boolean isFollowed, isLast = false, showSeparator = true, isVerified = false;
    public String countsText;

    public UserSnippetRvData(User userEntity) {
        super();
        name = userEntity.get_name();
        thumbUrl = userEntity.get_thumb_image();
        isFollowed = userEntity.getFollowedByBrowser();
        updateCounts(userEntity.getReviewsCount(), userEntity.getFollowersCount(), userEntity.getBlogsCount());
        ResourceUtils.getString(R.string.user_snippet_follow);
        isVerified = userEntity.isVerifiedUser();
    }

    /**
     * Blogs replace reviews in the text only when strictly more numerous: 5 blogs and 3 reviews
     * with 10 followers give the blogs string with 5 and 10, while 4 blogs and 4 reviews give the
     * reviews string.
     */
    public final void updateCounts(final int reviewCount, final int followersCount, final int blogCount) {
        if (blogCount > reviewCount) {
            countsText = ResourceUtils.getFormattedString(R.string.blogs_followers_string, blogCount, followersCount);
        } else {
            countsText = ResourceUtils.getFormattedString(R.string.reviews_followers_string, reviewCount, followersCount);
        }
    }
}
