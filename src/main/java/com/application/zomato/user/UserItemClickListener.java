/*
 * Opens the tapped user's profile from a follow-list row. It finds the row by the holder's adapter
 * position and takes its user id. It then follows holder callback, adapter, adapter listener,
 * fragment and controller back to the fragment, which starts UserProfileActivity.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.zomato.user.profile.views.UserProfileActivity;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class UserItemClickListener implements ClickActionHandler {
  public final UserListAdapter.UserViewHolder holder;

  public UserItemClickListener(UserListAdapter.UserViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    UserListAdapter.UserViewHolder holder = this.holder;
    int adapterPosition = holder.getAdapterPosition();
    UserListAdapterHolder adapterHolder = (UserListAdapterHolder) holder.callback;
    // Taps on a holder at NO_POSITION (-1), such as one being removed, are ignored.
    if (adapterPosition != -1) {
      UserListAdapter adapter = adapterHolder.adapter;
      UserListAdapter.UserListAdapterListener listener = adapter.listener;
      int id = ((UserListRecyclerViewData) adapter.getItems().get(adapterPosition)).id;
      FollowCallback followCallback = ((UserFollowAdapterHolder) listener).fragment.controller;

      Fragment fragment = (UserFollowFragment) followCallback.view;
      Intent intent = new Intent(fragment.getContext(), UserProfileActivity.class);
      intent.putExtra("USERID",id);
      intent.putExtra("source","followers_page");
      fragment.startActivity(intent);

    }
  }
}
