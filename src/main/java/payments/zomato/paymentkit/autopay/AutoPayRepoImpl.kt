/*
 * Runs the two autopay network calls through the SDK's shared payments repository and publishes
 * their loading, success and error states into two LiveData objects. postForm fetches payment
 * methods and remembers its arguments so refresh can repeat the call. clear requests the
 * cancellation of autopay. Observers read both streams through getters that expose the same
 * instances untyped.
 */
package payments.zomato.paymentkit.autopay

import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import retrofit2.Call
import retrofit2.Response

class AutoPayRepoImpl : AutoPayRepository {

    /**
     * Written with setValue, which LiveData allows only on the main thread, both here and inside
     * the callbacks.
     */
    val paymentMethodsLiveData =
        MutableLiveData<Resource<ApiResponse2<PaymentMethodsV2Response>>>()

    val cancelAutoPayLiveData =
        MutableLiveData<Resource<ApiResponse2<CancelAutoPayResponse>>>()

    /**
     * Sets loading before enqueueing the cancel call. If the SDK has no repository, the state
     * stays at loading.
     */
    override fun clear() {
        cancelAutoPayLiveData.value = Resource.ResourceBuilder.loading()
        PaymentsSdk.paymentsRepository?.cancelAutoPay()
            ?.enqueue(object : APICallback<ApiResponse2<CancelAutoPayResponse>>() {
                override fun handleFailure(
                    call: Call<ApiResponse2<CancelAutoPayResponse>>?,
                    t: Throwable?
                ) {
                    cancelAutoPayLiveData.value = Resource.ResourceBuilder.error()
                }

                override fun handleResponse(
                    call: Call<ApiResponse2<CancelAutoPayResponse>>,
                    response: Response<ApiResponse2<CancelAutoPayResponse>>
                ) {
                    // A non-2xx response or an empty body goes through handleFailure with a null
                    // throwable, so both end as a plain error.
                    if (response.isSuccessful && response.body() != null) {
                        cancelAutoPayLiveData.value = Resource.ResourceBuilder.success(response.body()!!)
                    } else
                        handleFailure(call, null)
                }
            })
    }

    /**
     * Unchecked cast of the same instance, so values written here reach anyone observing the
     * returned object.
     */
    override fun getCancelAutoPayData(): MutableLiveData<Any?>
            = cancelAutoPayLiveData as MutableLiveData<Any?>

    /**
     * Arguments of the last postForm call, replayed by refresh.
     */
    private var lastFormBody: FormBody? = null
    private var lastHeaders: Map<String, String> = emptyMap()

    override fun refresh() {
        // Nothing was posted yet, so there is nothing to fetch again.
        val formBody = lastFormBody ?: return
        postForm(formBody, lastHeaders)
    }

    override fun postForm(formBody: FormBody, headers: Map<String, String>) {
        // Stored before the request starts, so refresh repeats the call even when it failed or is
        // still running.
        lastFormBody = formBody
        lastHeaders = headers

        paymentMethodsLiveData.value = Resource.ResourceBuilder.loading()
        PaymentsSdk.paymentsRepository
            ?.getAutopayPaymentMethods(formBody, headers)
            ?.enqueue(object : APICallback<ApiResponse2<PaymentMethodsV2Response>>() {
                override fun handleFailure(call: Call<ApiResponse2<PaymentMethodsV2Response>>?, t: Throwable?) {
                    paymentMethodsLiveData.value = Resource.ResourceBuilder.error()
                }

                override fun handleResponse(
                    call: Call<ApiResponse2<PaymentMethodsV2Response>>,
                    response: Response<ApiResponse2<PaymentMethodsV2Response>>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        paymentMethodsLiveData.value = Resource.ResourceBuilder.success(response.body()!!)
                    } else {
                        handleFailure(call, null)
                    }
                }
            })
    }

    override fun getPaymentMethodsData(): MutableLiveData<Any?>
            = paymentMethodsLiveData as MutableLiveData<Any?>

}
