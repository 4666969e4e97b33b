package payments.zomato.paymentkit.cards.recachecard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WineCellarService
import payments.zomato.paymentkit.models.Response.MakePaymentResponse

/**
 * Callbacks write the mutable fields; screens observe the read-only views. Values are never
 * cleared, so a new observer gets the last result.
 */
class CardRecacheRepository(internal val wincellarService: WineCellarService) {
    val recacheResult = MutableLiveData<Resource<CardRecacheResponse>>()
    val recacheResultObservable: LiveData<Resource<CardRecacheResponse>> = recacheResult

    val makePaymentResult = MutableLiveData<Resource<MakePaymentResponse>>()
    val makePaymentResultObservable: LiveData<Resource<MakePaymentResponse>> = makePaymentResult

}
