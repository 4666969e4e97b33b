/*
 * Adapts the unread notification count call to an UnreadCountListener, reporting network failures
 * with their cause and empty bodies with a null cause.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.user.profile.repository.UnreadCountListener
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.notifications.receivers.pushreceiver.UnreadNotificationCountResponse
import retrofit2.Call
import retrofit2.Response

internal class UnreadCountCallback(listener: UnreadCountListener) :
    APICallback<UnreadNotificationCountResponse>() {
    /**
     * The assignment in init compiles only because UnreadCountListener is a ResourceCallback of
     * Int.
     */
    private val callback: ResourceCallback<Int>
    override fun onFailureImpl(
        call: Call<UnreadNotificationCountResponse>,
        t: Throwable
    ) {
        callback.onFailure(t)
    }

    override fun onResponseImpl(
        call: Call<UnreadNotificationCountResponse>,
        response: Response<UnreadNotificationCountResponse>
    ) {
        val body = response.body()
        if (body != null) {
            // Only the count field is forwarded, so the listener receives an Int rather than the
            // whole response object.
            callback.onSuccess(body.count)
        } else {
            callback.onFailure(null)
        }
    }

    init {
        callback = listener
    }
}
