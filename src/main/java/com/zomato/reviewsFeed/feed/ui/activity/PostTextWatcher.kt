/*
 * Keeps a FeedPostActivity's post button in step with the comment text, enabling it only when the
 * text has non-whitespace characters.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class PostTextWatcher(private val activity: FeedPostActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, "  " trims to empty and disables the button, and null text also disables
        // it.
        val isPostable = !TextUtils.isEmpty(s?.trim())
        activity.setCommentEnabled(isPostable)
    }
    override fun afterTextChanged(s: Editable?) = Unit
}
