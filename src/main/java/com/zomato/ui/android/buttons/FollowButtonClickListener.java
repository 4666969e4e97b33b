package com.zomato.ui.android.buttons;

/**
 * Told when a follow button is tapped; followClicked is true when the tap follows.
 */
public interface FollowButtonClickListener {
    void onFollowClicked(boolean followClicked);
}
