/*
 * Turns the repository's sign-up and add-wallet results into screen states and events through
 * LiveData.map, so each new Resource yields one mapped value and nothing is computed while no
 * observer is active.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import android.content.res.Resources
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.creditlinewallet.repository.CreditLineWalletRepository

class CreditLineWalletViewModel(val repository: CreditLineWalletRepository, res: Resources) : ViewModel() {

    // Maps the sign-up resource into a UI state
    val signUpState = repository.signUpResult.map {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                val data = it.data
                // A success with null data maps to IdleState, the same state an error produces.
                if (data != null) CreditLineSignUpState.SuccessState(data) else CreditLineSignUpState.IdleState
            }
            Resource.Status.ERROR -> CreditLineSignUpState.IdleState
            else -> CreditLineSignUpState.LoadingState
        }
    }

    // Maps the add-wallet resource into a one-off UI event
    val addWalletState = repository.addWalletResult.map {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                val wallet = it.data?.getzWallet()
                if (wallet != null) {
                    CreditLineWalletEvent.WalletEvent(wallet, it.data?.message)
                } else {
                    // A success whose data carries no wallet is shown as the generic error.
                    CreditLineWalletEvent.ErrorEvent(res.getString(R.string.payments_something_went_wrong))
                }
            }
            Resource.Status.ERROR -> CreditLineWalletEvent.ErrorEvent(
                it.message ?: res.getString(R.string.payments_something_went_wrong)
            )
            else -> CreditLineWalletEvent.DismissEvent
        }
    }

    fun submitSignUp() {
        // An empty form body: the sign-up request sends no fields.
        val reqBody = FormBody.Builder().build()
        repository.submitSignUp(reqBody)
    }

}
