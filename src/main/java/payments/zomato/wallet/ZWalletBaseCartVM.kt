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
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.CoroutineScope
import payments.zomato.paymentkit.basePaymentHelper.PaymentLiveDataProvider

/**
 * Contract for a wallet cart screen model covering list items, checkout and payment actions, and
 * one-time UI events.
 */
interface ZWalletBaseCartVM : PaymentLiveDataProvider, CoroutineScope, ActionCallback {
    val rvItemsLD: MutableLiveData<List<UniversalRvData>>

    fun onCheckoutClicked()

    fun onChangePaymentClicked()

    /**
     * Receives results for intents emitted through startActivityForResult.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun showError(errorMsg: String?)

    fun setLoadingState(isLoading: Boolean)

    fun refresh()

    fun refreshCart(showLoader: Boolean)

    fun setPostbackParams(postbackParams: String)

    fun onNotifyMessage(actionMsg: String)

    fun retryPayment()

    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData>

    /**
     * The star projection lets callers read values but not set them through this type.
     */
    val navigationLD: MutableLiveData<*>

    /**
     * Carries the Intent to launch paired with an Int request code.
     */
    val startActivityForResult: SingleLiveEvent<Pair<Intent, Int>>

    val showToastLD: SingleLiveEvent<String>

    val dismissLD: SingleLiveEvent<Boolean>

    val headerDataLD: MutableLiveData<HeaderData>

    val titleLD: MutableLiveData<*>

    val checkoutLD: MutableLiveData<*>

    /**
     * Being a MediatorLiveData, this value can be derived from other LiveData sources.
     */
    val paymentInProgressLD: MediatorLiveData<ZTextData>

    /**
     * Exposed as plain LiveData, so callers cannot post values to it.
     */
    val bottomButtonLD: LiveData<ButtonData?>

    val overlayLD: MutableLiveData<*>

    val errorLD: MutableLiveData<*>

    val nitroOverlayLD: MutableLiveData<NitroOverlayData>

    val paymentStatusLD: MutableLiveData<*>

    val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData>

    val stateEventLD: SingleLiveEvent<Boolean>

    fun handleClickAction(actionItemData: ActionItemData?)
}
