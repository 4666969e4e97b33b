/*
 * Declares the Retrofit service for the payment SDK's backend, where every method is a POST to a
 * path resolved against the client's base URL and taken from the companion's string constants.
 * Most calls send a RequestBody that the caller builds whole and return a Call; nothing goes over
 * the network until the caller executes or enqueues it. Some also pass per-request headers through
 * a map, two send url-encoded form fields instead of a body, and one is a suspend function. Each
 * response is deserialised by the client's configured converter into the wrapper type named in its
 * return type, and those wrappers differ from endpoint to endpoint.
 */
package payments.zomato.paymentkit.paymentmethods.repository

import okhttp3.RequestBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.ResponseWrapper
import payments.zomato.network.ApiResponseWrapper
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchpointsData
import payments.zomato.paymentkit.autopay.CancelAutoPayResponse
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse
import payments.zomato.paymentkit.cancellation.CancellationResponse
import payments.zomato.paymentkit.cards.request.GenericResponseContainer
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.cards.response.CardValidationResponse
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GetUserDefaultPaymentResponse.GetUserDefaultPayment
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.models.completePayment.CompletePaymentData.CompletePaymentResponse
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentApiResponse
import payments.zomato.paymentkit.nativeotp.utils.ResendOTPResponse
import payments.zomato.paymentkit.paymentmethods.models.RetryPaymentResponse
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.promoforward.models.PromoBasedPaymentMethodsResponse
import payments.zomato.paymentkit.tokenisation.AlertBoxDataResponse
import payments.zomato.paymentkit.tokenisation.CardTokenisationResponse
import payments.zomato.paymentkit.tokenisation.FullPageOptInData
import payments.zomato.paymentkit.topupwallet.model.TopupRechargeResponse
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData.UpiVpaVerifyResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.WalletRechargeResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PaymentMethodsApi {

    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path rather than
     * replacing it. They must stay compile-time constants because annotation arguments require
     * them.
     */
    companion object {
        const val INIT = "init"
        const val MAKE_PAYMENT = "make_payment"
        const val LINK_WALLET = "link_wallet"
        const val VERIFY_PAYMENT_STATUS = "verify_payment_status"
        const val CANCEL_PAYMENT = "cancel_payment"
        const val CONFIGURE = "configure"
        const val ADD_MONEY = "add_money"
        const val ADD_WALLET = "add_wallet"
        const val ALL_WALLETS = "get_all_wallets"
        const val PAYMENT_METHODS_V3 = "get_payment_methods_v3"
        const val PAYMENT_METHODS_V4 = "autopay_payment_methods"
        const val RECHARGE_INIT = "initiate_recharge_order"
        const val RECHARGE_VERIFY = "complete_recharge_order"
        const val ADD_CARD = "add_card"
        const val REMOVE_CARD = "remove_card"
        const val EDIT_CARD = "edit_card"
        const val OVERRIDE_PAYMENT_PREFERENCE = "payment_pref_override"
        const val VERIFY_VPA = "verify_and_save_vpa"
        const val REMOVE_USER_VPA = "remove_user_vpa"
        const val REMOVE_WALLET = "remove_wallet"
        /**
         * This is the only path with a sub-segment, so it resolves under card/ beneath the base
         * URL.
         */
        const val CARD_DETAILS = "card/verify_card"
        const val CARD_VALIDATION_DATA = "get_card_validation_data"
        const val RESEND_NATIVE_OTP = "resend_native_otp"
        const val TABLE_CARD_ACKNOWLEDGEMENT = "tokenization_save_consent"
        const val GET_CARD_TOKENIZATION_SCREEN = "get_tokenization_screen"
        const val USER_DEFAULT_PAYMENT = "get_user_default_payment"
        const val VERIFY_CAPTCHA = "tokenization_bottomsheet_opt_in"
        const val CL_SIGNUP_DATA = "get_credit_line_signup_data"
        const val GET_COUNTRY_DETAILS = "get_country_details"

        const val GET_TOUCHPOINTS_DATA = "get_touchpoints_data"
        const val FETCH_PROMO_PAYMENT_METHOD_DATA = "get_promo_based_payment_methods"
        /**
         * Posts to complete_payment and is used by applyPromoAndPlaceOrder.
         */
        const val APPLY_PROMO_POP_UP = "complete_payment"

        const val RETRY_PAYMENT_PAGE = "get_retry_payment_methods"

        const val CANCEL_AUTOPAY_SUBSCRIPTION = "cancel_autopay"

        const val RESEND_COMPLETE_PAYMENT_OTP = "resend_complete_payment_otp"
        const val COMPLETE_LAZYPAY_PAYMENT = "complete_lazypay_payment"

        const val UPI_BANK_DATA = "get_banks"

        const val GET_ZOMATO_WALLET = "get_zomato_wallet"

        const val FALLBACK_PAYMENT_CONSENT = "fallback_payment_consent"

    }

    /**
     * Returns the same container type as getAllWallets but calls a different path, so both can
     * feed one wallet model.
     */
    @POST(GET_ZOMATO_WALLET)
    fun getZomatoWallet(
        @Body body: RequestBody
    ): Call<ZWalletWrapper.Container>

    @POST(GET_COUNTRY_DETAILS)
    fun getCountryDetails(
            @Body body: RequestBody
    ): Call<CountryDetailsResponse>

    /**
     * Each Field becomes a name=value pair in a url-encoded body. The whole post-payment map
     * travels as one string under data, so the caller must serialise any structure into it first.
     */
    @FormUrlEncoded
    @POST(APPLY_PROMO_POP_UP)
    fun applyPromoAndPlaceOrder(
        @Field("flow_type") flowType: String,
        @Field("track_id") trackId: String,
        @Field("data") postPaymentMap: String
    ): Call<CompletePaymentResponse>

    /**
     * With a Void response type no body is parsed, and the caller learns the outcome only from the
     * HTTP status.
     */
    @POST(COMPLETE_LAZYPAY_PAYMENT)
    fun completeLazypayPayment(@Body body: RequestBody): Call<Void?>

    /**
     * Sends no body and no headers of its own, so the request carries only what the client adds to
     * every call.
     */
    @POST(CANCEL_AUTOPAY_SUBSCRIPTION)
    fun cancelAutoPay(
    ): Call<ApiResponse2<CancelAutoPayResponse>>

    /**
     * init and configure decode into the same InitResponse wrapper, so one parser serves both.
     */
    @POST(INIT)
    fun init(@Body body: RequestBody): Call<ApiResponse2<InitResponse>>

    @POST(CONFIGURE)
    fun configure(@Body body: RequestBody): Call<ApiResponse2<InitResponse>>

    /**
     * Each HeaderMap entry becomes a request header. Retrofit rejects a map with a null key or
     * value when the request is built.
     */
    @POST(MAKE_PAYMENT)
    fun makePayment(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<MakePayment>

    /**
     * Shares its response type with getAutopayPaymentMethods, so a screen can render either result
     * with the same model.
     */
    @POST(PAYMENT_METHODS_V3)
    fun getPaymentMethodsV3(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ApiResponse2<PaymentMethodsV2Response>>

    @POST(RETRY_PAYMENT_PAGE)
    fun getRetryPaymentMethods(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ApiResponse2<RetryPaymentResponse>>

    @POST(FETCH_PROMO_PAYMENT_METHOD_DATA)
    fun getPromoBasedPaymentMethods(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ApiResponse2<PromoBasedPaymentMethodsResponse>>


    @POST(CANCEL_PAYMENT)
    fun cancelPayment(
        @Body body: RequestBody
    ): Call<ApiResponse2<CancellationResponse>>


    @POST(VERIFY_VPA)
    fun verifyAndSaveVpa(
        @Body body: RequestBody
    ): Call<UpiVpaVerifyResponse>

    /**
     * The nullable type argument lets callers treat a missing body as null.
     */
    @POST(REMOVE_USER_VPA)
    fun removeUserVpa(
        @Body body: RequestBody
    ): Call<GSONGenericResponseObject.GsonGenericResponseContainer?>

    /** Same endpoint as removeUserVpa, for callers that need a non-null response type. */
    @POST(REMOVE_USER_VPA)
    fun deleteVpa(
        @Body body: RequestBody
    ): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST(GET_TOUCHPOINTS_DATA)
    fun getTouchpointsData(@Body body:RequestBody): Call<ApiResponse2<TouchpointsData>>


    /**
     * Retrofit runs this request when the coroutine calls it and returns once it completes, so
     * there is no Call to enqueue. With no declared return type the body is discarded, and errors
     * are thrown into the calling coroutine.
     */
    @POST(FALLBACK_PAYMENT_CONSENT)
    suspend fun fallbackPaymentConsent(@Body body: RequestBody)

    @POST(PAYMENT_METHODS_V4)
    fun getAutopayPaymentMethods(
        @Body body:RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<ApiResponse2<PaymentMethodsV2Response>>

    @POST(ADD_CARD)
    fun addCard(
        @Body body: RequestBody
    ): Call<GenericResponseContainer>

    @POST(REMOVE_CARD)
    fun removeCard(@Body body: RequestBody): Call<ApiResponse2<CardResponse>>

    @POST(EDIT_CARD)
    fun editCard(@Body body: RequestBody): Call<GenericResponseContainer?>

    /**
     * Decodes into MakePayment, the same type as makePayment, so card verification can continue
     * through the payment result handling.
     */
    @POST(CARD_DETAILS)
    fun verifyCard(
        @Body body: RequestBody
    ): Call<MakePayment>

    @POST(CARD_VALIDATION_DATA)
    fun getCardValidationData(@Body body: RequestBody): Call<CardValidationResponse>

    @POST(OVERRIDE_PAYMENT_PREFERENCE)
    fun overridePaymentPreference(
            @Body requestBody: RequestBody
    ): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST(LINK_WALLET)
    fun linkWallet(@Body body: RequestBody): Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer?>

    @POST(REMOVE_WALLET)
    fun removeWallet(@Body body: RequestBody): Call<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer?>

    @POST(ALL_WALLETS)
    fun getAllWallets(@Body body: RequestBody): Call<ZWalletWrapper.Container>

    @POST(ADD_WALLET)
    fun addWallet(@Body body: RequestBody, @HeaderMap headers: Map<String, String>): Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer?>

    @POST(ADD_MONEY)
    fun addMoney(
        @Body body: RequestBody
    ): Call<WalletRechargeResponse.WalletRechargeResponseContainer>

    /**
     * Uses ResponseWrapper, while other endpoints use ApiResponse2 or ApiResponseWrapper, so each
     * caller must unwrap the type its own endpoint returns.
     */
    @POST(RECHARGE_INIT)
    fun initiateRechargeOrder(
            @Body body: RequestBody
    ): Call<ResponseWrapper<TopupRechargeResponse>>

    @POST(RECHARGE_VERIFY)
    fun completeRechargeOrder(
        @Body body: RequestBody
    ): Call<GSONGenericResponseObject.GsonGenericResponseContainer>

    @POST(TABLE_CARD_ACKNOWLEDGEMENT)
    fun saveTokenizationConsent(
            @Body body: RequestBody
    ): Call<ApiResponseWrapper<AlertBoxDataResponse>>

    @POST(GET_CARD_TOKENIZATION_SCREEN)
    fun getTokenizationScreen(
            @Body body: RequestBody
    ): Call<ApiResponseWrapper<CardTokenisationResponse>>

    @POST(UPI_BANK_DATA)
    fun getBanks(
        @Body body: RequestBody
    ): Call<ApiResponse2<BankOptionsResponse>>

    @POST(USER_DEFAULT_PAYMENT)
    fun getUserDefaultPayment(
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Call<GetUserDefaultPayment>


    @POST(VERIFY_CAPTCHA)
    fun getTokenisationBottomSheetOptIn(
            @Body body: RequestBody
    ): Call<ApiResponseWrapper<FullPageOptInData>>

    @POST(RESEND_NATIVE_OTP)
    fun resendNativeOtp(
            @Body body: RequestBody
    ): Call<ResendOTPResponse.Container>

    /**
     * Only the status matters here, because the Void body is never read.
     */
    @POST(RESEND_COMPLETE_PAYMENT_OTP)
    fun resendCompletePaymentOtp(
            @Body body: RequestBody
    ): Call<Void>

    /**
     * The order of the annotations has no effect. retryCount is sent as its decimal text, so a
     * third attempt with 2 posts retry_count=2 next to track_id.
     */
    @POST(VERIFY_PAYMENT_STATUS)
    @FormUrlEncoded
    fun verifyPaymentStatus(
            @Field("track_id") trackId: String,
            @Field("retry_count") retryCount: Int
    ): Call<VerifyPaymentApiResponse.Container>

    @POST(CL_SIGNUP_DATA)
    fun getCreditLineSignupData(
            @Body body: RequestBody
    ): Call<ApiResponse2<CreditLineSignUpData>>
}
