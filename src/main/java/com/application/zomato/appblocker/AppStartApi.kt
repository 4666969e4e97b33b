package com.application.zomato.appblocker

import retrofit2.Call
import retrofit2.http.f
import retrofit2.http.u

interface AppStartApi {

    /**
     * The map entries are sent as query parameters of the start.json request.
     */
    @f("start.json")
    fun fetchAppStart(@u params: Map<String, String>): Call<AppStartResponse>
}
