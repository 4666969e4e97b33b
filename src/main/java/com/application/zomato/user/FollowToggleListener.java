/*
 * Handles a follow-button tap in a user list row. It finds the row's data by the holder's current
 * adapter position and sends the opposite state through UploadManager.followUser: 0 when the user
 * is followed, 1 when not. It then flips the row's isFollowed so the next tap toggles back.
 */
package com.application.zomato.user;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.buttons.FollowButtonClickInterface;

public final class FollowToggleListener implements FollowButtonClickInterface {
  public final UserListAdapter.UserViewHolder holder;

  public FollowToggleListener(UserListAdapter.UserViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onStateChanged(boolean isToFollow) {
    UserListAdapter.UserViewHolder holder = this.holder;
    int adapterPosition = holder.getAdapterPosition();
    UserListAdapterHolder adapterHolder = (UserListAdapterHolder) holder.callback;
    // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer bound to a row, and such
    // taps are ignored.
    if (adapterPosition != -1) {
      UserListAdapter adapter = adapterHolder.adapter;
      boolean isFollowed = ((UserListRecyclerViewData) adapter.getItems().get(adapterPosition)).isFollowed;
      int id = ((UserListRecyclerViewData) adapter.getItems().get(adapterPosition)).id;
      if (isFollowed) {
        UploadManager.getInstance();
        UploadManager.followUser(id, 0);
      } else {
        UploadManager.getInstance();
        UploadManager.followUser(id, 1);
      }
      ((UserListRecyclerViewData) adapter.getItems().get(adapterPosition)).isFollowed = !isFollowed;
    }
  }
}
