package com.zomato.ui.lib.utils;

import android.view.View;

/**
 * A screen with a like button: told of the tap, and again when the like request completes.
 */
public interface LikeActionListener {
    void onLikeClicked(View view);

    void onLikeActionCompleted();
}
