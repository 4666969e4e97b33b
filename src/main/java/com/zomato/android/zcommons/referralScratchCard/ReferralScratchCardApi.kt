/*
 * Declares the Retrofit endpoints for scratch-card details, card lists and reward pages, all as
 * suspend calls. All but one return the parsed body directly, so an HTTP failure surfaces as an
 * exception. fetchGamificationRewards returns a Response, so its caller reads the status code
 * itself.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ReferralScratchCardApi {

    /**
     * The id fills the {id} segment, so id 42 requests scratchcard/details/42, with any map
     * entries added as query parameters.
     */
    @GET("scratchcard/details/{id}")
    suspend fun fetchScratchCardDetails(@Path("id") id: Int,
                                        @QueryMap queryMap: HashMap<String, String>?): DetailedScratchCardData.Container

    @POST("scratchcard/all")
    suspend fun fetchAllScratchCards(@Body body: HashMap<String,Any>): ReferralScratchCardDataWrapper

    @POST
    suspend fun postDynamicUrl(@Url url: String, @QueryMap queryMap: HashMap<String, String>?): ReferralScratchCardDataWrapper

    @POST
    suspend fun postDynamicUrlWithBody(@Url url: String, @Body queryMap: HashMap<String, Any>): ReferralScratchCardDataWrapper

    /**
     * Wrapping the result in Response means a non-2xx reply does not throw, and the body may be
     * null.
     */
    @POST("order/gamification_rewards")
    suspend fun fetchGamificationRewards(@Body body: HashMap<String,Any>,
                                         @QueryMap params:HashMap<String,String>?): Response<ReferralScratchCardDataWrapper>

    /**
     * The leading slash makes the path resolve from the host root, dropping any path in the base
     * URL, while zpl/rewards below is relative to it.
     */
    @POST("/gw/zpl/rewards")
    suspend fun fetchGwZplRewards(@Body body: HashMap<String,Any>,
                                        @QueryMap params:HashMap<String,String>?): ReferralScratchCardDataWrapper

    @POST("zpl/rewards")
    suspend fun fetchZplRewards(@Body body: HashMap<String,Any>,
                                        @QueryMap params:HashMap<String,String>?): ReferralScratchCardDataWrapper

    /**
     * The body is a raw RequestBody, so the caller sets its content and content type.
     */
    @POST("/gw/reward/reward_page")
    suspend fun fetchRewardPage(@QueryMap params: HashMap<String, String>?,
                                @Body reqParams: RequestBody): ReferralScratchCardDataWrapper
}
