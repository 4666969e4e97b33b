/*
 * Retrofit endpoint: a suspending GET on app-config that returns the raw Response, so callers can
 * check both success and body.
 */
package com.zomato.appupdate.network

import com.zomato.appupdate.network.data.InAppUpdateResponseData
import retrofit2.Response
import retrofit2.http.GET

interface AppUpdateInfoService {
    @GET("app-config")
    suspend fun fetchUpdateConfig() : Response<InAppUpdateResponseData>
}
