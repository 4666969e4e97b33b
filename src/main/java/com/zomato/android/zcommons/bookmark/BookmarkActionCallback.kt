package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData

/**
 * The result of marking or unmarking a bookmark; payload is what the caller handed in with the
 * request.
 */
interface BookmarkActionCallback {
    fun onSuccess(bookmarkApiResponse: BookmarkResponseData, payload: Any?)

    fun onFailure(payload: Any?)
}
