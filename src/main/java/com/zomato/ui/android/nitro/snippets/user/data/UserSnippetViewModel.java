/*
 * Holds the bindable state for a user snippet: display text, image URL, follow and verified flags,
 * separator settings, margins and colours, as public fields with defaults. setItem copies a
 * UserSnippetData into those fields and notifies the binding per property and then for all
 * properties. updateFollowersString and setShowBottomSeparator each change one value and notify on
 * their own. Fields assigned directly from outside send no notification, so the caller has to
 * notify or rebind afterwards.
 */
package com.zomato.ui.android.nitro.snippets.user.data;

import android.view.ViewGroup;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class UserSnippetViewModel<T extends UserSnippetData> extends ItemViewModel {

    // Core Data Fields
    public String userName;
    public String userImageUrl;
    public String userReviewsFollowersString;
    public boolean userFollowingBack;

    public boolean verified;

    public int bottomSeparatorType = 1;
    public boolean showBottomSeparator = false;
    /**
     * Margin and colour defaults are read through ResourceUtils each time an instance is created.
     */
    public int bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    public int textContainerBottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8);
    public boolean showTopSeparator = true;
    public boolean showFollowButton = true;
    public int topSeparatorType = 1;
    public int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public String emptyText = "";
    public boolean emptyTextVisibility;
    public int emptyTextColor;
    /**
     * The number shown beside the name, such as a leaderboard level.
     */
    public int timestamp;

    /**
     * Colour of the icon, followers and info texts.
     */
    public int textColor = ResourceUtils.getColor(R.color.sushi_grey_500);

    @Override
    public final void setItem(Object item) {
        // T erases to UserSnippetData, so an item of any other type throws ClassCastException
        // here.
        T data = (T) item;
        // A null item leaves every current value unchanged and sends no notification.
        if (data == null) {
            return;
        }
        this.userName = data.getUserName();
        this.userReviewsFollowersString = data.getUserFollowersReviewsString();
        this.userImageUrl = data.getUserImageUrl();
        this.showBottomSeparator = data.isShowBottomSeparator();
        this.showTopSeparator = data.getShowTopSeparator();
        this.showFollowButton = data.getShowFollowButton();
        this.userFollowingBack = data.isUserFollowingBack();
        data.getFollowButtonText();
        this.verified = data.isVerified();
        this.topSeparatorType = data.getTopSeparatorType();

        notifyPropertyChanged(666);
        this.bottomSeparatorType = data.getBottomSeparatorType();
        notifyPropertyChanged(54);
        data.getAddBackground();
        this.bottomSeparatorStartMargin = data.getBottomSeparatorStartMargin();
        notifyPropertyChanged(53);
        this.textContainerBottomMargin = data.getTextContainerBottomMargin();
        notifyPropertyChanged(636);
        // Signals that every property changed, which covers the fields copied above without their
        // own notification.
        notifyChange();
    }

    public final void updateFollowersString(int userReviewsCount, int userFollowers, int userBlogsCount) {
        // Strict comparison, so ties go to reviews: reviews 3 and blogs 3 give the reviews
        // wording, while blogs 4 gives the blogs wording.
        if (userBlogsCount > userReviewsCount) {
            userReviewsFollowersString = ResourceUtils.getFormattedString(R.string.blogs_followers_string, userBlogsCount, userFollowers);
            notifyPropertyChanged(679);
        } else {
            userReviewsFollowersString = ResourceUtils.getFormattedString(R.string.reviews_followers_string, userReviewsCount, userFollowers);
            notifyPropertyChanged(679);
        }
    }

    /**
     * Both true and false values send notifications to the binding.
     */
    public final void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
        // A true value sends only the general notification, while a false value also sends the
        // property-specific one below.
        if (showBottomSeparator) {
            notifyChange();
            return;
        }
        this.showBottomSeparator = showBottomSeparator;
        notifyChange();
        notifyPropertyChanged(532);
    }

}
