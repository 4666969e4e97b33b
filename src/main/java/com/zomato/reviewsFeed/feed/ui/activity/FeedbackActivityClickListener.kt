package com.zomato.reviewsFeed.feed.ui.activity

import android.view.View

/**
 * The feed's shared click dispatcher under the name the feedback views use; actionType picks the
 * branch and the type target must have, as in FeedActivityClickListener.
 */
class FeedbackActivityClickListener(target: Any?, actionType: Int) :
    View.OnClickListener by FeedActivityClickListener(target, actionType)
