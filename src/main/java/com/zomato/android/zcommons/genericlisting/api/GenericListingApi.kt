/*
 * Declares the Retrofit endpoints for a server-driven listing screen and for deleting a user
 * document. Every method posts to a full URL that is passed at call time, not to a fixed path.
 */
package com.zomato.android.zcommons.genericlisting.api

import com.zomato.android.zcommons.genericlisting.data.DeleteDocumentRequest
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.android.zcommons.genericlisting.data.GenericResponseAction
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface GenericListingApi {

    @POST
    fun postListingWithBody(
        @Url url: String,
        @Body body: RequestBody
    ): Call<GenericListingResponse>

    /**
     * Sends no body; the postback string goes out as the postback_params query parameter, and
     * Retrofit leaves that parameter out when it is null.
     */
    @POST
    fun postListingWithPostback(
        @Url url: String,
        @Query("postback_params") postBackParams: String?
    ): Call<GenericListingResponse>

    @POST
    suspend fun postListingSuspend(
        @Url url: String,
        @Body body: RequestBody
    ): Response<GenericListingResponse>

    /**
     * This call is used to delete user document.
     * */
    @POST
    fun deleteDocument(
        @Url url: String,
        @Body request: DeleteDocumentRequest?
    ): Call<GenericResponseAction>

}
