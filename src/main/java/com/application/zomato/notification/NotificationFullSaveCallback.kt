/*
 * Turns the result of a full notification-preferences save request into a Resource on the
 * repository's saveStatusLiveData. A failed HTTP response or a transport failure posts an error
 * with no message. A successful body posts success or error, carrying the server message,
 * depending on whether its status equals "success".
 */
package com.application.zomato.notification

import com.application.zomato.notification.data.NotificationFullSaveResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class NotificationFullSaveCallback(val repository: NotificationPrefRepoImpl) : APICallback<NotificationFullSaveResponse>() {

    override fun onResponseImpl(call: Call<NotificationFullSaveResponse?>, response: Response<NotificationFullSaveResponse?>?) {
        if (response != null && !response.isSuccessful) {
            repository.saveStatusLiveData.value = Resource.error<String>()
            return
        }

        // A successful response with a null body posts nothing, so observers keep their previous
        // value.
        response?.body()?.let { res ->
            if ("success" == res.status) {
                repository.saveStatusLiveData.value = Resource.success<String>(res.message)
            } else {
                repository.saveStatusLiveData.value = Resource.error<String>(res.message)
            }
        }
    }
    override fun onFailureImpl(call: Call<NotificationFullSaveResponse?>, t: Throwable) {
        repository.saveStatusLiveData.value = Resource.error<String>()
    }
}
