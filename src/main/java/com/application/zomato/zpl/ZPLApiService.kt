package com.application.zomato.zpl

import retrofit2.http.a
import retrofit2.http.o
import retrofit2.http.u
import retrofit2.http.y

import java.util.HashMap

/**
 * The full URL is supplied by each call, so one method serves any endpoint path.
 */
interface ZPLApiService {

    /**
     * Params go as the request body and headers per call.
     */
    @o
    fun fetchZplData(
        @y url: String,
        @a params: HashMap<String, Any?>,
        @u headers: Map<String, String>
    ): retrofit2.b<ZPLApiData?>
}
