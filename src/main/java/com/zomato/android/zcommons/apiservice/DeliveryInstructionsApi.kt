/*
 * Retrofit endpoints for delivery instructions. One is a form-encoded POST that fetches suggested
 * instructions for an address and tab. The other is a multipart upload of a recorded audio
 * instruction to a URL the caller supplies. Both return Call objects that only hit the network
 * when enqueued or executed.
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

interface DeliveryInstructionsApi {
    /**
     * Retrofit leaves null fields out of the form body, and adParameters go into the URL query
     * string rather than the form.
     */
    @FormUrlEncoded
    @POST("order/get_delivery_suggestions")
    fun getDeliverySuggestions(
            @Field("tab_id") tab_id: String?,
            @Field("address_id") addressId: String?,
            @Field("source") source: String?,
            @Field("delivery_instruction") deliveryInstruction: String?,
            @QueryMap adParameters: Map<String, String>?
    ): Call<InstructionsFetchResponse.Container>

    @Multipart
    @POST
    fun uploadAudioInstruction(@Url url: String,
                               @Part audioInstruction: MultipartBody.Part?): Call<SaveAudioInstructionResponse.Container>

}
