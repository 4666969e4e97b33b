/*
 * Backs the checkout cart screen. refreshPage fetches the page through the fetcher and hands it to
 * the repo, which owns the page model LiveData, then starts the payment SDK through the payment
 * helper. Taps on rows, tips, links and alerts become DineCheckoutCartAction requests to the repo
 * or pass on as ActionItemData. Checkout, retry and activity results go straight to the payment
 * helper. Screen events reach the view through the LiveData fields here, and payment outcomes
 * through the helper's own LiveData. The helper gets the view model's coroutine scope at
 * construction, before any other call reaches it.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageModel
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutRefreshTypes
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartPayOptHeader.ZDineCheckoutPayOptHeaderData
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The checkout cart screen's view model: the fetcher loads the page, the repo turns loads and
 * actions into page models, and the payment helper runs the checkout and its events.
 */
class DineCheckoutCartViewModelImpl(
    private val fetcher: DineCheckoutCartRepository,
    private val repo: DineCheckoutCartContract,
    private val paymentHelper: DineCheckoutCartPaymentContract,
) : ViewModel(), DineCheckoutCartViewModelContract {

    private val messageLD = SingleLiveEvent<String>()
    private val bottomSheetLD = SingleLiveEvent<ZDineBottomSheetData>()
    private val actionItemLD = SingleLiveEvent<ActionItemData>()
    /**
     * animationLD and progressLD are plain MutableLiveData, so they keep their last value for
     * observers that attach later.
     */
    private val animationLD = MutableLiveData<DuplicateViewAnimatorData>()
    private val closeEventLD = SingleLiveEvent<Void>()
    private val progressLD = MutableLiveData<Pair<ZTextData?, ZTextData?>>()
    private val popupLD = SingleLiveEvent<ZDinePopupData>()
    private val actionProgressLD = SingleLiveEvent<DineActionProgressData>()
    private val alertLD = SingleLiveEvent<AlertActionData>()

    /**
     * Set to true when a tip pill is picked or an animated tip is submitted; nothing in this class
     * sets it back, so it is cleared only through setLoading from outside.
     */
    private var loading = false

    init {
        // viewModelScope is cancelled when the view model is cleared, so coroutines the helper
        // launches in it stop with the screen.
        paymentHelper.attachCoroutineScope(viewModelScope)
    }

    override fun getPageModel(): LiveData<DineCheckoutCartPageModel> = repo.pageModel
    override fun getPaymentSuccessfulLD(): SingleLiveEvent<String> = paymentHelper.paymentSuccessfulLD
    override fun getPaymentFailureLD(): SingleLiveEvent<DineCartPaymentFailureUIData> = paymentHelper.paymentFailureLD
    override fun getMessageLD(): SingleLiveEvent<String> = messageLD
    override fun getBottomSheetLD(): SingleLiveEvent<ZDineBottomSheetData> = bottomSheetLD
    override fun getActionItemLD(): SingleLiveEvent<ActionItemData> = actionItemLD
    override fun getAnimationLD(): MutableLiveData<DuplicateViewAnimatorData> = animationLD
    override fun getCloseEventLD(): SingleLiveEvent<Void> = closeEventLD
    override fun getActivityResultLD(): SingleLiveEvent<Pair<Intent, Int>> = paymentHelper.paymentActivityResultLD
    override fun getProgressLD(): MutableLiveData<*> = progressLD
    override fun getPopupLD(): SingleLiveEvent<ZDinePopupData> = popupLD
    override fun getActionProgressLD(): SingleLiveEvent<DineActionProgressData> = actionProgressLD
    override fun getAlertLD(): SingleLiveEvent<AlertActionData> = alertLD

    @Suppress("UNCHECKED_CAST")
    override fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData?> =
        paymentHelper.cartButtonDataLD as LiveData<GenericCartButton.GenericCartButtonData?>

    /**
     * Shows the loader, fetches the page with the deeplink's query and hands the result to the
     * repo and the payment SDK; a failed fetch shows the error overlay whose retry loads again.
     */
    override fun refreshPage() {
        // The load request reaches the repo before the coroutine starts, so the page state changes
        // before the network call returns.
        repo.handleActionRequest(DineCheckoutCartAction.LoadPageAction)
        viewModelScope.launch {
            try {
                // The query map is copied into a new HashMap because the fetcher takes a HashMap,
                // and each fetch gets its own copy.
                val pageData = fetcher.fetchCheckoutCart(HashMap(repo.deeplinkQueryMap))
                // A null reply and a thrown exception lead to different error wrappers, but both
                // retry by calling refreshPage again, which repeats the whole load including the
                // LoadPageAction.
                if (pageData == null) {
                    repo.handleActionError(ErrorActionWrapper.ErrorActionFailure { refreshPage() })
                } else {
                    repo.handleActionResult(CartPageResult.CartPageLoaded(pageData))
                    // The SDK starts only after the repo has the page, and it receives
                    // paymentSdkData as it came, which may be null.
                    paymentHelper.startPaymentSdk(pageData.paymentSdkData)
                }
            } catch (e: Exception) {
                repo.handleActionError(ErrorActionWrapper.ErrorActionPayload { refreshPage() })
            }
        }
    }

    override fun onCheckoutClicked() = paymentHelper.onCheckoutClicked()

    override fun isPaymentInProgress(): Boolean = paymentHelper.isPaymentPending

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        paymentHelper.handleActivityResult(requestCode, resultCode, data)

    override fun onRetryClicked(data: DineCartPaymentFailureUIData) = paymentHelper.retryPayment()

    /**
     * Opens the payment options, where another instrument can be picked.
     */
    override fun onChangePaymentMethodClicked(data: DineCartPaymentFailureUIData) = paymentHelper.clearPaymentState()

    override fun onBillItemClicked(v: ZDineCheckoutBillItemType1Data?) {
        // A null item, or one without popupData, shows nothing.
        v?.popupData?.let { popupLD.postValue(ZDinePopupData.fromCheckoutData(it)) }
    }

    override fun updateSubOrderHeader(v: ZDineMenuSubOrderHeaderData?, subOrderId: Int, isChecked: Boolean) {
        // A null header does nothing; subOrderId goes into the action as its position and
        // isChecked as shouldCollapse.
        v ?: return
        repo.handleActionRequest(DineCheckoutCartAction.SubOrderHeaderSelectAction(v, subOrderId, isChecked))
    }

    override fun onPayOptHeaderAction(v: ActionItemData?, headerData: ZDineCheckoutPayOptHeaderData?) {
        v?.let { onActionClicked(it) }
    }

    /**
     * Link taps and action item taps funnel into onActionClicked in the same way, and nulls are
     * skipped.
     */
    override fun onLinkActionClicked(data: ActionItemData?) {
        data?.let { onActionClicked(it) }
    }

    override fun onActionItemSelected(actionItem: ActionItemData?) {
        actionItem?.let { onActionClicked(it) }
    }

    /**
     * A cart refresh reloads the whole page or just the rows with the given ids; any other action
     * goes to the screen to open.
     */
    override fun onActionClicked(actionData: ActionItemData) {
        // Only refreshType INDEXED refreshes single rows, and a null id list is sent as empty. Any
        // other type, null included, reloads the whole page through refreshPage. Actions carrying
        // any other data are posted to actionItemLD for the screen to handle.
        when (val data = actionData.actionData) {
            is DineRefreshCartActionData -> if (data.refreshType == DineCheckoutRefreshTypes.INDEXED) {
                repo.handleActionRequest(DineCheckoutCartAction.RefreshCartAction(data.refreshIdList ?: emptyList()))
            } else {
                refreshPage()
            }
            else -> actionItemLD.postValue(actionData)
        }
    }

    /**
     * Called with the tapped button of an alert: the positive button runs its click action.
     */
    override fun showAlert(message: String, action: AlertActionData) {
        // Only the exact tag action_pos_button_tap acts, and the message is never shown. Any other
        // message does nothing, and so does a positive button without a click action.
        if (message == "action_pos_button_tap") {
            action.postivedialogActionItem?.clickActionItemData?.let { onActionClicked(it) }
        }
    }

    /**
     * An alert is a one-off event already delivered, so there is nothing held here to clear.
     */
    override fun clearAlert() {
    }

    override fun isLoading(): Boolean = loading

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun onTipPillSelected(pillText: String, position: Int, animatorData: DuplicateViewAnimatorData?) {
        // Loading is set and the animation posted before the request, so both start while the repo
        // applies the tip. pillText goes in as tipTotalText and position as pillIndex.
        setLoading(true)
        animatorData?.let { animationLD.postValue(it) }
        repo.handleActionRequest(DineCheckoutCartAction.SelectTipAction(position, pillText))
    }

    override fun onTipAmountChanged(
        isKeyboardShowing: Boolean,
        showSubmit: Boolean,
        viewText: String?,
        errorMsg: Double?,
        invalidValueStatus: Boolean?,
        minValue: Double?
    ) {
    }

    override fun onTipSubmitted(
        tip: BigDecimal,
        tipPopup: TipPopup?,
        isKeyboardShowing: Boolean,
        showAnimationFlags: Boolean?,
        customTip: Double?,
        isBackgroundGray: Boolean?,
        animatorData: DuplicateViewAnimatorData?
    ) {
        // Only an explicit true starts loading and the animation; null counts as false, though the
        // tip is still sent.
        if (showAnimationFlags == true) {
            setLoading(true)
            animatorData?.let { animationLD.postValue(it) }
        }
        // customTip wins over tip when present. Example: customTip null and tip 20.50 sends 20.5.
        // The TipConfig's currency and affix stay null.
        repo.handleActionRequest(DineCheckoutCartAction.AddTipAction(DineCheckoutCartAction.TipConfig(currentTipAmount = customTip ?: tip.toDouble())))
    }

    /**
     * A reset clears the tip through the repo, without the loading flag or an animation.
     */
    override fun onResetClicked() = repo.handleActionRequest(DineCheckoutCartAction.ClearTipAction)

    override fun onSaveTipChecked(isChecked: Boolean) {
    }
}
