/*
 * Implements PaymentsApi as a thin adapter over the PaymentOptionsApi service. Each method
 * forwards its FormBody unchanged and returns the service's Response directly, with no caching,
 * retries or error mapping. Callers therefore handle HTTP failures themselves by checking
 * isSuccessful and body(). Several interface methods forward to service calls with different
 * names, so the mapping here decides which endpoint each view-model action reaches.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentspagev5.api.PaymentOptionsApi
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import retrofit2.Response

class PaymentsRepository(val service: PaymentOptionsApi) : PaymentsApi {
    /**
     * A null headers argument is replaced with an empty map, so the service always receives a map.
     */
    override suspend fun fetchPaymentOptions(
        params: FormBody,
        headers: Map<String, String>?
    ): Response<PaymentOptionsPageResponseWrapper> =
        service.getPaymentMethods(params, headers ?: emptyMap())

    override suspend fun getSavedCards(params: FormBody): Response<ApiResponse2<CardResponse>> =
        service.removeCard(params)

    override suspend fun updatePaymentMethod(
        params: FormBody
    ): Response<GSONGenericResponseObject.GsonGenericResponseContainer> =
        service.removeUserVpa(params)

    override suspend fun getUpiCollectDetails(params: FormBody): Response<UpiVpaVerifyData.UpiVpaVerifyResponse> =
        service.verifyAndSaveVpa(params)

    /**
     * Uses the same null-to-empty header handling as fetchPaymentOptions.
     */
    override suspend fun addWallet(params: FormBody, headers: Map<String, String>?): Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer> =
        service.addWallet(params, headers ?: emptyMap())

    override suspend fun getAllWallets(params: FormBody): Response<GetAllWalletsResponseWrapper> =
        service.getAllWallets(params)

    override suspend fun linkWallet(params: FormBody):
        Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> {
        return service.linkWallet(params)
    }

    /**
     * Used by the removeWallet extension; the returned body's status decides whether the page
     * reloads.
     */
    override suspend fun removeWallet(params: FormBody):
        Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> {
        return service.removeWallet(params)
    }

    /**
     * Bank preference changes from postBankStatus reach the paymentPrefOverride endpoint.
     */
    override suspend fun updateBankStatus(params: FormBody): Response<GSONGenericResponseObject.GsonGenericResponseContainer> =
        service.paymentPrefOverride(params)
}
