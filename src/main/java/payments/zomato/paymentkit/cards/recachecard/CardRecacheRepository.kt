/*
 * Holds the observable state for card recache and starts card verification. Each MutableLiveData
 * is written by a network callback (CardRecacheCallback or MakePaymentCallback) and exposed
 * read-only through its paired LiveData property. tokeniseCard sets a loading state first; its
 * callback later replaces it with success or error.
 */
package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WineCellarService
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

class CardRecacheRepository(internal val wincellarService: WineCellarService) {
    val recacheResult = MutableLiveData<Resource<CardRecacheResponse>>()
    val recacheResultObservable: LiveData<Resource<CardRecacheResponse>> = recacheResult

    val makePaymentResult = MutableLiveData<Resource<MakePaymentResponse>>()
    val makePaymentResultObservable: LiveData<Resource<MakePaymentResponse>> = makePaymentResult

    /**
     * Tokenisation flow after a recache: verifies the card on card/verify_card; the reply lands in
     * makePaymentResult (loading first). With no payments API the call is skipped.
     */
    fun tokeniseCard(zCard: ZCard, verifyFlowType: String) {
        // Assigning value directly means this must run on the main thread. It also means observers
        // see loading before the request is enqueued.
        makePaymentResult.value = Resource.ResourceBuilder.loading()
        val builder = FormBody.Builder()
        FormBodyUtils.addFormParam(builder, "card_id", zCard.cardId.toString())
        FormBodyUtils.addFormParam(builder, "card_token", zCard.cardToken)
        FormBodyUtils.addFormParam(builder, "verify_flow_type", verifyFlowType)
        // When paymentMethodsApi is null nothing is enqueued, so makePaymentResult stays at
        // loading.
        PaymentsSdk.paymentMethodsApi?.verifyCard(builder.build())?.enqueue(MakePaymentCallback(this))
    }

}
