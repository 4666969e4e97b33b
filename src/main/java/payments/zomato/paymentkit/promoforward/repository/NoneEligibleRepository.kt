/*
 * Holds three LiveData streams that the screen observes and that the callback classes write into.
 * addWallet and linkWallet only enqueue calls and return at once, so results reach observers later
 * through AddWalletCallback and LinkWalletCallback. Each public property is the same instance as
 * its private backing field and is typed MutableLiveData, so outside code can also set values.
 */
package payments.zomato.paymentkit.promoforward.repository

import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse

class NoneEligibleRepository {
    /**
     * Filled only by InitSdkCallback.
     */
    private val initSdkMutable = MutableLiveData<Resource<CountryDetailsResponse>>()
    val initSdk: MutableLiveData<Resource<CountryDetailsResponse>> = initSdkMutable

    private val addWalletMutable = MutableLiveData<Resource<GSONGenericAddWalletResponse>>()
    val addWallet: MutableLiveData<Resource<GSONGenericAddWalletResponse>> = addWalletMutable

    private val linkWalletMutable = MutableLiveData<Resource<GsonGenericLinkWalletResponse>>()
    val linkWallet: MutableLiveData<Resource<GsonGenericLinkWalletResponse>> = linkWalletMutable

    /**
     * Nothing is sent when the SDK has no payments repository; AddWalletCallback posts the result
     * into addWallet.
     */
    fun addWallet(formBody: FormBody, queryParams: Map<String, String>?) {
        // A null queryParams is sent as an empty map.
        PaymentsSdk.paymentsRepository?.addWallet(formBody, queryParams ?: emptyMap())?.enqueue(AddWalletCallback(this))
    }

    /**
     * LinkWalletCallback posts the result into linkWallet.
     */
    fun linkWallet(formBody: FormBody) {
        // As with addWallet, nothing is sent when the SDK has no payments repository, and the form
        // body is the only input.
        PaymentsSdk.paymentsRepository?.linkWallet(formBody)?.enqueue(LinkWalletCallback(this))
    }
}
