package com.application.zomato.user;

/**
 * Holder callback that only carries the owning UserListAdapter, so row click handlers can reach
 * its items and listener.
 */
public final class UserListAdapterHolder implements UserListAdapter.UserViewHolder.UserViewHolderCallback {
  public final UserListAdapter adapter;

  public UserListAdapterHolder(UserListAdapter adapter) {
    this.adapter = adapter;
  }
}
