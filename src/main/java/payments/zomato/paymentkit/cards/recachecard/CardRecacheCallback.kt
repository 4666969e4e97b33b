/*
 * Writes the outcome of the recache request into the repository's recacheResult. A successful HTTP
 * reply with a body becomes a success carrying that body; everything else becomes an error.
 */
package payments.zomato.paymentkit.cards.recachecard

import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardRecacheResponse
import payments.zomato.paymentkit.network.APICallback
import retrofit2.Call

class CardRecacheCallback(private val repository: CardRecacheRepository) :
    APICallback<CardRecacheResponse>() {
    override fun handleResponse(
        call: Call<CardRecacheResponse>,
        response: retrofit2.Response<CardRecacheResponse>
    ) {
        val body = response.body()
        // A successful HTTP status with a null body is treated as a failure. It is routed through
        // handleFailure with no throwable, and the error Resource carries no details.
        if (response.raw().isSuccessful && body != null) {
            repository.recacheResult.value =
                Resource.success(body)
        } else {
            handleFailure(call, null)
        }
    }

    override fun handleFailure(call: Call<CardRecacheResponse>?, t: Throwable?) {
        repository.recacheResult.value =
            Resource.error()
    }

}
