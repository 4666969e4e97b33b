/*
 * Issues payment-option requests through the SDK's payments repository and publishes each result
 * as a Resource in its own LiveData for observers. Every method enqueues an asynchronous request
 * and returns at once. Results arrive later through APICallback subclasses or through callback
 * classes that receive this repository. When PaymentsSdk.paymentsRepository is null nothing is
 * sent, and only a loading state set beforehand, if any, stays in place. Some methods post loading
 * first and error on failure, while others post only on success, so observers cannot rely on every
 * call ending in a final state.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import androidx.lifecycle.MutableLiveData

import okhttp3.FormBody

import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.GSONGenericResponseObject.GsonGenericResponseContainer
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData.UpiVpaVerifyResponse
import payments.zomato.paymentkit.wallets.ZWalletWrapper

import retrofit2.Call
import retrofit2.Response

class PaymentOptionsRepository {

    /**
     * Each public property exposes the same MutableLiveData instance as its private twin. Anyone
     * holding the repository can therefore post into it, which is how the external callbacks
     * deliver results.
     */
    private val _paymentMethodsData = MutableLiveData<Resource<ApiResponse2<PaymentMethodsV2Response>>>()
    val paymentMethodsData = _paymentMethodsData

    private val _walletData = MutableLiveData<Resource<ZWalletWrapper.Container>>()
    val walletData = _walletData

    private val _genericResponseData = MutableLiveData<Resource<GsonGenericResponseContainer>>()
    /**
     * genericResponseData and deleteOptionLiveData are one object, so a value posted for either
     * reaches observers of both.
     */
    val genericResponseData = _genericResponseData
    /** Removal of a saved option reports here, as every generic response does. */
    val deleteOptionLiveData = _genericResponseData

    private val _removeWalletData = MutableLiveData<Resource<GsonGenericRemoveWalletResponseContainer>>()
    val removeWalletData = _removeWalletData

    /**
     * Kept separate from _genericResponseData despite having the same type, so preference results
     * never reach deletion observers.
     */
    private val _paymentPrefOverrideData = MutableLiveData<Resource<GsonGenericResponseContainer>>()
    val paymentPrefOverrideData = _paymentPrefOverrideData

    private val _cardData = MutableLiveData<Resource<ApiResponse2<CardResponse>>>()
    val cardData = _cardData

    private val _countryDetailsData = MutableLiveData<Resource<CountryDetailsResponse>>()
    val countryDetailsData = _countryDetailsData

    private val _upiVpaData = MutableLiveData<Resource<UpiVpaVerifyResponse>>()
    val upiVpaData = _upiVpaData

    /**
     * PaymentMethodsCallback posts the result into paymentMethodsData; nothing is sent when the SDK
     * has no payments repository.
     */
    fun fetchPaymentMethods(body: FormBody, headers: Map<String, String>) {
        // No loading state is posted before this request, unlike verifyVpa. A FormBody is accepted
        // wherever the API takes a RequestBody because it is a subclass of it.
        PaymentsSdk.paymentsRepository?.getPaymentMethodsV3(body, headers)?.enqueue(PaymentMethodsCallback(this))
    }

    /**
     * WalletContainersCallback posts the result into walletData; nothing is sent when the SDK has
     * no payments repository.
     */
    fun fetchWallets(body: FormBody) {
        PaymentsSdk.paymentsRepository?.getAllWallets(body)?.enqueue(WalletContainersCallback(this))
    }

    fun verifyVpa(request: FormBody) {
        // Loading is set synchronously before enqueueing so observers see it first. Assigning
        // value directly is allowed only on the main thread.
        _upiVpaData.value = Resource.loading()
        PaymentsSdk.paymentsRepository?.verifyAndSaveVpa(
            request
        )?.enqueue(object: APICallback<UpiVpaVerifyResponse>() {
            override fun handleFailure(call: Call<UpiVpaVerifyResponse>, t: Throwable?) {
                // The throwable is dropped, so observers get an error with no cause attached.
                _upiVpaData.value = Resource.error()
            }

            override fun handleResponse(
                call: Call<UpiVpaVerifyResponse>,
                response: Response<UpiVpaVerifyResponse>
            ) {
                val body = response.body()
                // Both checks are needed: a 500 response and a 200 response with a null body both
                // end as error, and only a 2xx response with a decoded body counts as success.
                if (response.isSuccessful && body != null) {
                    _upiVpaData.value = Resource.success(
                        body
                    )
                } else {
                    _upiVpaData.value = Resource.error()
                }
            }
        })
    }

    fun fetchCountryDetails() {
        // An empty form body is sent, so the request carries no parameters from the caller.
        PaymentsSdk.paymentsRepository?.getCountryDetails(FormBody.Builder().build())?.enqueue(
            object : APICallback<CountryDetailsResponse>() {
                override fun handleResponse(
                    call: Call<CountryDetailsResponse>,
                    response: Response<CountryDetailsResponse>
                ) {
                    // Success is posted only when the body and its details are both present. A 2xx
                    // response with null details, an error status or a network failure leaves
                    // countryDetailsData unchanged, so observers hear nothing.
                    if (response.body() != null && response.isSuccessful && response.body()!!.details != null) {
                        // The body is read again here, but the check above has already shown it is
                        // non-null.
                        response.body()?.let {
                            _countryDetailsData.value =
                                Resource.success(it)
                        }
                    }
                }

                // Failures are swallowed, so the previous value, if any, stays visible.
                override fun handleFailure(call: Call<CountryDetailsResponse>, t: Throwable) {
                }
            }
        )
    }

    /**
     * This is an alias with the same effect as overridePaymentPreference.
     */
    fun updatePreference(request: FormBody) = overridePaymentPreference(request)

    fun overridePaymentPreference(request: FormBody) {
        // Loading is posted before the request, so observers see progress even if no repository
        // exists and nothing is sent.
        _paymentPrefOverrideData.value = Resource.loading()
        PaymentsSdk.paymentsRepository?.overridePaymentPreference(
                request
        )?.enqueue(object: APICallback<GsonGenericResponseContainer>() {
            override fun handleResponse(call: Call<GsonGenericResponseContainer>, response: Response<GsonGenericResponseContainer>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    _paymentPrefOverrideData.value = Resource.success(body)
                } else {
                    // Reuses the failure path with a null throwable, so a non-2xx status or an
                    // empty body ends as error, just as a network failure does.
                    handleFailure(call, null)
                }
            }

            override fun handleFailure(call: Call<GsonGenericResponseContainer>, t: Throwable?) {
                _paymentPrefOverrideData.value = Resource.error()
            }
        })
    }
}
