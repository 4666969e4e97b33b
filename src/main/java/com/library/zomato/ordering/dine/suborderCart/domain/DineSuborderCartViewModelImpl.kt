/*
 * Runs the dine-in suborder cart screen. UI events become action requests on repo, pages fetched
 * through fetcher go back to repo as results, and outcomes reach the UI as one-shot
 * SingleLiveEvent streams. Online payment goes through paymentHelper, whose LiveData streams are
 * attached in init as sources of pageModelLiveData, so their observers fire only while the page
 * model is observed. The isActionInProgress flag puts one place-order attempt at a time and blocks
 * cart edits while it runs. Each fetch sends parameters built from repo state plus option and
 * checkbox maps filled in by user taps.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import android.content.Intent
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentUserModel
import com.library.zomato.ordering.dine.commons.DineLocalSuborderSection
import com.library.zomato.ordering.dine.commons.DineRefreshCartActionData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.data.action.DialogActionItem
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Also a CoroutineScope, so every bare launch in this class uses the coroutineContext defined
 * below.
 */
class DineSuborderCartViewModelImpl(
    val fetcher: DineSuborderCartRepository,
    val repo: DineSuborderCartViewModel,
    val paymentHelper: DineSuborderCartCheckoutUi
) : ViewModel(), DineSuborderCartUiEvents, CoroutineScope {

    /**
     * Click action of the first DineLocalSuborderSection in the last fetched page. Item increments
     * and decrements replay it, so a quantity change triggers the same server refresh as tapping
     * that section. While it is null, onActionItemTap does nothing.
     */
    private var clickActionItem: ActionItemData? = null

    /**
     * Called from the error dialog callbacks. It drops each unavailable item from repo and skips
     * null containers. It then refreshes when the user keeps ordering and items remain. Otherwise
     * it dismisses the cart: removing every item empties the cart, so the screen closes even when
     * isEditItemFlow is false.
     */
    fun handleUnavailableItems(
        unavailableItems: List<NonAvailableOrderItem.Container?>?,
        isEditItemFlow: Boolean
    ) {
        unavailableItems?.forEach {
            it ?: return@forEach
            repo.removeOrderItemByID(it.item.id)
        }
        if (!isEditItemFlow && !repo.isCartEmpty) {
            // Uses setValue, which LiveData allows only on the main thread, unlike the postValue
            // calls elsewhere.
            unavailableItemsEvent.value = null
            // refreshPage starts its own job; this launch only makes its repo request run from a
            // Default-dispatcher coroutine instead of the caller's thread.
            launch { refreshPage(null) }
        } else {
            unavailableItemsEvent.value = null
            cartEmptyEvent.value = null
        }
    }

    /**
     * Ignored during place-order. After repo applies the change, the section's click action asks
     * the server for updated totals.
     */
    override fun onItemIncremented(orderItem: OrderItem) {
        if (isActionInProgress) return
        repo.handleActionRequest(DineSuborderCartActionRequest.AddItem(orderItem))
        onActionItemTap(clickActionItem)
    }

    override fun onItemDecremented(orderItem: OrderItem) {
        if (isActionInProgress) return
        repo.handleActionRequest(DineSuborderCartActionRequest.UpdateItem(orderItem))
        // A decrement that empties the cart closes the screen instead of sending a refresh for an
        // empty order.
        if (repo.getCartItemCount() == 0) {
            cartEmptyEvent.postValue(null)
        } else {
            onActionItemTap(clickActionItem)
        }
    }

    /**
     * Shared guard for place-order and the payment-helper callbacks; handlePlaceOrderAction says
     * who sets and clears it.
     */
    var isActionInProgress: Boolean = false
    /**
     * Last page that passed validation. It is null before the first fetch, so isOnlinePayment is
     * false until then.
     */
    var pageData: DineSuborderCartPageData? = null

    private fun isOnlinePayment() = pageData?.orderType == ORDER_TYPE_ONLINE

    /**
     * Only ALERT and BOTTOM_SHEET blockers produce UI. Other types, or a matching type with no
     * payload, are ignored.
     */
    fun handleBlocker(data: BlockerData?) {
        data ?: return
        when (data.type) {
            BlockerType.ALERT -> data.alert?.let { alertEvent.postValue(it) }
            BlockerType.BOTTOM_SHEET -> data.bottomSheet?.let {
                bottomSheetEvent.postValue(ZDineBottomSheetData.fromBottomSheet(it))
            }
            else -> {}
        }
    }

    override val activityResultLD get() = activityResultEvent

    /**
     * Online path: the payment is first initiated with freshly built params. If the helper then
     * reports a payment in progress, the confirmation countdown runs. Otherwise checkout starts at
     * once, and the processing snackbar shows only when checkout is enabled. Offline path: the
     * bottom button's nextActionType picks between asking for the user's phone and the countdown.
     */
    override fun onRetry() {
        if (isActionInProgress) return
        if (isOnlinePayment()) {
            paymentHelper.initiatePayment(buildRequestParams())
            if (paymentHelper.isPaymentInProgress()) {
                handlePlaceOrderAction()
            } else {
                if (paymentHelper.isCheckoutEnabled()) processingPaymentTextEvent.postValue(
                    pageData?.paymentSdkData?.processingPaymentText ?: ""
                )
                paymentHelper.onCheckoutClicked()
            }
        } else {
            when (pageModelLiveData.value?.bottomButtonData?.nextActionType) {
                NextActionType.ADD_PHONE -> paymentUserModelEvent.postValue(pageData?.userDetails)
                NextActionType.SHOW_CANCEL_AND_PLACE_ORDER -> handlePlaceOrderAction()
                else -> {}
            }
        }
    }

    /**
     * Holds the processing-payment snackbar text; null is posted to hide it when a payment ends,
     * fails or is blocked.
     */
    val processingPaymentTextEvent = SingleLiveEvent<String>()

    /**
     * Builds a timed confirmation progress with two callbacks: the first runs when the countdown
     * completes, the second when the user cancels.
     */
    private fun handlePlaceOrderAction() {
        if (!isActionInProgress) {
            // Set here and cleared on cancel, blocker, payment failure or cancellation, or once
            // placeOrder is answered or fails. While it is set, cart edits, retries, option changes
            // and resume are ignored.
            isActionInProgress = true
            repo.handleActionRequest(DineSuborderCartActionRequest.PlaceOrderButtonTap())

            val confirmationData = pageData?.cartButtonNetworkData?.confirmationData

            // Progress goes from 0 to progressMax (100) over the confirmation time in
            // milliseconds. A server time of 5 gives 5000 ms; missing confirmation data gives the
            // 3-second default, 3000 ms.
            val placeOrderProgressData = DineActionProgressData(
                progressMax,
                0,
                (confirmationData?.time ?: defaultConfirmationTimeSeconds) * 1000L,
                ZTextData.create(25, confirmationData?.title),
                confirmationData?.button,
                ColorData("green", "300"),
                ColorData("teal", "400"),
                {
                    // The order type is checked when the countdown ends, not when it starts, so a
                    // refresh in between can change the path.
                    if (isOnlinePayment()) {
                        processingPaymentTextEvent.postValue(pageData?.paymentSdkData?.processingPaymentText ?: "")
                        paymentHelper.onCheckoutClicked()
                    } else {
                        placeOrder()
                    }
                },
                {
                    // On cancel, clears the guard so edits work again and tells repo to undo its
                    // place-order state.
                    isActionInProgress = false
                    repo.handleActionRequest(DineSuborderCartActionRequest.CancelPlaceOrder())
                }
            )
            placeOrderProgressEvent.postValue(placeOrderProgressData)
        }
    }

    /**
     * Any exception from placing the order clears the guard so the user can try again, and shows
     * the exception message as a toast.
     */
    private fun placeOrder() {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            isActionInProgress = false
            showToastEvent.postValue(throwable.message)
        }
        launch(errorHandler) {
            performPlaceOrder()
        }
    }

    /**
     * Mirrors repo.pageModel and also carries the payment-helper sources. MediatorLiveData only
     * observes its sources while it has active observers itself.
     */
    private val pageModelLiveData = MediatorLiveData<DineSuborderCartPageModel?>()

    override val pageModel get() = pageModelLiveData

    override val startPlaceOrderProgress get() = placeOrderProgressEvent

    /**
     * Kotlin runs property initializers and init blocks in declaration order. When this block
     * runs, the fields declared below it, including coroutineContext and the event streams, are
     * not yet set. The observers only use those fields when they fire later.
     */
    init {
        paymentHelper.attachScope(this)

        pageModelLiveData.addSource(
            repo.pageModel,
            Observer<DineSuborderCartPageModel?> { pageModelLiveData.value = it }
        )

        // Cart button updates from the helper do not write the page model directly; they go to
        // repo as a GenericCartButtonTap request.
        pageModelLiveData.addSource(
            paymentHelper.cartButtonDataLD,
            Observer<GenericCartButton.GenericCartButtonData> {
                repo.handleActionRequest(DineSuborderCartActionRequest.GenericCartButtonTap(it))
            }
        )

        // A blocker from the payment flow ends the attempt: it clears the guard and the snackbar
        // before showing the blocker.
        pageModelLiveData.addSource(paymentHelper.blockerDataLD,
            Observer<BlockerData?> {
                isActionInProgress = false
                processingPaymentTextEvent.postValue(null)
                handleBlocker(it)
            }
        )

        // Retry goes back through onRetry, and changing the payment method goes through onResume.
        // The guard is cleared right after posting, so onResume's guard check passes by the time
        // the user taps.
        pageModelLiveData.addSource(paymentHelper.paymentFailureLD,
            Observer<DineCartPaymentFailureUIData> {
                it.retryPaymentLambda = { onRetry() }
                it.changePaymentMethodLambda = { onResume() }

                paymentFailureEvent.postValue(it)
                isActionInProgress = false
                processingPaymentTextEvent.postValue(null)
            }
        )

        pageModelLiveData.addSource(paymentHelper.paymentCancelledLD,
            Observer<Void?> {
                isActionInProgress = false
                processingPaymentTextEvent.postValue(null)
            }
        )

        // After a successful payment, clears the selected items and calls DineUtils.clearForRes
        // for this restaurant before telling the UI.
        pageModelLiveData.addSource(paymentHelper.paymentSuccessfulLD,
            Observer<String> {
                repo.selectedItems.clear()
                DineUtils.clearForRes(repo.resId)
                paymentSuccessEvent.postValue(it)
            }
        )
    }

    val paymentFailureEvent = SingleLiveEvent<DineCartPaymentFailureUIData?>()

    override val errorDialogLD get() = errorDialogEvent

    /**
     * At most one refresh runs; a new refreshPage cancels the one still active.
     */
    var refreshJob: Job? = null

    /**
     * Combines viewModelScope with the Default dispatcher. Launches are cancelled when the
     * ViewModel is cleared and run off the main thread, which is why these coroutines use
     * postValue.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    override val actionItemLD get() = actionEvent

    /**
     * The RefreshPage request reaches repo synchronously, before the fetch starts. The first
     * isOnlinePayment check uses the previous page's order type, and the second uses the new
     * page's. A failed payment SDK setup throws into errorHandler and shows as a toast.
     */
    fun refreshPage(data: DineRefreshCartActionData?) {
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel(DineSuborderNewUserInteractionException)
        }

        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            showToastEvent.postValue(throwable.message)
        }

        repo.handleActionRequest(DineSuborderCartActionRequest.RefreshPage(data?.refreshIdList))

        refreshJob = launch(errorHandler) {
            if (isOnlinePayment()) {
                paymentHelper.onPaymentStarted()
            }
            val page = fetchPageData(data)
            pageData = page
            page.blockerData?.let { handleBlocker(it) }
            repo.handleActionResult(DineSuborderCartResult.PageRefreshed(page))

            if (!isOnlinePayment()) {
                return@launch
            }

            if (paymentHelper.processPaymentSdk(page.paymentSdkData).not()) {
                throw Exception("Payment sdk setup failed")
            }
        }
    }

    /**
     * Fetches on IO and returns to the caller's dispatcher for validation. Every exception thrown
     * here reaches the caller's CoroutineExceptionHandler. A null code becomes 0, so no error
     * dialog is shown.
     */
    suspend fun fetchPageData(data: DineRefreshCartActionData?): DineSuborderCartPageData {
        var page = DineSuborderCartPageData()
        val params = buildRequestParams(data)
        withContext(Dispatchers.IO) {
            page = fetcher.fetchSuborderCart(params)
        }
        val itemsNotAvailable = page.itemsNotAvailable
        // Runs before the status check, so the error dialog still appears when the page is then
        // rejected as failed.
        handleCartErrorCodes(page.code ?: 0, page.message ?: "", itemsNotAvailable)

        if (page.status == "failed") {
            throw Exception("Status is failed with msg: " + page.message)
        }

        // Without a blocker, the updated order must carry both total and subtotal sections
        val updatedOrder = page.updatedOrder
        if (page.blockerData == null &&
            (updatedOrder == null || updatedOrder.total.isNullOrEmpty() || updatedOrder.subtotal2.isNullOrEmpty())
        ) {
            throw Exception("updated order isn't correct")
        }

        // Cleared only after validation passes: selected options are sent once per successful
        // fetch, and they stay queued when a fetch fails.
        optionParams.clear()
        page.pageItems?.filterIsInstance(DineLocalSuborderSection::class.java)?.firstOrNull()?.let {
            clickActionItem = it.clickAction
        }
        return page
    }

    /**
     * Only codes 3, 8 and 12 with a non-empty message show a dialog; any other pair is ignored.
     * For codes 3 and 8, the first callback keeps ordering (refresh) and the second takes the edit
     * path (close and dismiss). Code 12 dismisses the cart from either callback.
     */
    private fun handleCartErrorCodes(
        code: Int,
        message: String,
        itemsNotAvailable: List<NonAvailableOrderItem.Container>?
    ) {
        if (code == 3 && message.isNotEmpty()) {
            val positiveItem = DialogActionItem(null, null, ResourceUtils.getString(R.string.ordersdk_continue_to_place_order))
            val negativeItem = DialogActionItem(null, null, ResourceUtils.getString(R.string.ordersdk_add_other_items))
            val alertData = AlertActionData(null, message, null, positiveItem, negativeItem, null, false)
            errorDialogEvent.postValue(
                DineSuborderCartErrorDialogData(
                    alertData,
                    { handleUnavailableItems(itemsNotAvailable, false) },
                    { handleUnavailableItems(itemsNotAvailable, true) }
                )
            )
        } else if (code == 8 && message.isNotEmpty()) {
            val positiveItem = DialogActionItem(null, null, ResourceUtils.getString(R.string.ok))
            val alertData = AlertActionData(null, message, null, positiveItem, null, null, false)
            errorDialogEvent.postValue(
                DineSuborderCartErrorDialogData(
                    alertData,
                    { handleUnavailableItems(itemsNotAvailable, false) },
                    { handleUnavailableItems(itemsNotAvailable, true) }
                )
            )
        } else if (code == 12 && message.isNotEmpty()) {
            val positiveItem = DialogActionItem(null, null, ResourceUtils.getString(R.string.ok))
            val alertData = AlertActionData(null, message, null, positiveItem, null, null, false)
            errorDialogEvent.postValue(
                DineSuborderCartErrorDialogData(
                    alertData,
                    { cartEmptyEvent.postValue(null) },
                    { cartEmptyEvent.postValue(null) }
                )
            )
        }
    }

    val errorDialogEvent = SingleLiveEvent<DineSuborderCartErrorDialogData>()

    /**
     * Sends the special-instruction popup texts together with the current text in a Bundle; it
     * does nothing when the page has no special instructions.
     */
    override fun dismissSheet() {
        pageData?.specialInstructions?.let { specialInstructions ->
            bundleEvent.postValue(Bundle().apply {
                putString("title", specialInstructions.popupTitle)
                putString("editTextHint", specialInstructions.placeholderText)
                putString("editTextSubtitle", specialInstructions.helpText)
                putString("specialInstructions", repo.specialInstruction)
                putInt("maxTextLength", specialInstructions.maxTextLength)
            })
        }
    }

    override fun showMessage(specialInstructions: String) {
        repo.handleActionRequest(DineSuborderCartActionRequest.SpecialInstructionsChange(specialInstructions))
    }

    /**
     * Sends an empty special-instructions change to repo.
     */
    override fun reloadPage() {
        showMessage("")
    }

    /**
     * Unlike refreshPage, this job is not stored in refreshJob, so it is not cancelled by a later
     * refresh. It sends Dismiss from inside the coroutine, skips onPaymentStarted and reports
     * PageLoaded instead of PageRefreshed.
     */
    override fun refreshCart() {
        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            showToastEvent.postValue(throwable.message)
        }
        launch(errorHandler) {
            repo.handleActionRequest(DineSuborderCartActionRequest.Dismiss)
            val page = fetchPageData(null)
            pageData = page
            page.blockerData?.let { handleBlocker(it) }
            repo.handleActionResult(DineSuborderCartResult.PageLoaded(page))

            if (!isOnlinePayment()) {
                return@launch
            }

            if (paymentHelper.processPaymentSdk(page.paymentSdkData).not()) {
                throw Exception("Payment sdk setup failed")
            }
        }
    }

    /**
     * Routes a dialog button tap to that button's own click action; unknown action strings are
     * ignored.
     */
    override fun showAlert(action: String, data: AlertActionData) {
        when (action) {
            "action_pos_button_tap" -> {
                data.postivedialogActionItem?.clickActionItemData?.let {
                    onActionItemTap(it)
                }
            }
            "action_neg_button_tap" -> {
                data.negativedialogActionItem?.clickActionItemData?.let {
                    onActionItemTap(it)
                }
            }
        }
    }

    /**
     * Alerts are shown directly. Order-option and refresh-cart actions record their option
     * postback and refresh the page. Any other type goes to the UI through actionEvent. A payload
     * of an unexpected class is ignored. For example, optionKey "k" with null postbackParams
     * stores optionParams["k"] = "".
     */
    override fun onActionItemTap(clickActionItem: ActionItemData?) {
        clickActionItem?.let { actionItemData ->
            when (actionItemData.actionType) {
                "alert" -> {
                    (actionItemData.actionData as? AlertActionData)?.let { alertData ->
                        alertEvent.postValue(alertData)
                    }
                }
                "dining_order_option",
                "dining_refresh_cart" -> {
                    (actionItemData.actionData as? DineRefreshCartActionData)?.let {
                        it.optionKey?.takeIf { optionKey ->
                            optionKey.isNotEmpty()
                        }?.let { key ->
                            optionParams[key] = it.postbackParams ?: ""
                        }
                        refreshPage(it)
                    }
                }
                else -> actionEvent.postValue(actionItemData)
            }
        }
    }

    /**
     * Ignored during place-order. Reselecting the position already selected sends no request and
     * no refresh.
     */
    override fun onOptionSelected(
        groupPos: Int,
        itemPos: Int,
        actionItemData: ActionItemData,
        data: DineButtonOptionsSingleSelectData
    ) {
        if (isActionInProgress) return

        if (data.selectedPos == itemPos) return

        repo.handleActionRequest(
            DineSuborderCartActionRequest.SingleSelectOption(
                groupPos,
                itemPos,
                data
            )
        )
        onActionItemTap(actionItemData)
    }

    /**
     * A checkbox without an id is ignored, click action included. Values are stored as "1" or "0".
     * This map is never cleared, so the last state goes with every later request.
     */
    override fun onCheckboxChanged(checkboxData: ZCheckboxData) {
        checkboxParams[checkboxData.id ?: return] = if (checkboxData.isChecked) "1" else "0"
        onActionItemTap(checkboxData.clickActionData)
    }

    /**
     * Resets the helper's payment state unless an order is being placed.
     */
    override fun onResume() {
        if (isActionInProgress) return
        paymentHelper.resetPaymentState()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (isOnlinePayment()) {
            paymentHelper.handleActivityResult(requestCode, resultCode, data)
            // Every result goes to the payment helper, but only successful results for these
            // request codes trigger a refresh.
            if ((requestCode == 900 || requestCode == 23436) && resultCode == Activity.RESULT_OK) {
                refreshPage(null)
            }
        } else if (requestCode == 2828 && resultCode == Activity.RESULT_OK) {
            refreshPage(null)
        }
    }

    /**
     * Insertion-ordered maps merged into every request; only optionParams is cleared, after each
     * successful fetch.
     */
    private val optionParams = LinkedHashMap<String, String>()
    private val checkboxParams = LinkedHashMap<String, String>()

    /**
     * Later puts overwrite earlier ones. Deeplink params come first, so the fixed keys replace
     * them. Option and checkbox values can then replace fixed keys, and refreshData's option goes
     * last. For example, with optionParams {"x":"a"} and refreshData optionKey "x" with postback
     * "b", the request sends "b". When no instrument is selected, both payment values are the
     * string "null".
     */
    fun buildRequestParams(refreshData: DineRefreshCartActionData? = null): HashMap<String, String> {
        return HashMap<String, String>().apply {
            putAll(repo.deeplinkPostbackParams)
            put(ORDER, repo.orderJson)
            put(MENU_POSTBACK, repo.menuPostbackParams)
            put("postback_params", pageData?.postbackParams ?: "")
            put("res_id", repo.resId.toString())
            put(TOTAL_AMOUNT , repo.totalAmount)
            if (isOnlinePayment()) {
                val instrument = paymentHelper.getSelectedInstrument()
                put("payment_method_id", instrument?.paymentMethodId.toString())
                put("payment_method_type", instrument?.paymentMethodType.toString())
            }
            repo.specialInstruction?.takeIf { it.isNotEmpty() }?.let {
                put(SPECIAL_INSTRUCTIONS, it)
            }
            putAll(optionParams)
            putAll(checkboxParams)

            refreshData?.optionKey?.takeIf { it.isNotBlank() }?.let {
                put(it, refreshData.postbackParams ?: "")
            }
        }
    }

    override val snackbarLD get() = processingPaymentTextEvent

    /**
     * The UI's close signal is the unavailable-items event, and its dismiss signal is the
     * cart-empty event.
     */
    override val closeLD get() = unavailableItemsEvent

    val cartEmptyEvent = SingleLiveEvent<Void?>()

    override val dismissLD get() = cartEmptyEvent

    override val tableReviewLD get() = tableReviewInitEvent

    /**
     * Maximum of the place-order progress; the countdown starts at 0.
     */
    val progressMax = 100

    override val showToast get() = showToastEvent

    val actionEvent = SingleLiveEvent<ActionItemData?>()

    val bundleEvent = SingleLiveEvent<Bundle>()

    val paymentSuccessEvent = SingleLiveEvent<String>()

    override val bundleLD get() = bundleEvent

    override val paymentFailureLD get() = paymentFailureEvent

    override val paymentSuccessfulLD get() = paymentSuccessEvent

    val paymentUserModelEvent = SingleLiveEvent<DinePaymentUserModel?>()

    override val paymentUserModelLD get() = paymentUserModelEvent

    override val bottomSheetLD get() = bottomSheetEvent

    /**
     * Countdown length used when the page has no confirmation time; handlePlaceOrderAction
     * multiplies it by 1000 to get milliseconds.
     */
    private val defaultConfirmationTimeSeconds: Long = 3

    override val alertLD get() = alertEvent

    val alertEvent = SingleLiveEvent<AlertActionData?>()

    val unavailableItemsEvent = SingleLiveEvent<Void?>()

    val showToastEvent = SingleLiveEvent<String>()

    val placeOrderProgressEvent = SingleLiveEvent<DineActionProgressData?>()

    val tableReviewInitEvent = SingleLiveEvent<DineTableReviewInitModel?>()

    val bottomSheetEvent = SingleLiveEvent<ZDineBottomSheetData?>()

    /**
     * The helper's own activity-result stream is exposed as-is, not wrapped.
     */
    val activityResultEvent = paymentHelper.activityResultLD

    companion object {
        const val SPECIAL_INSTRUCTIONS = "special_instructions"
        const val TOTAL_AMOUNT = "total_amount"

        private const val ORDER = "order"
        private const val MENU_POSTBACK = "menu_postback_params"
        /**
         * Compared with pageData.orderType to choose between the payment-helper flow and direct
         * order placement.
         */
        private const val ORDER_TYPE_ONLINE = 2

    }

}
