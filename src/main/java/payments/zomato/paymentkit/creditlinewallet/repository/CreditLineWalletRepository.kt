/*
 * Owns the LiveData that carry the sign-up and add-wallet results: the callbacks write the
 * internal mutable holders, and the view model reads the read-only views of the same objects.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse

class CreditLineWalletRepository(val paymentMethodsRepository: PaymentMethodsApi?) {
    internal val signUpLiveData = MutableLiveData<Resource<CreditLineSignUpData>>()
    val signUpResult: LiveData<Resource<CreditLineSignUpData>> = signUpLiveData

    internal val addWalletLiveData = MutableLiveData<Resource<GSONGenericAddWalletResponse>>()
    val addWalletResult: LiveData<Resource<GSONGenericAddWalletResponse>> = addWalletLiveData

    /**
     * Sets loading before enqueuing, so observers see loading first and the callback's later
     * success or error replaces it.
     */
    fun submitSignUp(request: FormBody) {
        signUpLiveData.value = Resource.loading()
        // Without an API instance the state stays in loading
        paymentMethodsRepository?.getCreditLineSignupData(request)?.enqueue(CreditLineSignUpCallback(this))
    }
}
