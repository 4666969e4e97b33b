package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data

/**
 * This is the contract shared by the payments page and its view model. Taps on actions reach it
 * through ActionCallback.
 */
interface PaymentsOptionsViewModel : ActionCallback {
    val loadingLD: LiveData<Boolean>

    /**
     * The remove-wallet and bank-status requests call this with true only after the server reports
     * "success".
     */
    fun setWalletsUpdated(value: Boolean)

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    val headerLD: LiveData<PaymentsNavigationHeaderData>

    /**
     * Several streams are exposed as MutableLiveData<Any?>, so holders of this interface can post
     * to them, and their payload type is not fixed here.
     */
    val buttonTextLD: MutableLiveData<Any?>

    fun onActionItemToggled(actionItemDataClicked: ActionItemData?, isChecked: Boolean?)

    val headerRefreshLD: MutableLiveData<Any?>

    val openNewPage: MutableLiveData<Any?>

    val navigationLD: MutableLiveData<Any?>

    val updateBankLD: MutableLiveData<Any?>

    val bankListLD: MutableLiveData<Any?>

    val walletEnabledLD: LiveData<Boolean>

    val startActivityForResult: MutableLiveData<Any?>

    val refreshLD: MutableLiveData<Any?>

    val noWalletsLD: LiveData<Boolean>

    val bottomSheetLD: MutableLiveData<Any?>

    val checkoutLD: MutableLiveData<Any?>

    val footerLD: MutableLiveData<Any?>

    val dialogLD: MutableLiveData<Any?>

    val resolveClickAction: LiveData<ActionItemData>

    fun onPaymentSnippetType2ExpandedBottomButtonClicked(snippet: PaymentSnippetType2Data?)

    fun addSnippetType1(snippetType1Data: PaymentSnippetType1Data?)

    val selectedAction: ActionItemData?
    val rvItemsLD: LiveData<List<UniversalRvData>>

    /**
     * This may emit null, so observers must handle a missing message.
     */
    val showToastLD: LiveData<String?>
}
