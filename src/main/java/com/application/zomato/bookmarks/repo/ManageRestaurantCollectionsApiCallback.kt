/*
 * Relays the manage-collections result to the listener. Unlike the other callbacks, it rejects
 * only an explicit failed status.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.ManageRestaurantCollectionsListener
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class ManageRestaurantCollectionsApiCallback(@JvmField val listener: ManageRestaurantCollectionsListener?) : APICallback<CreateUserCollectionResponse?>() {
    override fun onResponseImpl(call: Call<CreateUserCollectionResponse?>?, response: Response<CreateUserCollectionResponse?>?) {
        // The check is inverted: any body whose status is not exactly failed succeeds. So a status
        // of null, success or ok all reach onSuccess. A null body makes equals false and the
        // negation true, but responseData is then the null body, so it still fails.
        val responseData = if (!response?.body()?.status.equals("failed")) response?.body() else null
        if (responseData != null) {
            listener?.onSuccess(responseData)
        } else {
            // Reached for a missing body or the failed status, with no throwable.
            listener?.onFailure(null)
        }
    }

    /**
     * Network or parsing errors keep their throwable for the listener.
     */
    override fun onFailureImpl(call: Call<CreateUserCollectionResponse?>?, t: Throwable?) {
        listener?.onFailure(t)
    }
}
