/*
 * Handles events from the followers tab of UserFollowActivity. Find-foodies taps are tracked and
 * then open friend search. Count changes retitle tab 0. Add-follower taps share the profile.
 */
package com.application.zomato.user;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.tabs.TabItem;

public final class FollowersTabListener implements UserFollowFragment.FollowListener {
  public final UserFollowPagerAdapter tabs;
  public final UserFollowActivity activity;

  public FollowersTabListener(UserFollowActivity activity, UserFollowPagerAdapter tabs) {
    this.activity = activity;
    this.tabs = tabs;
  }

  @Override
  public void onFindFoodiesClicked() {
    UserFollowActivity activity = this.activity;
    UserTracker.INSTANCE.trackEvent("user_network_following", "user_network_page", "tapped_find_foodies", "", "", "button_tap", "");
    activity.openFindFriends();
  }

  @Override
  public void onCountChanged(int followingCount) {
    TabItem tab = tabs.tabDataList.get(0);
    // The title is formatted from activity.followersCount; after the adapter is notified, the tab
    // layout is set up with the view pager again so the strip shows the changed title.
    tab.title = ResourceUtils.getFormattedString(R.string.followers_camelcase, activity.followersCount);
    tabs.notifyDataSetChanged();
    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
  }

  @Override
  public void onAddFollowerClicked() {
    UserFollowActivity.shareProfile(this.activity);
  }
}
