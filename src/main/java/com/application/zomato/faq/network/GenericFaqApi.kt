package com.application.zomato.faq.network

import com.application.zomato.faq.models.GenericFaqResponse
import okhttp3.RequestBody
import retrofit2.b
import retrofit2.http.a
import retrofit2.http.o
import retrofit2.http.y

interface GenericFaqApi {
    /**
     * Callers pass the whole url, so this one method serves every FAQ endpoint.
     */
    @o
    fun postFaqData(@y url: String, @a body: RequestBody): b<GenericFaqResponse>
}
