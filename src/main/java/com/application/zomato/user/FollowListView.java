package com.application.zomato.user;

/**
 * The list screen that a FollowCallback fills; UserFollowFragment is the only one, and the callback
 * casts to it for every change.
 */
public interface FollowListView {
}
