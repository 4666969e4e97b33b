/*
 * Holds the UI state for topping up a wallet as LiveData: the entered amount, the chosen payment
 * instrument, the submit-button state and the request results. submitEnabled is recomputed from
 * amount and submitButtonState, but the two response mappers also write to it and to errorMessage.
 * fetchRechargeId sends the amount and wallet id, and its mapped result stores an order id in
 * orderIdHolder. A caller can then pass that id to completeRecharge, whose mapped result reports
 * the outcome.
 */
package payments.zomato.paymentkit.topupwallet.viewmodel

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.red.screens.refundMembership.domain.DispatchingCallback
import com.zomato.crystal.view.LiveDataCallbackWrapper
import com.zomato.gamification.handcricket.rewards.ObserverWrapper
import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.network.Resource
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.topupwallet.repository.TopupGenericCallback
import payments.zomato.paymentkit.topupwallet.repository.TopupRechargeCallback
import payments.zomato.paymentkit.topupwallet.repository.TopupRepository
import payments.zomato.paymentkit.wallets.ZWallet

class TopUpWalletViewModel(
    private val repository: TopupRepository, private val wallet: ZWallet,
    res: Resources, private val minAmount: Int
) : ViewModel() {
    val errorMessage = MutableLiveData<String>()
    val errorMessageSource = errorMessage

    /**
     * With minAmount 0, the hint and the prefilled amount are both empty; otherwise the amount
     * starts at the minimum, so 100 gives "100".
     */
    val amountHint =
        MutableLiveData((if (minAmount != 0) res.getString(R.string.renamedminimum_amount_message, minAmount.toString(), wallet.wallet_currency) else ""))
    val amount =
        MutableLiveData((if (minAmount != 0) minAmount.toString() else ""))
    val instrumentSelected = MutableLiveData(false)
    val instrumentSelectedView = instrumentSelected
    val instrumentImageUrl = MutableLiveData<String?>()
    val instrumentImageUrlView = instrumentImageUrl
    val instrumentDisplayText = MutableLiveData<String?>()
    val instrumentDisplayTextView = instrumentDisplayText
    val instrumentSubtitle = MutableLiveData<String?>()
    val instrumentSubtitleView = instrumentSubtitle
    val instrumentSubtitleColor = MutableLiveData<String?>()
    val instrumentSubtitleColorView = instrumentSubtitleColor
    val instrumentDescription = MutableLiveData<String?>()
    val descriptionView = instrumentDescription

    val rechargeStatus = MutableLiveData<Int>()
    val rechargeStatusView = rechargeStatus

    val addMoneyEnabled = MutableLiveData(true)
    val addMoneyEnabledView = addMoneyEnabled

    val submitButtonState = MutableLiveData<SubmitButtonState?>()
    val submitButtonText = submitButtonState.map(DispatchingCallback(res, 10)::apply)
    val submitEnabled = MediatorLiveData<Boolean>()
    val submitEnabledView = submitEnabled
    val selectedInstrument = MutableLiveData<PaymentInstrument?>()

    val selectedInstrumentView = selectedInstrument
    internal val loadingVisible = MutableLiveData<Boolean>()
    val loadingVisibleView = loadingVisible
    val errorVisible = MutableLiveData<Boolean>()
    val errorVisibleView = errorVisible
    val orderIdHolder = MutableLiveData<String?>()
    val orderIdHolderView = orderIdHolder

    /**
     * map runs each mapper only while the mapped LiveData is observed, so their writes to this
     * view model happen only while something observes these results.
     */
    val rechargeIdResult = repository.rechargeResultView.map(RechargeIdResponseMapper(this, res)::apply)
    val completeRechargeResult = repository.genericResultView.map(CompleteRechargeResponseMapper(this, res)::apply)


    init {
        // Each source's wrapper receives a lambda that recomputes submitEnabled; the mappers'
        // direct writes to submitEnabled last only until the next amount or button-state change.
        submitEnabled.addSource(amount, ObserverWrapper({updateSubmitEnabled(this)},12))
        submitEnabled.addSource(submitButtonState, LiveDataCallbackWrapper({updateSubmitEnabled(this)},19))
    }

    fun completeRecharge(orderId: String) {
        val builder = FormBody.Builder()
        FormBodyUtils.formBody(builder, "order_id", orderId)
        val body = builder.build()
        // Loading is set before the call so the mapper sees LOADING first; if
        // paymentMethodsRepository is null, nothing is enqueued and loading stays the latest
        // value.
        repository.genericResultMutable.value = Resource.loading()
        repository.paymentMethodsRepository?.completeRechargeOrder(body)?.enqueue(TopupGenericCallback(repository))

    }

    fun setAmount(amount: CharSequence) {
        this.amount.value = amount.toString()
    }

    /**
     * Both mappers fall back to this message when the response carries no message of its own.
     */
    fun showGenericError(resources: Resources) {
        errorMessage.value = resources.getString(R.string.payments_generic_error_message)
    }

    fun selectInstrument(instrument: PaymentInstrument) {
        selectedInstrument.value = instrument
        instrumentSelected.value = true
        // Any status other than "1" switches to CHANGE_PAYMENT_METHOD, and that state leaves
        // submit enabled whatever the amount.
        if (instrument.status != "1") {
            submitButtonState.value = SubmitButtonState.CHANGE_PAYMENT_METHOD
        } else {
            submitButtonState.value = SubmitButtonState.PROCEED_TO_ADD_MONEY
        }
        instrumentImageUrl.value = instrument.imageURL
        instrumentDisplayText.value = instrument.displayText
        instrumentSubtitle.value = instrument.subtitle
        instrumentSubtitleColor.value = instrument.subtitleColor
        instrumentDescription.value = instrument.description
    }

    fun fetchRechargeId() {
        // amount must hold a value here or !! throws; it starts non-null, and setAmount only ever
        // writes strings.
        val amount = amount.value!!
        val wallet = wallet
        val builder = FormBody.Builder()
        FormBodyUtils.formBody(builder, "amount", amount)
        FormBodyUtils.formBody(builder, "wallet_id", wallet.wallet_id.toString())
        val body = builder.build()
        repository.rechargeResultMutable.value = Resource.loading()
        repository.paymentMethodsRepository?.initiateRechargeOrder(body)?.enqueue(TopupRechargeCallback(repository))
    }

    companion object {
        private fun updateSubmitEnabled(viewModel: TopUpWalletViewModel) {
            val buttonState = viewModel.submitButtonState.value
            // Example with minAmount 100: "50" and "0" disable submit, "150" enables it, and
            // "12.5" is not digits-only, so it enables submit too.
            if (buttonState === SubmitButtonState.PROCEED_TO_ADD_MONEY) {
                val value = viewModel.amount.value
                // Non-numeric input is not range-checked; numeric input must be non-zero and at least the minimum.
                viewModel.submitEnabled.value = if (value.isNullOrBlank()) {
                    false
                } else {
                    val isNumber = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)
                    !(isNumber && value.toDouble() == 0.0) &&
                            !(isNumber && value.toDouble() < viewModel.minAmount)
                }
            } else {
                // Any other state, including null before an instrument is chosen, leaves submit
                // enabled.
                viewModel.submitEnabled.value = true
            }
        }
    }
}
