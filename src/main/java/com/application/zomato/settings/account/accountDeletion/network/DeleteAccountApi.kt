/*
 * Declares the Retrofit call that posts the deletion form to delete_account.json with
 * caller-supplied query parameters; nothing is sent until the returned Call is executed or
 * enqueued.
 */
package com.application.zomato.settings.account.accountDeletion.network

import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface DeleteAccountApi {
    /**
     * The form carries the reason and the comment.
     */
    @POST("delete_account.json")
    fun deleteAccount(
        @Body body: FormBody,
        @QueryMap params: Map<String, String>
    ): Call<DeleteAccountApiResponse>
}
