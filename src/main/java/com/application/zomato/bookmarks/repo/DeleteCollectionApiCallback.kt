/*
 * Relays the delete-collection result to the listener. Only a body whose status equals success
 * counts as success. A transport error passes on its throwable, while a server rejection passes
 * null.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.DeleteCollectionListener
import com.application.zomato.bookmarks.data.UserCollectionResponse
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class DeleteCollectionApiCallback(@JvmField val listener: DeleteCollectionListener?) : APICallback<UserCollectionResponse?>() {
    override fun onResponseImpl(call: Call<UserCollectionResponse?>?, response: Response<UserCollectionResponse?>?) {
        // The case-sensitive null-safe equals rejects a null body or status as well as any other
        // value.
        val responseData = if (response?.body()?.status.equals("success")) response?.body() else null
        if (responseData != null) {
            listener?.onSuccess(responseData)
        } else {
            listener?.onFailure(null)
        }
    }

    /**
     * The throwable here separates a network failure from the null sent for a rejected response.
     */
    override fun onFailureImpl(call: Call<UserCollectionResponse?>?, t: Throwable?) {
        listener?.onFailure(t)
    }
}
