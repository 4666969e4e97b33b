/*
 * Retrofit interface for the notification preferences endpoint. A GET with caller-supplied query
 * parameters fetches the full preferences, and a POST with a JSON body saves settings.
 */
package com.application.zomato.notification

import com.application.zomato.notification.data.NotificationFullPrefsResponse
import com.application.zomato.notification.data.NotificationFullSaveResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PrefsApi {
    /**
     * Each call returns an unstarted Call. Nothing is sent until the caller executes or enqueues
     * it.
     */
    @GET("/gw/user/notification_preferences?")
    fun fetchFullPrefs(@QueryMap params: Map<String, String>): Call<NotificationFullPrefsResponse>?

    @POST("/gw/user/notification_preferences?")
    fun saveFullPrefs(
        @Body response: NotificationFullSaveResponse?
    ): Call<NotificationFullSaveResponse>?
}
