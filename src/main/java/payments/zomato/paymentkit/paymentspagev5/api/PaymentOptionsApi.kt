/*
 * Declares the Retrofit calls the payments page makes. Each call is a suspending POST that takes a
 * prebuilt request body and returns the raw Retrofit Response, so callers check the status and
 * unwrap the body themselves. Paths are relative to the base URL of the Retrofit instance that
 * builds this interface, and the payment methods and add wallet calls also take extra headers.
 */
package payments.zomato.paymentkit.paymentspagev5.api

import okhttp3.RequestBody
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PaymentOptionsApi {

    /**
     * customHeaders are added to this one request, on top of any headers the client itself sets.
     */
    @POST("get_payment_methods_v5")
    suspend fun getPaymentMethods(
        @Body requestBody: RequestBody,
        @HeaderMap customHeaders: Map<String, String>
    ): Response<PaymentOptionsPageResponseWrapper>

    @POST("verify_and_save_vpa")
    suspend fun verifyAndSaveVpa(@Body requestBody: RequestBody): Response<UpiVpaVerifyData.UpiVpaVerifyResponse>

    @POST("remove_card")
    suspend fun removeCard(@Body requestBody: RequestBody): Response<ApiResponse2<CardResponse>>

    @POST("add_wallet")
    suspend fun addWallet(
        @Body requestBody: RequestBody,
        @HeaderMap customHeaders: Map<String, String>
    ): Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

    @POST("remove_wallet")
    suspend fun removeWallet(@Body requestBody: RequestBody): Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

    /**
     * The reply nests the wallet list under response and then results, as
     * GetAllWalletsResponseWrapper and GetAllWalletsResponse map it.
     */
    @POST("get_all_wallets")
    suspend fun getAllWallets(@Body requestBody: RequestBody): Response<GetAllWalletsResponseWrapper>

    @POST("link_wallet")
    suspend fun linkWallet(@Body requestBody: RequestBody): Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>

    @POST("remove_user_vpa")
    suspend fun removeUserVpa(@Body requestBody: RequestBody): Response<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST("payment_pref_override")
    suspend fun paymentPrefOverride(@Body requestBody: RequestBody) : Response<GSONGenericResponseObject.GsonGenericResponseContainer>
}
