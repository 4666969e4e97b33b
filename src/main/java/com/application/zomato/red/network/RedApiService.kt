/*
 * Declares the Retrofit endpoints for the membership and visit flows, mostly relative paths under
 * "red/". Most methods return a Call that the caller must execute or enqueue. cancelMembership and
 * submitCancelMembershipPage are suspend functions that return the parsed body directly and throw
 * when the request fails. Form-encoded methods send their @Field and @FieldMap values as the form
 * body, while @QueryMap adds extra query parameters to the URL.
 */
package com.application.zomato.red.network

import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRespone
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.application.zomato.red.screens.refundMembership.model.RefundMembershipPageResponse
import com.application.zomato.red.thankyoupage.GoldThankYouResponse
import com.library.zomato.ordering.data.UnlockedPageWrapper
import com.zomato.restaurantkit.newRestaurant.data.RedData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RedApiService {

    @POST("red/pre_unlock_visit.json")
    @FormUrlEncoded
    fun getPreUnlockVisit(@Field("res_id") resId: Int, @Field("city_id") cityId: Int, @QueryMap queryMap: Map<String, String>?): Call<RedData.Container>

    @POST("red/current_visit.json")
    @FormUrlEncoded
    fun getCurrentVisit(@Field("visit_id") visitId: Int, @QueryMap queryMap: Map<String, String>?): Call<UnlockedPageWrapper.Container>

    @POST("red/request_callback.json")
    @FormUrlEncoded
    fun requestCallback(@Field("res_id") resId: Int, @Field("phone") phone: String?, @QueryMap queryParams: Map<String, String>?): Call<RequestCallbackResponse.ResponseContainer>

    @GET
    fun getGoldFaq(@Url url: String, @Query("city_id") cityId: String?, @Query("tag_id") tagId: String?, @QueryMap queryMap: Map<String, String>?): Call<GoldFaqResponseContainer>

    @POST
    fun postGoldFaq(@Url url: String, @Body params: HashMap<String, Any>): Call<GoldFaqResponseContainer>

    @POST("red/cancel_membership")
    @FormUrlEncoded
    suspend fun cancelMembership(@FieldMap params: Map<String, String>): CancelMembershipRespone

    @POST("red/cancel_membership_page")
    suspend fun submitCancelMembershipPage(@Body request: RequestBody): RefundMembershipPageResponse

    @POST("red/thankyou.json")
    @FormUrlEncoded
    fun getThankYouPage(@FieldMap params: Map<String, String>?, @QueryMap queryMap: Map<String, String>?): Call<GoldThankYouResponse>

    @POST("red/cancellation_status_page")
    @FormUrlEncoded
    fun getCancellationStatus(@Field("refund_id") refundId: String?): Call<RefundMembershipResponse>

    @POST("red/submit_membership_cancellation_feedback")
    @FormUrlEncoded
    fun submitMembershipCancellationFeedback(@Field("refund_id") refundId: String?, @Field("reason_id") reasonId: String?): Call<ResponseBody>

    @POST("red/cancel_membership_page")
    fun getCancelMembershipPage(): Call<RefundMembershipResponse>?

    /** The Gold/Pro purchase (PurchaseAsync): the purchase form in, the order out. */
    // path from the method's name (a guess)
    @POST("red/make_purchase.json")
    fun makePurchase(@Body requestBody: RequestBody): Call<PurchaseOrder>
}
