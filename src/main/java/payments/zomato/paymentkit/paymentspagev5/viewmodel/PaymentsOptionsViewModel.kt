/*
 * Defines the contract between the payments options screen and its view model. The screen calls
 * the action methods, and the view model reports back through read-only LiveData streams for
 * loading state, navigation arguments, popups, alerts, toasts and list items. Because it extends
 * ActionCallback, the same object also receives generic action callbacks. The removeWallet and
 * postBankStatus extensions post to showToastLD and then call fetchPageData(true) when the server
 * reports success.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data

interface PaymentsOptionsViewModel : ActionCallback {
    val loadingLD: LiveData<Boolean>

    /**
     * Reloads the page; the wallet and bank extensions pass true after a server status of
     * "success".
     */
    fun fetchPageData(showLoader: Boolean)

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    val headerLD: LiveData<PaymentsNavigationHeaderData>

    val addCardArgs: LiveData<Bundle>

    fun onActionClicked(data: ActionItemData?, applyZomatoBalance: Boolean?)

    val tokenisationArgs: LiveData<Pair<String?, Serializable?>>

    val popupLD: LiveData<Popup?>

    val walletArgs: LiveData<Bundle>

    val verifyCardArgs: LiveData<Pair<String?, Serializable?>>

    val zCreditsArgs: LiveData<Bundle>

    val refreshingLD: LiveData<Boolean>

    /**
     * Pairs an Intent with an Int request code for the screen to launch; handleActivityResult
     * takes the matching requestCode back.
     */
    val startActivityForResult: LiveData<Pair<Intent, Int>>

    val progressLD: LiveData<Boolean>

    val resultLD: LiveData<PaymentOptionsUtils.ResultData>

    val walletsLD: LiveData<List<GetAllWalletsItem>?>

    val expandedSnippetLD: LiveData<PaymentSnippetType1Data?>

    val alertLD: LiveData<AlertData?>

    val stickyHeaderLD: LiveData<StickyHeader>

    val resolveClickAction: LiveData<ActionItemData?>

    fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?)

    fun toggleSnippetType1(snippet: PaymentSnippetType1Data?)

    var pendingAction: ActionItemData?
    val rvItemsLD: LiveData<MutableList<UniversalRvData>>

    /**
     * Values may be null: postBankStatus posts null when its request fails, and removeWallet posts
     * the body's message, which may itself be null.
     */
    val showToastLD: LiveData<String?>
}
