/*
 * Shared state and upload handling for the follow-list models. It reads the viewed user id and
 * list type from the fragment arguments, holds the paging values and the current Retrofit call,
 * and keeps the list in step with follow and unfollow uploads. Construction registers the object
 * with the UploadManager singleton. onUploadResult then edits the list through controller.view,
 * cast to UserFollowFragment. UserFollowFragment.onDestroy unregisters the object and clears
 * controller, after which upload results are ignored.
 */
package com.application.zomato.user;

import android.os.Bundle;

import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.zdatakit.userModals.Follow;

import java.util.List;

import retrofit2.Call;

public abstract class BaseFollowViewModel implements MenuTabCallbacks,UploadResultListener {
    /**
     * List kind taken from the "type" argument. The subclasses and UserFollowFragment branch on
     * it, and here 1 is treated as the followers list. It stays 0 when the bundle is null or lacks
     * the key.
     */
    public int type;
    public int totalCount = 0;
    public int userId =0 ;
    public final int pageSize = 10;

    /**
     * The callbacks set this from each response. call holds the last request issued, so
     * UserFollowFragment.onDestroy can cancel it.
     */
    public List<Follow> follows;
    public Call<User> call;
    public FollowCallback controller;

    public BaseFollowViewModel(Bundle args){
        if(args != null){
            userId = args.getInt("USERID", 0);
            type =args.getInt("type");
        }
        // Every instance registers itself here, and UserFollowFragment.onDestroy removes it again
        // so the singleton stops calling into a torn-down list.
        UploadManager.getInstance().addListener(this);
    }

    @Override
    public final void onUploadProgress(int serialNo, int type, Object object) {}

    @Override
    public final void onUploadResult(int type, int productId, int serialNo, Object object,
                               int status, boolean commentAdded,
                               String message, String finalUrl,
                               Object uploadError) {

        // 300 is a follow upload, 301 an unfollow upload
        if(controller == null || !(type == 300 ||
                type == 301)){
            return;
        }

        // Only results whose payload is a User change the list, and the row built from that User
        // starts out as followed.
        if (object instanceof User) {
            User user = (User)object;
            int uid = user.getId();
            String name = user.get_name();
            int reviewCount = user.getReviewsCount();
            int followerCount = user.getFollowersCount();
            String profileUrl = user.get_thumb_image();
            Follow.ProfileImage profileImage = new Follow.ProfileImage();
            profileImage.setThumbUrl(profileUrl);

            UserListRecyclerViewData data = new UserListRecyclerViewData(uid, name, reviewCount,
                    followerCount, true, profileImage);

            data.isVerified = user.isVerifiedUser();

            // On the followers list (type 1), each result just refreshes the matching row. On
            // other lists, rows are added or removed only when productId equals the viewed userId.
            boolean showFollowerList = this.type == 1;

            switch(type){
                case 300:{
                    if(!showFollowerList) {
                        // For a result about the viewed user, commentAdded picks the direction:
                        // true adds the user at the top and raises totalCount, and false removes
                        // the user and lowers it.
                        if (productId == userId) {
                            if (commentAdded) {
                                ((UserFollowFragment) controller.view).addItemAtTop(data);
                                totalCount++;
                                ((UserFollowFragment) controller.view).listener.onCountChanged(totalCount);
                            } else {
                                ((UserFollowFragment) controller.view).removeItemById(data.id);
                                totalCount--;
                                ((UserFollowFragment) controller.view).listener.onCountChanged(totalCount);
                                if (totalCount == 0)
                                    ((UserFollowFragment) controller.view).showEmptyState(true, ((BaseFollowViewModel) controller.model).type == 1);
                            }
                        } else {
                            ((UserFollowFragment) controller.view).updateItem(data);
                        }
                    } else {
                        ((UserFollowFragment) controller.view).updateItem(data);
                    }
                    break;
                }
                case 301:{
                    // An unfollow reverses case 300: commentAdded removes the row and lowers the
                    // count. For example, a count of 1 drops to 0 and the empty state appears.
                    data.isFollowed = false;
                    if(!showFollowerList) {
                        if (productId != userId) {
                            ((UserFollowFragment) controller.view).updateItem(data);
                        } else {
                            if (commentAdded) {
                                ((UserFollowFragment) controller.view).removeItemById(data.id);
                                totalCount--;
                                ((UserFollowFragment) controller.view).listener.onCountChanged(totalCount);
                                if (totalCount == 0)
                                    ((UserFollowFragment) controller.view).showEmptyState(true, ((BaseFollowViewModel) controller.model).type == 1);
                            } else {
                                ((UserFollowFragment) controller.view).addItemAtTop(data);
                                totalCount++;
                                ((UserFollowFragment) controller.view).listener.onCountChanged(totalCount);
                            }
                        }
                    } else {
                        ((UserFollowFragment) controller.view).updateItem(data);
                    }
                    break;
                }
            }
        }
    }
}
