package com.zomato.ui.android.buttons;

/**
 * Told when a follow button changes state; isToFollow is the new state.
 */
public interface FollowButtonClickInterface {
    void onStateChanged(boolean isToFollow);
}
