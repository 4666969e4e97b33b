package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData

/**
 * The result of marking or unmarking a bookmark; payload is what the caller handed in with the
 * request.
 */
interface BookmarkActionCallback : BookmarkCallback {
    fun onSuccess(bookmarkApiResponse: BookmarkResponseData, payload: Any?)

    fun onFailure(payload: Any?)

    // As a BookmarkCallback, the bookmark request's result is handed over to onSuccess/onFailure.
    override fun onBookmarkSuccess(bookmarkApiResponse: BookmarkResponseData, extra: Any?) = onSuccess(bookmarkApiResponse, extra)

    override fun onBookmarkFailed(failure: Any?) = onFailure(failure)
}
