/*
 * Every method returns a Retrofit Call, so building the call sends nothing; the caller must
 * execute or enqueue it and handle a failed or empty response.
 */
package com.zomato.android.zcommons.apiservice

import com.zomato.android.zcommons.data.InstructionsFetchResponse
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.SaveAudioInstructionResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Delivery instruction endpoints: the instructions of a cart, and the upload of a recorded audio
 * instruction to the url given.
 */
interface ApiService {

    /**
     * Each field goes in the form body, and Retrofit leaves out any field whose value is null. The
     * params map is appended to the url as query parameters, and Retrofit rejects a null map when
     * it builds the request.
     */
    @FormUrlEncoded
    @POST("order/get_delivery_instructions")
    fun fetchInstructions(
        @Field("quote_id") quoteId: String?,
        @Field("message") message: String?,
        @Field("cart_item_id") cartItemId: String?,
        @Field("res_id") restaurantId: String?,
        @QueryMap params: Map<String, String>?
    ): Call<InstructionsFetchResponse.Container>

    @Multipart
    @POST
    fun uploadAudio(
        @Url url: String,
        @Part audioInstruction: MultipartBody.Part?
    ): Call<SaveAudioInstructionResponse.Container>
}
