package com.application.zomato.user;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.tabs.TabItem;

/**
 * Keeps the followers tab, index 0 of tabDataList, in step with the count.
 */
public final class FollowersTabListener implements UserFollowFragment.FollowListener {
  public final UserFollowPagerAdapter tabs;
  public final UserFollowActivity activity;

  public FollowersTabListener(UserFollowActivity activity, UserFollowPagerAdapter tabs) {
    this.activity = activity;
    this.tabs = tabs;
  }

  @Override
  public void onFindFriendsClicked() {
    UserFollowActivity activity = this.activity;
    UserTracker.trackEvent(UserTracker.INSTANCE, "user_network_following", "user_network_page", "tapped_find_foodies", null, null, "button_tap", 88);
    activity.openFindFriends();
  }

  @Override
  public void onCountUpdated(int followingCount) {
    TabItem tab = tabs.tabDataList.get(0);
    // The title uses activity.followersCount.
    tab.title = ResourceUtils.getFormattedString(R.string.followers_camelcase, activity.followersCount);
    tabs.notifyDataSetChanged();
    // Setting up the tab layout again makes it read the new titles from the adapter.
    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
  }

  @Override
  public void onShareClicked() {
    UserFollowActivity.shareProfile(this.activity);
  }
}
