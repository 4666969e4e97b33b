/*
 * Turns the delete-all-in-collection response into a listener call. A parsed body counts as
 * success only when its status is exactly success; anything else, including a missing body, goes
 * to onFailure.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.DeleteAllInsideCollectionListener
import com.application.zomato.bookmarks.data.UserCollectionResponse
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class DeleteAllInsideCollectionApiCallback(@JvmField val listener: DeleteAllInsideCollectionListener?) : APICallback<UserCollectionResponse?>() {
    override fun onResponseImpl(call: Call<UserCollectionResponse?>?, response: Response<UserCollectionResponse?>?) {
        // The null-safe String equals is case-sensitive and yields false for a null status; for
        // example, SUCCESS or a null body gives responseData null.
        val responseData = if (response?.body()?.status.equals("success")) response?.body() else null
        if (responseData != null) {
            listener?.onSuccess(responseData)
        } else {
            // Null marks a server-side rejection rather than a transport error.
            listener?.onFailure(null)
        }
    }

    /**
     * A network or parsing error passes its throwable through unchanged.
     */
    override fun onFailureImpl(call: Call<UserCollectionResponse?>?, t: Throwable?) {
        listener?.onFailure(t)
    }
}
