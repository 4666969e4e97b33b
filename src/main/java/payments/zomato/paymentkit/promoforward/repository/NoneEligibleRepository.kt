package payments.zomato.paymentkit.promoforward.repository

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.initializesdk.CountryDetails.CountryDetailsResponse
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse

class NoneEligibleRepository {
    private val initSdkMutable = MutableLiveData<Resource<CountryDetailsResponse>>()
    /**
     * Exposed as the mutable type so the callbacks in this package can post results straight into
     * it.
     */
    val initSdk: MutableLiveData<Resource<CountryDetailsResponse>> = initSdkMutable

    private val addWalletMutable = MutableLiveData<Resource<GSONGenericAddWalletResponse>>()
    /**
     * AddWalletCallback writes success or error here; LinkWalletCallback does the same for
     * linkWallet below.
     */
    val addWallet: MutableLiveData<Resource<GSONGenericAddWalletResponse>> = addWalletMutable

    private val linkWalletMutable = MutableLiveData<Resource<GsonGenericLinkWalletResponse>>()
    val linkWallet: MutableLiveData<Resource<GsonGenericLinkWalletResponse>> = linkWalletMutable
}
