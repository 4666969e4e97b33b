package com.application.zomato.user;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.zdatakit.userModals.Follow;

/**
 * One user row of the follow lists (UserListAdapter): the user's id, name, review and follower
 * counts, whether the signed-in user follows them, the verified badge and the profile image.
 * The rows are changed in place when a follow is toggled.
 */
public class UserListRecyclerViewData extends CustomRecyclerViewData {
    public int id;
    public String name;
    public int reviewsCount;
    public int followerCount;
    public boolean isFollowed;
    public boolean isVerified;
    public Follow.ProfileImage profileImage;

    public UserListRecyclerViewData(int id, String name, int reviewsCount, int followerCount,
                                    boolean isFollowed, Follow.ProfileImage profileImage) {
        this.id = id;
        this.name = name;
        this.reviewsCount = reviewsCount;
        this.followerCount = followerCount;
        this.isFollowed = isFollowed;
        this.profileImage = profileImage;
    }
}
