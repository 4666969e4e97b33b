package com.zomato.appupdate.network

import com.zomato.appupdate.network.data.InAppUpdateResponseData
import retrofit2.http.f
import retrofit2.s

/**
 * The response is wrapped so the caller can read the success flag as well as the body.
 */
interface AppUpdateInfoService {
    @f("app-config")
    suspend fun fetchUpdateConfig() : s<InAppUpdateResponseData>
}
