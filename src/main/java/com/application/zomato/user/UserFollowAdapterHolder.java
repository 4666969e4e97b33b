/*
 * Adapter listener that only carries a UserFollowFragment, which UserItemClickListener reads to
 * reach the fragment's controller.
 */
package com.application.zomato.user;

public final class UserFollowAdapterHolder implements UserListAdapter.UserListAdapterListener {
  public final UserFollowFragment fragment;

  public UserFollowAdapterHolder(UserFollowFragment fragment) {
    this.fragment = fragment;
  }
}
