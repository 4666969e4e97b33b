package payments.zomato.paymentkit.autopay

import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody

/**
 * Results arrive as untyped values through LiveData, so callers must cast what they observe.
 */
interface AutoPayRepository {
    fun getPaymentMethodsData(): MutableLiveData<Any?>
    fun getCancelAutoPayData(): MutableLiveData<Any?>
    fun postForm(formBody: FormBody, params: Map<String, String>)
    fun clear()

    /** Fetches the payment methods again with the last posted form, into getPaymentMethodsData(). */
    fun refresh()
}
