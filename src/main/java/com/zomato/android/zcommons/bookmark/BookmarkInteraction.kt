package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.uploadManager.UploadResultListener

/**
 * Interface to provide API integration with bookmark.
 *
 * @see BookmarkCallback
 */
interface BookmarkInteraction {

    /**
     * WeakBookmarkCallbackAdapter registers itself here through register() and is removed through
     * unregister().
     */
    fun addCallback(callback: UploadResultListener)

    fun removeCallback(callback: UploadResultListener)

    /**
     * Updates the state of restaurant like toggle.
     *
     * @param isLiked the updated status
     */
    fun updateRestaurantBookmarkState(
        isLiked: Boolean,
        id: String,
        bookmarkApiResponse: Any? = null,
        bookmarkUiMessage: String = "",
        extra: Any? = null
    )
}
