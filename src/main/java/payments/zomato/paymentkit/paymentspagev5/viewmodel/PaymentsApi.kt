/*
 * Declares the suspend network calls that the payments options screen relies on. Each call takes a
 * form-encoded FormBody and returns a Retrofit Response whose body type matches the operation.
 * PaymentsRepository implements it by forwarding to PaymentOptionsApi. Extensions such as
 * removeWallet and postBankStatus call it, check isSuccessful and a non-null body, then read a
 * status string.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody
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

interface PaymentsApi {
    /**
     * headers may be null; the repository replaces null with an empty map before forwarding.
     */
    suspend fun fetchPaymentOptions(
        params: FormBody,
        headers: Map<String, String>?
    ): Response<PaymentOptionsPageResponseWrapper>

    suspend fun getSavedCards(
        params: FormBody
    ): Response<ApiResponse2<CardResponse>>

    suspend fun updatePaymentMethod(
        params: FormBody
    ): Response<GSONGenericResponseObject.GsonGenericResponseContainer>

    suspend fun getUpiCollectDetails(
        params: FormBody
    ): Response<UpiVpaVerifyData.UpiVpaVerifyResponse>

    suspend fun addWallet(
        params: FormBody,
        headers: Map<String, String>?
    ): Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>

    suspend fun getAllWallets(
        params: FormBody
    ): Response<GetAllWalletsResponseWrapper>

    suspend fun linkWallet(
        params: FormBody
    ): Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>

    /**
     * Called by removeWallet with a single wallet_id field.
     */
    suspend fun removeWallet(
        params: FormBody
    ): Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>

    /**
     * Called by postBankStatus with payment_method_id, payment_method_type and pref_status fields.
     */
    suspend fun updateBankStatus(
        params: FormBody
    ): Response<GSONGenericResponseObject.GsonGenericResponseContainer>
}
