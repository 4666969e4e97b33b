/*
 * Defines what the retry sheet's view model offers its UI. The view calls its action methods for
 * clicks, back press, activity results and checkbox changes, and observes its streams for
 * progress, button state, the bottom container, list items, errors, toasts and navigation. It also
 * inherits ZCheckBoxType3Snippet.Interaction, so the same object can receive that snippet's
 * callbacks. A few streams are typed as MutableLiveData, so anyone holding the contract can post
 * to them directly; the others are read-only LiveData.
 */
package payments.zomato.paymentkit.retryv2.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData
import payments.zomato.paymentkit.retryv2.data.RetrySheetBottomContainer

interface RetryViewModelContract : ZCheckBoxType3Snippet.Interaction {

    fun showProgress()

    fun buildCartButtonData(checkoutButtonData: CheckoutButtonData?): GenericCartButton.GenericCartButtonData

    fun setButtonEnabled(enabled: Boolean)

    fun onRetryClicked()

    fun onCheckoutRightButtonClicked()

    fun setLoading(loading: Boolean)

    val progressLDRetry: MutableLiveData<Bundle>

    val buttonEnabledLD: LiveData<Boolean>

    val sheetDismissLD: LiveData<Boolean>

    val bottomContainerLD: LiveData<RetrySheetBottomContainer>

    val errorLD: MutableLiveData<Intent>

    fun onScreenLoaded()

    fun onActionClicked(actionItemData: ActionItemData?)

    fun onRetryAttempted()

    /**
     * Typed as SingleLiveEvent rather than plain LiveData, as is navigationEvent below.
     */
    val snackbarEvent: SingleLiveEvent<Double>

    val navigationEvent: SingleLiveEvent<Boolean>

    fun onBackPressed()

    fun launchIntent(intent: Intent)

    val paymentMethodLD: MutableLiveData<PaymentOptionsUtils.ResultData>

    val pageBgColorLD: LiveData<ColorData>

    val resolveClickAction: LiveData<ActionItemData?>

    val rvItemsLD: LiveData<List<UniversalRvData>>

    /** The items currently shown, or null before the first load. */
    val items: List<UniversalRvData>?

    val showToastLD: LiveData<String?>

    val pageLoadedLD: MutableLiveData<Unit>

    /**
     * Takes the same three values as Activity.onActivityResult, so a host can forward its result
     * unchanged.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun retryWithRequest(request: RetryPaymentMethodRequest)

    fun handleClickAction(actionItemData: ActionItemData?)

    fun onCheckBoxChanged(checkBox: CheckBoxModel)
}
