/*
 * Page listener for UserFollowActivity's view pager. On each page selection it sets that page as
 * the current item with smooth scrolling, and it ignores scroll events.
 */
package com.application.zomato.user;

import androidx.viewpager.widget.ViewPager;

public final class UserFollowPageChangeListener implements ViewPager.OnPageChangeListener {
  public final UserFollowActivity activity;

  public UserFollowPageChangeListener(UserFollowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPageSelected(int pos) {
    ViewPager viewPager = this.activity.binding.viewPager;
    viewPager.setCurrentItem(pos, true);
  }
}
