/*
 * Declares what a wallet cart view model must provide: it is also a coroutine scope, a payment
 * LiveData provider and an action callback. The UI observes its LiveData fields for list rows,
 * header, title, errors, loaders, overlays and buttons, and calls its command methods on user
 * input. Results of payment intents come back through handleActivityResult.
 */
package payments.zomato.wallet

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

interface ZWalletBaseCartVM : PaymentLiveDataProvider, CoroutineScope, ActionCallback {
    val rvItemsLD: MutableLiveData<List<UniversalRvData>>

    fun onCheckoutClicked()

    fun onChangePaymentClicked()

    /**
     * Receives results for intents emitted through paymentSdkIntentLD.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun refreshCart(showLoader: Boolean)

    fun setPostbackParams(postbackParams: String)

    fun retryPayment()

    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData>

    val showToastLD: SingleLiveEvent<String>

    /**
     * Carries the init model of the page to move to.
     */
    val navigationLD: MutableLiveData<ZWalletActivity.InitModel>

    val headerDataLD: MutableLiveData<HeaderData>

    val titleLD: MutableLiveData<ZTextData>

    /**
     * Pairs an error message with an integer that may be null.
     */
    val errorLD: MutableLiveData<Pair<String, Int?>>

    val paymentStatusLD: MutableLiveData<Intent>

    /**
     * Declared as a MediatorLiveData, so an implementation can derive the in-progress text from
     * other LiveData sources.
     */
    val paymentInProgressLD: MediatorLiveData<ZTextData>

    /**
     * Observers get read-only access, and the value may be null when there is no ButtonData to
     * show.
     */
    val bottomButtonLD: LiveData<ButtonData?>

    val nitroOverlayLD: MutableLiveData<NitroOverlayData>

    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>

    fun handleClickAction(actionItemData: ActionItemData?)

    fun getLoadingLD(): SingleLiveEvent<Boolean>

    fun getButtonLoadingLD(): SingleLiveEvent<Boolean>

    fun getClickActionLDValue(): MutableLiveData<ActionItemData?>

    /**
     * Unlike errorLD, the whole pair is nullable here, so observers must handle a null value as
     * well as a null Int.
     */
    fun getActionUrlLDValue(): MutableLiveData<Pair<String, Int?>?>

    fun getBottomSnackbarLD(): MutableLiveData<SnackbarSnippetDataType3?>

    fun getCheckoutClickLD(): MutableLiveData<Unit>

    fun getNavigateLD(): MutableLiveData<Unit>

    fun getPageLoadActionLD(): MutableLiveData<ActionItemData>

    fun loadPage()

    /**
     * The text parameter is nullable, so implementations must accept null input.
     */
    fun onTextChanged(text: String?)
}
