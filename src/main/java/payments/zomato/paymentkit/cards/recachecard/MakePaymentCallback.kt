/*
 * Maps the verify-card reply onto the repository's makePaymentResult. A reply is a success only if
 * it carries an inner MakePayment response, which is unwrapped; every other case is an error.
 * Either way it replaces the loading state set by tokeniseCard.
 */
package payments.zomato.paymentkit.cards.recachecard

import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.Response.MakePayment
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call

class MakePaymentCallback(private val repository: CardRecacheRepository) :
    APICallback<MakePayment>() {
    override fun handleResponse(
        call: Call<MakePayment>,
        response: retrofit2.Response<MakePayment>
    ) {
        val body = response.body()
        // A null inner response counts as a failure even when the HTTP status is successful. This
        // check is what makes the !! below safe to reach.
        if (response.raw().isSuccessful && body != null && body.response != null) {
            repository.makePaymentResult.value =
                Resource.success(body.response!!)
        } else {
            handleFailure(call, null)
        }
    }

    override fun handleFailure(call: Call<MakePayment>?, t: Throwable?) {
        repository.makePaymentResult.value =
            Resource.error()
    }
}
