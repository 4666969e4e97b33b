package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Payment helper of the post order payment sheet (built by [PostOrderPaymentVMFactory]). Orders are
 * posted and their status read through [repository]; every payment event reaches the sheet's view
 * model through the LiveData below, posted so callbacks may run off the main thread.
 */
class PostOrderPaymentHelperImpl(
    contextRef: WeakReference<Context>,
    private val repository: PostOrderPaymentRepository
) : BasePaymentHelperImpl(contextRef), PostOrderPaymentHelper {

    private var postParams: HashMap<String, String> = HashMap()
    private var scope: CoroutineScope? = null

    override val cartButtonDataLD = MutableLiveData<GenericCartButtonData>()
    override val paymentSdkIntentLD = SingleLiveEvent<Pair<Intent, Int>>()
    override val pollingFinishedLD = SingleLiveEvent<Triple<Long, Int?, String>>()
    override val paymentMethodChangeLD = SingleLiveEvent<Void>()
    override val openCardNoCvvFlow = MutableLiveData<NoCvvDetailsData>()
    override val closeCardNoCvvFlow = SingleLiveEvent<Void>()
    override val paymentFailureLD = SingleLiveEvent<PaymentFailureData>()
    override val paymentSuccessfulLD = SingleLiveEvent<CartPaymentStatusInfo>()
    override val paymentCancelledLD = SingleLiveEvent<Void>()
    override val paymentSdkErrorLD = SingleLiveEvent<String>()

    /** Replaces the params sent with the next order; the map is kept as given. */
    override fun updatePaymentParams(params: HashMap<String, String>) {
        postParams = params
    }

    override fun isPaymentInProgress(): Boolean = isPaymentLoading

    /** Status polling and payment calls run in the caller's scope (the sheet's view model). */
    override fun startStatusPolling(scope: CoroutineScope) {
        this.scope = scope
    }

    /** Suspends until the helper has loaded the (newly chosen) payment method. */
    override suspend fun awaitPaymentResult() {
        loadDefaultPaymentMethod()
    }

    override fun getSessionId(): String? = LocationHelper.getCityId().toString()

    override fun getUserToken(): String? = LocationHelper.getCity()?.name

    override fun getPhoneTitle(): String = "zomato_pay_cart"

    override fun getCoroutineScope(): CoroutineScope? = scope

    override fun getServiceType(): String = sdkData?.serviceType ?: ""

    override fun showFailureDialog(paymentFailureData: PaymentFailureData) {
        paymentFailureLD.postValue(paymentFailureData)
    }

    override fun onRetryCanceled() {
        paymentCancelledLD.postValue(null)
    }

    override fun onPaymentResult(refreshParams: Map<String, String>) {
        paymentMethodChangeLD.postValue(null)
    }

    override fun onPaymentStarted() {}

    override fun onPaymentSuccess(orderFetchResponse: CartPaymentStatusInfo?) {
        paymentSuccessfulLD.postValue(orderFetchResponse)
    }

    override fun onErrorCleanup() {
        closeCardNoCvvFlow.postValue(null)
    }

    override fun onNoCvvDetails(noCvvDetailsData: NoCvvDetailsData?) {
        openCardNoCvvFlow.postValue(noCvvDetailsData)
    }

    /** The sheet's params go first; the payment kit's params win on a shared key. */
    override suspend fun placeOrder(params: HashMap<String, String>): CartPlaceOrderInfo {
        val merged = HashMap<String, String>().apply {
            putAll(postParams)
            putAll(params)
        }
        return repository.postPayment(merged)
    }

    override suspend fun requestPaymentStatus(orderId: String?): Resource<out CartPaymentStatusInfo?>? {
        val params = HashMap<String, String>().apply {
            putAll(postParams)
            put("order_id", orderId.toString())
        }
        val response = repository.getPaymentStatus(params).response
        return if (response != null) Resource.success(response) else Resource.error<PostOrderPaymentStatusResponse>()
    }

    override fun onCartButtonUpdated(data: GenericCartButtonData) {
        cartButtonDataLD.postValue(data)
    }

    override fun startActivityForResult(requestCode: Int, intent: Intent) {
        paymentSdkIntentLD.postValue(Pair(intent, requestCode))
    }
}
