/*
 * Handles events from the following tab of UserFollowActivity. Find-foodies taps open friend
 * search, count changes retitle tab 1 with the given count, and add-follower taps share the
 * profile.
 */
package com.application.zomato.user;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.tabs.TabItem;

public final class FollowingTabListener implements UserFollowFragment.FollowListener {
  public final UserFollowPagerAdapter tabs;
  public final UserFollowActivity activity;

  public FollowingTabListener(UserFollowActivity activity, UserFollowPagerAdapter tabs) {
    this.activity = activity;
    this.tabs = tabs;
  }

  @Override
  public void onFindFoodiesClicked() {
    this.activity.openFindFriends();
  }

  @Override
  public void onCountChanged(int followingCount) {
    TabItem tab = this.tabs.tabDataList.get(1);
    // A count of 12, for example, formats following_camelcase with 12; the tab layout is then set
    // up again so the strip shows the new title.
    tab.title = ResourceUtils.getFormattedString(R.string.following_camelcase, followingCount);
    this.tabs.notifyDataSetChanged();
    activity.binding.tabLayout.setupWithViewPager(activity.binding.viewPager);
  }

  @Override
  public void onAddFollowerClicked() {
    UserFollowActivity.shareProfile(this.activity);
  }
}
