/*
 * Reports a bookmark request's outcome: a failure payload, or the response data with an extra
 * value.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData

interface BookmarkCallback {

    /**
     * Bookmark request failed.
     */
    fun onBookmarkFailed(failure: Any?)

    fun onBookmarkSuccess(bookmarkApiResponse: BookmarkResponseData, extra: Any?)
}
