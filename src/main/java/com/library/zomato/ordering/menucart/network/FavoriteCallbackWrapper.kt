/*
 * Passes the outcome of a bookmark API call to a BookmarkCallback. Only a successful HTTP response
 * whose body status equals "success" and that carries bookmarkData reaches onBookmarkSuccess.
 * Every other outcome goes through handleFailure, which logs the error and calls onBookmarkFailed.
 * Both paths pass the request tag, so the listener can tell which request finished.
 */
package com.library.zomato.ordering.menucart.network

import com.zomato.android.zcommons.bookmark.BookmarkCallback
import com.zomato.android.zcommons.bookmark.data.BookmarkApiResponse
import com.zomato.commons.logging.ExceptionLogger
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call
import retrofit2.Response

class FavoriteCallbackWrapper(val bookmarkResponseCallBack: BookmarkCallback) : APICallback<BookmarkApiResponse>() {

    override fun handleFailure(call: Call<BookmarkApiResponse>?, t: Throwable?) {
        ExceptionLogger.logException(t)
        val tag = call?.request()?.tag()
        bookmarkResponseCallBack.onBookmarkFailed(tag)
    }

    override fun handleResponse(call: Call<BookmarkApiResponse>?, response: Response<BookmarkApiResponse>?) {
        // A null response or body fails this check, because "success" never equals null.
        if (response?.isSuccessful == true && "success" == response.body()?.status) {
            val bookmarkData = response.body()?.bookmarkData
            if (bookmarkData != null) {
                val tag = call?.request()?.tag()
                bookmarkResponseCallBack.onBookmarkSuccess(bookmarkData, tag)
            } else {
                handleFailure(call, Throwable("Response is null"))
            }
        } else {
            handleFailure(call, Throwable("Response failure"))
        }
    }
}
