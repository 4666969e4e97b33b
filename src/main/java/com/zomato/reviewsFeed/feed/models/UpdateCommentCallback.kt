package com.zomato.reviewsFeed.feed.models

import com.zomato.library.mediakit.ResultCallback

/**
 * Told the result of a change to a comment (an edit or a delete).
 */
interface UpdateCommentCallback : ResultCallback<Any?>
