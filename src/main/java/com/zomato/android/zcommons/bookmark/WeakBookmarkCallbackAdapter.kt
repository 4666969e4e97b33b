/*
 * Turns bookmark and upload callbacks into updateRestaurantBookmarkState calls on a
 * BookmarkInteraction that is held only weakly, so events are dropped once that interaction is
 * collected. register and unregister add or remove this adapter as the interaction's
 * UploadResultListener.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import java.lang.ref.WeakReference

open class WeakBookmarkCallbackAdapter(interaction: BookmarkInteraction) : UploadResultListener, BookmarkCallback,
        BookmarkCallbackExtended {
    private val interactionRef = WeakReference(interaction)

    override fun onBookmarkFailed(failure: Any?) {
        // Expects a Pair of an id String and the requested Boolean state, and reports the opposite
        // state; for example, ("12", true) yields false for "12".
        val data = failure as? Pair<*, *> ?: return
        interactionRef.get()?.updateRestaurantBookmarkState(
            !(data.second as Boolean),
            data.first as String,
            bookmarkApiResponse = null,
            bookmarkUiMessage = "",
            extra = null
        )
    }

    override fun onBookmarkSuccess(bookmarkApiResponse: BookmarkResponseData, extra: Any?) {
        // Takes the same Pair shape from extra but reports the requested state unchanged, together
        // with the response.
        val data = extra as? Pair<*, *> ?: return
        interactionRef.get()?.updateRestaurantBookmarkState(
            data.second as Boolean,
            data.first as String,
            bookmarkApiResponse,
            bookmarkUiMessage = "",
            extra = null
        )
    }

    fun register() {
        interactionRef.get()?.addCallback(this)
    }

    fun unregister() {
        interactionRef.get()?.removeCallback(this)
    }

    // 600 marks a bookmarked result, 601 an unbookmarked one
    override fun onUploadProgress(code: Int, requestType: Int, extra: Any?) {
        // The request type is used as the id, passed as its decimal string.
        if (code == 600 || code == 601) {
            interactionRef.get()?.updateRestaurantBookmarkState(
                code == 600,
                requestType.toString(),
                null,
                "",
                null
            )
        }
    }

    override fun onUploadResult(
        code: Int,
        requestType: Int,
        id: Int,
        data: Any?,
        message: Int,
        failed: Boolean,
        resultMessage: String?,
        xZtoken: String?,
        extra: Any?
    ) {
        // Failure inverts the code: code 600 with failed true gives false, code 601 with failed
        // true gives true, and any other successful code gives false.
        val bookmarked = (code == 600) != failed
        interactionRef.get()?.updateRestaurantBookmarkState(
            bookmarked,
            id.toString(),
            data,
            resultMessage ?: "",
            extra
        )
    }
}
