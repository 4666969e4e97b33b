/*
 * Runs a cart screen where the user enters a bill amount, picks promos and pays through a payment
 * SDK wrapped by the payment helper. Cart pages come from the repository and are fanned out by
 * handleResult into LiveData streams that the view observes. Server-sent and user-made action
 * items all pass through showActionDialog, which dispatches on the action type to promo screens,
 * cart refreshes, input-state changes or a generic action event. Refreshes fill the shared
 * paymentParams under a lock, cancel any running cartJob and fetch on the IO dispatcher;
 * handleResult then clears those params and republishes the page. The placingOrder flag blocks
 * item edits and payment changes while a payment is in flight, and payment outcome events merged
 * into placeOrderInProgressLD reset it.
 */
package com.application.zomato.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.application.zomato.zomatoPayV3.network.ZomatoPayV3Repository
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.uikit.UiKitTrackingHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayLoaderType
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.zomatoPayV3.ZomatoPayV3PaymentDataHolder
import com.zomato.dining.zomatoPayV3.data.ZPayV3AnimationActionData
import com.application.zomato.zomatoPayV3.payment.ZomatoPayV3CartPaymentHelper
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ApplyPromoActionData
import com.zomato.ui.lib.data.action.ApplyPromoCodeActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.OpenDiningOfferWallActionData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputText4MiddleContainer
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.zomato.commons.BuildConfig
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel for the cart page that is also a CoroutineScope built on viewModelScope, so every
 * launch here is cancelled when the ViewModel is cleared. It also receives location callbacks,
 * which trigger one cart refresh.
 */
@Suppress("UNCHECKED_CAST")
class ZomatoPayV3CartViewModelImpl(
    val cartRepo: ZomatoPayV3Repository,
    internal val cartCurator: ZomatoPayV3Curator,
    internal val paymentHelper: ZomatoPayV3CartPaymentHelper,
    private val commonPromoHelper: CommonPromoHelper,
) : ViewModel(),
    ZomatoPayV3CartViewModel,
    LocationFetchListener,
    CoroutineScope {

    /**
     * Copied from each response before setupPaymentSdk reads it; when true, the selected payment
     * instrument in the shared holder is cleared. Null until the first response arrives.
     */
    private var offlineMode: Boolean? = null

    // alert held back while the amount input is still editable
    private var pendingDetailAction: ActionItemData? = null

    /**
     * Keeps the location prompt to at most one post for the life of this ViewModel.
     */
    private var locationPromptShown = false

    /**
     * Last amount text from the input field. It is used to drop repeated change events, is passed
     * as postBackParams to the field's click action, and is sent to tracking, where null becomes
     * an empty string.
     */
    private var inputAmount: String? = null

    // action to run again once a promo is picked
    private var secondaryAction: ActionItemData? = null

    // cart refresh calls
    private var cartJob: Job? = null

    /**
     * Set when checkout starts. While true, item edits, payment method changes and proceedToPay
     * return early, and cartItemUpdateLD emits null. Payment outcomes, a cancelled countdown and
     * the 904 activity result set it back to false.
     */
    internal var placingOrder: Boolean = false

    /**
     * Written at the end of each handleResult; stays null when the curator builds no order items
     * card.
     */
    private var itemsClickAction: ActionItemData? = null

    /**
     * Place-order actions queued while one is in flight; cleared when the progress ends.
     */
    internal val placeOrderRequests: MutableList<ActionItemData> = ArrayList()

    /**
     * True while a tip reset animation is playing.
     */
    var isAnimating: Boolean = false
        private set

    /**
     * The only way to change isAnimating from outside, because the property's setter is private.
     */
    fun setAnimating(animating: Boolean) {
        isAnimating = animating
    }

    /**
     * The order items card's click action from the last response; a cart item update replays it.
     */
    val actionItem: ActionItemData?
        get() = itemsClickAction

    /**
     * Sends a view click through the same type dispatch that server actions use.
     */
    fun handleClickAction(actionItemData: ActionItemData) = showActionDialog(actionItemData)

    /**
     * Without a stored action, a cart item update refreshes the cart.
     */
    fun handleDefaultAction() = refreshCartCall()

    /**
     * Taken from the response's extra data and overwritten by applyInputAmountState. While true,
     * cartButtonLD maps each button emission to null.
     */
    private var paymentButtonHidden: Boolean = false

    /**
     * Launches that name no dispatcher run on Dispatchers.Default but still belong to the
     * ViewModel's job.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * The flag is read only when the helper emits new button data, so changing paymentButtonHidden
     * has no visible effect until the next emission.
     */
    override val cartButtonLD = paymentHelper.cartButtonDataLD.map {
        if (!paymentButtonHidden) it
        else null
    }

    /**
     * The second value is the loading flag; handleResult keeps it unchanged, and only setLoading
     * changes it.
     */
    override val toolbarDataLD = MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>>()

    override val inputTextLD = MutableLiveData<InputTextDataType4>()

    override val topStickySnippetLD = MutableLiveData<SnippetResponseData>()

    override val ribbonLD = MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData>()

    override val bottomButtonLD = MutableLiveData<ButtonData>()

    /**
     * Row keys that should shimmer while a refresh with the shimmer_right_container loader type
     * runs.
     */
    override val loaderIndexesLD = SingleLiveEvent<Set<String>>()

    /**
     * A Void event, so it is always posted with null.
     */
    override val locationPromptLD = SingleLiveEvent<Void>()

    override val loadingLD = SingleLiveEvent<Boolean>()

    override val menuClickLD = SingleLiveEvent<Void>()

    override var promoAppliedLD = MutableLiveData<ActionItemData>()

    override val promoActivityLD = SingleLiveEvent<Bundle>()

    override val diningOfferWallLD = SingleLiveEvent<DiningPromoInitModel>()

    override val overlayLD = SingleLiveEvent<NitroOverlayData>()

    override val refreshingLD = SingleLiveEvent<Boolean>()

    val updateLiveData = MutableLiveData<Int>()

    val relativeWebViewBtnClick = MutableLiveData<String>()

    /**
     * Shared between main-thread callers and the IO refresh coroutine, so every read and write
     * goes through synchronized(paymentParams). refreshCartCall and handleRefreshCartForm fill it,
     * and handleResult clears it.
     */
    val paymentParams: HashMap<String, String> = HashMap()

    // form values sent along with the next pay request instead of a refresh
    private val piggyBackParams: HashMap<String, String> = HashMap()

    /**
     * Makes the start-typing event fire only once per ViewModel.
     */
    private var typingTrackPending: Boolean = true

    override var isPageActive: Boolean = true

    override val successActionLD = MutableLiveData<ActionItemData>()

    /**
     * Used by loadCart and the debounced refresh. If the coroutine fails, it turns off the loading
     * flag and the button loader so the UI does not stay stuck in a loading state.
     */
    private val cartExceptionHandler = CoroutineExceptionHandler { _, _ ->
        cartLoadingFlag.set(false)
        buttonLoadingLD.postValue(false)
    }

    override val showToastLD = SingleLiveEvent<String>()

    override val nextActionLD = SingleLiveEvent<CartNextActionData>()

    override val inputEditableLD = SingleLiveEvent<Boolean>()

    override val buttonLoadingLD = SingleLiveEvent<Boolean>()

    override val paymentSdkIntentLD = paymentHelper.paymentSdkIntentLD

    override val paymentFailureLD = paymentHelper.paymentFailureLD

    override val paymentCancelledLD = paymentHelper.paymentCancelledLD

    override val paymentSuccessfulLD = paymentHelper.paymentSuccessfulLD

    override val paymentMethodChangeLD = paymentHelper.paymentMethodChangeLD

    override val paymentSdkErrorLD = paymentHelper.getPaymentSdkErrorLD()

    override val hideKeyboardLD = SingleLiveEvent<Int>()

    override val rvItemsLD = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()

    override val startPlaceOrderProgress = SingleLiveEvent<DineActionProgressData>()

    override val actionLD = SingleLiveEvent<ActionItemData>()

    override val paymentActionLD = paymentHelper.getActionEvents()

    override val openCardNoCvvFlow = paymentHelper.openCardNoCvvFlow

    override val closeCardNoCvvFlow = paymentHelper.closeCardNoCvvFlow

    /**
     * Atomic because it is set on the calling thread in refreshCart and cleared on the IO thread
     * when the fetch returns. isCartRefreshing reads it.
     */
    private var cartLoadingFlag = AtomicBoolean(false)

    /**
     * Filled from promo results, sent with the next refresh and reset to empty by handleResult.
     * Each value is therefore used for at most one fetch.
     */
    private var paymentSource: String = ""
    private var paymentSubSource: String = ""

    /**
     * Merges every payment outcome into one stream. Failure, cancellation, SDK error and polling
     * end each clear placingOrder and post null, which replaces any title posted by
     * showProcessingTitle. Success goes through onPaymentSuccess. A payment method change only
     * records the new instrument and sends tracking.
     */
    override val placeOrderInProgressLD = MediatorLiveData<ZTextData>().apply {
        // Missing order id, amount or final amount are tracked as empty strings.
        addSource(paymentFailureLD) {
            placingOrder = false
            val response = cartRepo.cartPageResponse
            val orderId = paymentHelper.orderId ?: ""
            val amount = inputAmount ?: ""
            val finalAmount = cartRepo.cartPageResponse?.getPaymentSdkData()?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartPayFailure(
                orderId,
                "",
                amount,
                finalAmount,
                true,
                getSdkVersion(),
                null,
                null,
                response
            )
            postValue(null)
        }
        addSource(paymentCancelledLD) {
            placingOrder = false
            postValue(null)
        }
        addSource(paymentSdkErrorLD) {
            placingOrder = false
            postValue(null)
        }
        addSource(paymentSuccessfulLD) {
            onPaymentSuccess(this)
        }
        addSource(paymentHelper.pollingFinishedLD) {
            placingOrder = false
            postValue(null)
        }
        addSource(paymentMethodChangeLD) {
            // Storing the instrument in the shared holder is what makes the next refreshCartCall
            // send the new method's type, id and name.
            ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument =
                paymentHelper.paymentInstrument
            val trackingDataList = cartRepo.cartPageResponse?.trackingDataList
            val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
            val amount = inputAmount ?: ""
            val finalAmount = cartRepo.cartPageResponse?.getPaymentSdkData()?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartChangedPaymentMethod(
                paymentMethodType,
                "",
                amount,
                finalAmount,
                true,
                getSdkVersion(),
                trackingDataList
            )
        }
    }

    /**
     * When there is no menu cart repo, it falls back to a fresh MutableLiveData that never emits.
     * While an order is being placed, item updates are turned into null.
     */
    override val cartItemUpdateLD = (
        cartRepo.getMenuCartRepo()?.updateCartItemLD ?: MutableLiveData<CartUpdateItemData>()
    ).map {
        if (!placingOrder) {
            it
        } else null
    }

    init {
        // Hands this ViewModel to the helper at construction. The overload that takes SDK data is
        // called later, from setupPaymentSdk, once a response arrives.
        paymentHelper.startPayment(this)
    }

    /**
     * Takes the mediator as a parameter so it can post null into placeOrderInProgressLD after
     * tracking the success.
     */
    fun onPaymentSuccess(data: MediatorLiveData<ZTextData>) {
        placingOrder = false
        val response = cartRepo.cartPageResponse
        val orderId = paymentHelper.orderId ?: ""
        val amount = inputAmount ?: ""
        val finalAmount = cartRepo.cartPageResponse?.getPaymentSdkData()?.amount ?: ""
        ZomatoPayTrackingHelper.trackCartPaySuccess(
            orderId,
            "",
            amount,
            finalAmount,
            true,
            getSdkVersion(),
            null,
            null,
            response
        )
        data.postValue(null)
    }

    /**
     * Applies a fetched page in a fixed order: clear params, record the offline and button flags,
     * publish the views, run the blocker, location and toast steps, set up the SDK, then maybe
     * auto-pay. If setupPaymentSdk throws, the auto-pay step and the itemsClickAction update are
     * skipped, and the exception reaches the launching coroutine's handler.
     */
    suspend fun handleResult(response: ZomatoPayV3CartPageResponse) {
        withContext(Dispatchers.Main) {
            // The params were used by the fetch that just finished. Clearing them stops one-off
            // form values from repeating in the next refresh.
            synchronized(paymentParams) { paymentParams.clear() }
        }
        paymentSubSource = ""
        paymentSource = ""
        // Must be set before setupPaymentSdk runs, because that method decides from it whether to
        // keep a selected instrument.
        offlineMode = response.isOfflineMode()
        paymentButtonHidden = response.getExtraData()?.getHidePaymentButton() ?: false
        withContext(Dispatchers.Default) {
            inputTextLD.postValue(response.getInputAmountData())
            // The list is posted with false as its second value, after the curator merges the
            // extra data into the items.
            rvItemsLD.postValue(Pair(cartCurator.applyExtraData(response.getItems(), response.getExtraData(), cartRepo.getMenuCartRepo()), false))
        }
        response.getPromoAppliedSuccessAction()?.let { promoAppliedLD.postValue(it) }
        (response.getBlockerItemData()?.blockerData as? ActionItemData)?.let {
            showActionDialog(it)
        }
        response.getSuccessActionData()?.let { successActionLD.postValue(it) }

        if (response.getExtraData()?.getUpdateLocation() == 1) {
            // The prompt needs all of these: updateLocation equal to 1, location permission
            // granted, location turned on, and no earlier prompt.
            if (LocationHelper.isLocationPermissionGranted() && LocationHelper.isLocationEnabled() && !locationPromptShown) {
                locationPromptShown = true
                locationPromptLD.postValue(null)
            }
        }

        toolbarDataLD.postValue(
            Pair(response.getToolbarData(), toolbarDataLD.value?.second == true)
        )
        topStickySnippetLD.postValue(response.getTopStickySnippetData())
        ribbonLD.postValue(response.getRibbon())
        bottomButtonLD.postValue(response.getButton())
        val toastText = response.getExtraData()?.getToast()?.getText()
        // Null, empty and whitespace-only toast texts are dropped.
        if (!toastText.isNullOrBlank()) {
            showToastLD.postValue(toastText)
        }
        setupPaymentSdk(response.getPaymentSdkData())
        // The server can ask the app to go straight to checkout once the page is applied.
        if (response.getShouldProceedToPay() == true) {
            handlePlaceOrderAction()
        }
        itemsClickAction = cartCurator.toOrderItemsCard(response.getItems())?.clickAction
    }

    /**
     * Returns without doing anything when the SDK is disabled or no data came. Otherwise it stores
     * the data and the resulting SDK state in the shared holder. When setup fails, it throws only
     * after the holder has been updated.
     */
    private suspend fun setupPaymentSdk(paymentSdkData: GenericPaymentSdkData?) {
        if (!ZUtil.isPaymentSdkEnabled() || paymentSdkData == null) {
            return
        }
        ZomatoPayV3PaymentDataHolder.getInstance()?.paymentSdkData = paymentSdkData
        val isSetupSuccessful = paymentHelper.startPayment(paymentSdkData)
        ZomatoPayV3PaymentDataHolder.getInstance()?.paymentSdkState = paymentHelper.getPaymentSdk()
        if (offlineMode == true) {
            ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument = null
        } else {
            ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument =
                paymentHelper.paymentInstrument
        }
        if (!isSetupSuccessful) {
            throw Exception("Payment sdk setup failed")
        }
    }

    /**
     * The version code of the payments commons build, used in both tracking and request params.
     */
    fun getSdkVersion(): String = BuildConfig.VERSION_CODE.toString()

    /**
     * Ignored while placing an order. If there is no menu cart repo, the tracked restaurant id is
     * the text "null", because toString is called on a null value.
     */
    override fun addOrderItem(orderItem: OrderItem) {
        if (placingOrder) {
            return
        }
        cartRepo.addItem(orderItem)
        ZomatoPayTrackingHelper.trackOrderItemModifyQuantity(
            cartRepo.getMenuCartRepo()?.resId.toString(),
            cartRepo.getOrderJson(),
            "add"
        )
    }

    /**
     * Mirrors addOrderItem, tracked with "remove".
     */
    override fun removeOrderItem(orderItem: OrderItem) {
        if (placingOrder) {
            return
        }
        cartRepo.removeItem(orderItem)
        ZomatoPayTrackingHelper.trackOrderItemModifyQuantity(
            cartRepo.getMenuCartRepo()?.resId.toString(),
            cartRepo.getOrderJson(),
            "remove"
        )
    }

    override fun onChangePaymentClicked() {
        if (placingOrder) {
            return
        }
        paymentHelper.onChangePaymentClicked()
    }

    /**
     * Central dispatcher on actionType. The action argument is the follow-up that promo flows
     * store in secondaryAction and replay after a pick. postBackParams carries a form value, such
     * as the typed amount or a promo code, into cart-refresh handling.
     */
    override fun showActionDialog(actionData: ActionItemData?, action: ActionItemData?, postBackParams: String?) {
        when (actionData?.actionType) {
            "apply_promo" -> {
                val data = actionData.actionData as? ApplyPromoActionData
                // The promo screen gets the restaurant id, the current instrument's id and type,
                // and the postback params and source from the action data. Its result comes back
                // through the 2929 branch of handleActivityResult.
                val bundle = Bundle()
                bundle.putInt("PROMO_INIT_RES_ID", cartRepo.resId)
                bundle.putString("PROMO_INIT_PAYMENT_ID", paymentHelper.paymentInstrument?.paymentMethodId)
                bundle.putString("PROMO_INIT_POSTBACK_PARAMS", data?.getPostBackParams())
                bundle.putString("PROMO_PAYMENT_METHOD_TYPE", paymentHelper.paymentInstrument?.paymentMethodType)
                bundle.putString("PROMO_CART_BUSINESS_TYPE", PromoActivity.BusinessType.ZOMATO_PAY.name)
                bundle.putString("source", data?.getSource())
                secondaryAction = action
                promoActivityLD.postValue(bundle)
            }

            "refresh_pages" -> {
                // Shows the loader, then lets the shared refresh handler call back. Only the menu
                // and pay-cart callbacks do anything here; the others are empty.
                loadingLD.postValue(true)
                CommonsHolder.communicator.handleRefreshAction(actionData, object : RefreshActionListener {
                    override fun refreshMenu(data: MenuRefreshPageData?) {
                        menuClickLD.postValue(null)
                        val menuCartSharedModel = cartRepo.getMenuCartRepo()
                        // After a menu refresh, it asks the page to close when the menu cart holds
                        // no items.
                        if (menuCartSharedModel != null &&
                            menuCartSharedModel.getCartItemCount(menuCartSharedModel.selectedItems) == 0
                        ) {
                            actionLD.postValue(ActionItemData("dismiss_page"))
                        }
                    }

                    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
                        handleRefreshCartForm(data, postBackParams)
                    }

                    override fun refreshDefault() {}

                    override fun refreshProfile(data: RefreshProfileData?) {}

                    override fun refreshCurrentPage() {}

                    override fun refreshGenericCart(data: RefreshGenericCartData?) {}

                    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {}

                    override fun refreshGeneric(data: GenericRefreshData?) {}

                    override fun refreshSearch(data: SearchRefreshData?) {}

                    override fun refreshBottomSheet(data: GenericBottomSheetData?) {}

                    override fun refreshOrp(data: ORPRefreshPageData?) {}

                    override fun refreshCart(data: CartRefreshPageData?) {}
                })
            }

            "open_dining_offer_wall" -> {
                val data = actionData.actionData as? OpenDiningOfferWallActionData
                secondaryAction = action
                // The action's postBody becomes the promo source; the selection returns through
                // onPromoSelected or the 3939 activity result.
                diningOfferWallLD.postValue(buildDiningPromoInitModel(source = data?.postBody))
            }

            "payment_confirmed" -> {
                handlePlaceOrderAction()
            }

            "show_zpay_full_page_view" -> {
                // With canEnable false, the amount field locks and the payment button is no longer
                // hidden.
                applyInputAmountState(
                    actionData = actionData.actionData as? ZPayV3AnimationActionData,
                    canEnable = false
                )
                val inputData = cartRepo.cartPageResponse?.getInputAmountData()?.middleContainer?.inputData
                // During a running refresh, the current amount is sent again through the field's
                // click action.
                if (inputData != null && isCartRefreshing() && inputData.clickAction != null) {
                    showActionDialog(inputData.clickAction, postBackParams = inputAmount)
                }
            }

            "menu" -> menuClickLD.postValue(null)

            "custom_alert" -> {
                // A promo alert is held while the amount can still be edited, and
                // onDetailPageAnimationCompleted shows it later. A second held alert replaces the
                // first one.
                if ((actionData.actionData as? AlertData)?.type == "promo") {
                    if (isInputAmountEditable()) {
                        pendingDetailAction = actionData
                    } else {
                        actionLD.postValue(actionData)
                    }
                } else {
                    actionLD.postValue(actionData)
                }
            }

            "gdp_refresh_cart" -> {
                handleRefreshCartForm(
                    actionData.actionData as? ZomatoPayRefreshCartActionData,
                    postBackParams
                )
            }

            "show_zpay_input_amount_view" -> {
                // With canEnable true, the amount field becomes editable and the payment button is
                // hidden.
                applyInputAmountState(
                    actionData = actionData.actionData as? ZPayV3AnimationActionData,
                    canEnable = true
                )
                val inputData = cartRepo.cartPageResponse?.getInputAmountData()?.middleContainer?.inputData
                if (inputData != null && isCartRefreshing() && inputData.clickAction != null) {
                    showActionDialog(inputData.clickAction, postBackParams = inputAmount)
                }
            }

            "apply_promo_code" -> {
                // Selects the voucher directly through the promo helper, with no screen in
                // between. The pick comes back through onPromoSelected.
                secondaryAction = action
                commonPromoHelper.promoInitModel = buildDiningPromoInitModel(source = null)
                commonPromoHelper.selectPromoCode((actionData.actionData as? ApplyPromoCodeActionData)?.getVoucherCode())
            }

            else -> actionLD.postValue(actionData)
        }
    }

    override fun isPaymentButtonHidden(): Boolean = paymentButtonHidden

    /**
     * Requests the customisation editor for the item; updateImages is passed on as edit_partially.
     */
    override fun changeItemQuantity(orderItem: OrderItem, groupPosition: Int, updateImages: Boolean) {
        val bundle = Bundle()
        bundle.putString("item_id", orderItem.item_id)
        bundle.putInt("position", groupPosition)
        bundle.putString("uuid", orderItem.uuid)
        bundle.putBoolean("edit_partially", updateImages)
        nextActionLD.postValue(CartNextActionData(NextActionType.EDIT_CUSTOMISATIONS, bundle))
    }

    /**
     * A failed location fetch only stops listening; no refresh follows.
     */
    override fun onError(message: String?) {
        LocationHelper.getInstance().removeLocationListener(this)
    }

    /**
     * paymentButtonHidden copies canEnable, so an editable field always hides the pay button. The
     * editable flag is written into the cached response, where isInputAmountEditable and
     * hasPendingPayment read it. Postback params are merged into the repo map that proceedToPay
     * sends.
     */
    fun applyInputAmountState(actionData: ZPayV3AnimationActionData?, canEnable: Boolean) {
        paymentButtonHidden = canEnable
        actionData?.shouldDisableTimer?.let { }
        cartRepo.cartPageResponse?.getInputAmountData()?.isEditable = canEnable
        cartRepo.addToMap(NetworkUtils.getQueryMap(actionData?.postBackParams))
        inputEditableLD.postValue(canEnable)
    }

    /**
     * Always uses the DINING business type, with the current instrument's method type and its
     * promo type.
     */
    private fun buildDiningPromoInitModel(source: String?) = DiningPromoInitModel(
        CommonPromoHelper.Companion.BusinessType.DINING.name,
        source,
        PaymentDetails(
            paymentHelper.paymentInstrument?.paymentMethodType,
            paymentHelper.paymentInstrument?.paymentMethodTypeForPromo
        )
    )

    /**
     * Stops after one fix and refreshes the cart on the Default dispatcher.
     */
    override fun onLocationFetched(location: Location) {
        LocationHelper.getInstance().removeLocationListener(this)
        launch {
            refreshCartCall()
        }
    }

    /**
     * Two checkout modes. In the confirmation mode, a countdown is shown: when it finishes, the
     * processing title appears and checkout starts; when it is cancelled, placingOrder is cleared.
     * Calls made while an order is already being placed are ignored. In the other mode, checkout
     * starts at once, and placingOrder is set only when a processing state will be shown.
     */
    fun handlePlaceOrderAction() {
        if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
            if (!placingOrder) {
                placingOrder = true
                hideKeyboardLD.postValue(1)
                val confirmationData =
                    cartRepo.cartPageResponse?.getPaymentSdkData()?.cartButtonsData?.confirmationData
                // The duration is the confirmation time times 1000: a time of 5 gives 5000, and
                // with no confirmation data it gives 3000.
                val placeOrderProgressData = DineActionProgressData(
                    100,
                    0,
                    (confirmationData?.time ?: 3L) * 1000L,
                    ZTextData.create(25, confirmationData?.title),
                    confirmationData?.button,
                    ColorData("green", "300"),
                    ColorData("teal", "400"),
                    {
                        showProcessingTitle(cartRepo.cartPageResponse?.getExtraData()?.getProcessingPaymentTitle())
                        paymentHelper.onCheckoutClicked()
                    },
                    {
                        placingOrder = false
                    }
                )
                startPlaceOrderProgress.postValue(placeOrderProgressData)
            }
        } else {
            if (paymentHelper.shouldShowProcessingPayment()) {
                placingOrder = true
                showProcessingTitle(cartRepo.cartPageResponse?.getExtraData()?.getProcessingPaymentTitle())
            }
            paymentHelper.onCheckoutClicked()
        }
    }

    /**
     * Cancels any running fetch and shows the loader type the action asks for. It then marks the
     * cart as loading, tells the payment helper, and fetches either now or after a 500 delay when
     * shouldDebounce is 1.
     */
    fun refreshCart(data: ZomatoPayRefreshCartActionData?) {
        cartJob?.apply {
            if (isActive) cancel()
        }

        // Loaders appear only after a list has been shown once, so the first load does not flash a
        // refresh state.
        if (data != null && rvItemsLD.value != null) {
            when (data.loaderType) {
                ZomatoPayLoaderType.full_page -> {
                    // Posted, so this can run on any thread.
                    refreshingLD.postValue(true)
                }

                ZomatoPayLoaderType.shimmer_right_container -> {
                    // Shimmer needs both a non-empty list and non-empty loader indexes.
                    if (!rvItemsLD.value?.first.isNullOrEmpty()) {
                        data.loaderIndexes?.takeIf { it.isNotEmpty() }?.let {
                            loaderIndexesLD.postValue(it)
                        }
                    }
                }

                else -> Unit
            }
        }

        // Set before the helper is told, so isCartRefreshing is already true during the helper
        // callback and during any debounce wait.
        cartLoadingFlag.set(true)
        paymentHelper.onCartRefresh()

        if (data?.shouldDebounce == 1) {
            launch(cartExceptionHandler) {
                delay(500L)
                refreshCartCall()
            }
        } else {
            refreshCartCall()
        }
    }

    /**
     * Fetches with the current payment selection. The params are copied under the lock, so later
     * clears or form writes cannot change a request that is already running.
     */
    fun refreshCartCall() {
        cartJob?.apply {
            if (isActive) cancel()
        }

        synchronized(paymentParams) {
            // Values come from the holder's selected instrument and are empty when none is
            // selected. Card digits and wallet type are added only when the instrument's object is
            // a card or a wallet.
            paymentParams["payment_method_type"] = ZomatoPayV3PaymentDataHolder.getInstance()
                ?.selectedPaymentInstrument?.paymentMethodType ?: ""
            paymentParams["payment_method_id"] = ZomatoPayV3PaymentDataHolder.getInstance()
                ?.selectedPaymentInstrument?.paymentMethodId ?: ""
            paymentParams["payment_sdk_version_number"] = getSdkVersion()
            (ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument?.defaultObject as? ZCard)
                ?.getFirstSixDigits()?.let { paymentParams["card_first_six_digits"] = it }
            (ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument?.defaultObject as? ZWallet)
                ?.getType()?.let { paymentParams["wallet_type"] = it }
            paymentParams["payment_source"] = paymentSource
            paymentParams["payment_subsource"] = paymentSubSource
            paymentParams["payment_method_name"] = ZomatoPayV3PaymentDataHolder.getInstance()
                ?.selectedPaymentInstrument?.paymentMethodName ?: ""
        }

        val refreshExceptionHandler = CoroutineExceptionHandler { _, _ ->
            cartLoadingFlag.set(false)
            buttonLoadingLD.postValue(false)
        }
        // Runs on IO. If it is cancelled or fails, the local handler resets the loading flag and
        // the button loader.
        cartJob = launch(refreshExceptionHandler + Dispatchers.IO) {
            val animationActionData = inputTextLD.value?.bottomContainer?.bottomClickAction
                ?.actionData as? ZPayV3AnimationActionData
            val params = synchronized(paymentParams) {
                // Postback params of the input's bottom animation action are merged into the
                // shared map before the copy is taken, so they also stay for later refreshes until
                // handleResult clears them.
                paymentParams.putAll(NetworkUtils.getQueryMap(animationActionData?.postBackParams))
                HashMap(paymentParams)
            }
            buttonLoadingLD.postValue(true)
            val resource = cartRepo.fetchCart(params)
            // Cleared as soon as the fetch returns, whatever its status.
            cartLoadingFlag.set(false)
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let {
                        handleResult(it)
                        // The button loader is turned off only when the success carries data.
                        buttonLoadingLD.postValue(false)
                    }
                }

                Resource.Status.ERROR -> {
                    // Retry calls refreshCartCall directly, so it shows no refresh loader and does
                    // not set the loading flag.
                    overlayLD.postValue(DineUtils.getErrorOverlayData { refreshCartCall() })
                    refreshingLD.postValue(false)
                    buttonLoadingLD.postValue(false)
                }

                else -> Unit
            }
        }
    }

    /**
     * Stores the follow-up action and the promo model first. A voucher code is applied only when a
     * context is given; any other action opens the helper's promo flow.
     */
    override fun onApplyPromoClicked(context: Context?, actionData: ActionItemData?, action: ActionItemData?) {
        secondaryAction = action
        commonPromoHelper.promoInitModel = buildDiningPromoInitModel(source = null)
        if (actionData?.actionType == "apply_promo_code") {
            val data = actionData.actionData as? ApplyPromoCodeActionData
            if (context != null) {
                commonPromoHelper.selectPromoCode(data?.getVoucherCode())
            }
        } else {
            commonPromoHelper.triggerPromoAction(context, actionData, "", true, false)
        }
    }

    /**
     * Asks for the repeat-item flow, passing the item's category along with its id, position and
     * uuid.
     */
    override fun repeatMenuItem(orderItem: OrderItem, position: Int) {
        val bundle = Bundle()
        bundle.putString("item_id", orderItem.item_id)
        bundle.putInt("position", position)
        bundle.putString("uuid", orderItem.uuid)
        bundle.putString("category_id", orderItem.getCategoryId())
        nextActionLD.postValue(CartNextActionData(NextActionType.MENU_REPEAT, bundle))
    }

    /**
     * Records a form value for the next request. The value falls back to postBackParams: formKey
     * "amount", formValue null and postBackParams "250" store amount=250. With piggyBackRequest 1,
     * the value is also kept in piggyBackParams for proceedToPay and no refresh starts; otherwise
     * a refresh follows.
     */
    fun handleRefreshCartForm(
        refreshCartActionData: ZomatoPayRefreshCartActionData?,
        postBackParams: String?
    ) {
        val formKey = refreshCartActionData?.formKey
        val formValue = refreshCartActionData?.formValue ?: postBackParams
        if (!formKey.isNullOrBlank()) {
            synchronized(paymentParams) { paymentParams[formKey] = formValue ?: "" }
        }
        if (refreshCartActionData?.piggyBackRequest == 1) {
            val piggyBackKey = refreshCartActionData.formKey
            val piggyBackValue = refreshCartActionData.formValue ?: postBackParams
            if (!piggyBackKey.isNullOrBlank()) {
                piggyBackParams[piggyBackKey] = piggyBackValue ?: ""
            }
        } else {
            refreshCart(refreshCartActionData)
        }
    }

    /**
     * Shows the processing title and hides the keyboard; payment outcomes replace the title with
     * null.
     */
    fun showProcessingTitle(title: TextData?) {
        placeOrderInProgressLD.postValue(ZTextData.create(25, title))
        hideKeyboardLD.postValue(1)
    }

    /**
     * Builds the checkout params in overwrite order: postback and config, then the repo map, then
     * piggy-back values, then order and total_amount, which replace any same-named keys. In
     * confirm or processing mode, a server confirm action takes the place of checkout.
     */
    override fun proceedToPay() {
        if (placingOrder) {
            return
        }
        val params = HashMap<String, String>()
        cartRepo.postBackParams?.let { params["postback_params"] = it }
        cartRepo.getCurrentConfig()?.let { params["current_config"] = it }
        cartRepo.getMap()?.let { params.putAll(it) }
        params.putAll(piggyBackParams)
        params["order"] = cartRepo.getOrderJson()
        cartRepo.getTotalAmount()?.let { params["total_amount"] = it }
        paymentHelper.setExtraParams(params)
        if (paymentHelper.shouldShowCancelAndPlaceOrder() || paymentHelper.shouldShowProcessingPayment()) {
            hideKeyboardLD.postValue(1)
            val rightButtonData =
                cartRepo.cartPageResponse?.getPaymentSdkData()?.cartButtonsData?.rightButtonData
            val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
            val amount = inputAmount ?: ""
            val finalAmount = cartRepo.cartPageResponse?.getPaymentSdkData()?.amount ?: ""
            ZomatoPayTrackingHelper.trackCartPayAttempt(
                paymentMethodType,
                amount,
                finalAmount,
                true,
                getSdkVersion(),
                null,
                null,
                rightButtonData,
                "tap"
            )
            // Returning here skips checkout; it resumes when the confirm action sends back
            // "payment_confirmed".
            cartRepo.cartPageResponse?.getExtraData()?.getPaymentConfirmActionItemData()?.let {
                showActionDialog(it)
                cartRepo.cartPageResponse?.let { response ->
                    UiKitTrackingHelper.trackingProvider.trackEvent(response, "impression")
                }
                return
            }
        }
        handlePlaceOrderAction()
    }

    /**
     * Tracks a retry with the current method, the amount and the final amount from the SDK data.
     */
    fun trackRetryPayment() {
        val trackingDataList = cartRepo.cartPageResponse?.trackingDataList
        val paymentMethodType = paymentHelper.paymentInstrument?.paymentMethodType ?: ""
        val amount = inputAmount ?: ""
        val finalAmount = cartRepo.cartPageResponse?.getPaymentSdkData()?.amount ?: ""
        ZomatoPayTrackingHelper.trackCartRetryPayAttempt(
            paymentCategory = paymentMethodType,
            tipAmount = "",
            inputAmount = amount,
            finalAmount = finalAmount,
            onlineCart = true,
            sdkVersion = getSdkVersion(),
            trackingDataList = trackingDataList
        )
    }

    override fun getRibbonData(): ZomatoPayV3CartPageResponse.RibbonData? = cartRepo.cartPageResponse?.getRibbon()

    /**
     * True while the latest response carries a promo-applied action, that is while a coupon is
     * applied.
     */
    fun isCouponApplied(): Boolean = cartRepo.cartPageResponse?.getPromoAppliedSuccessAction() != null

    /**
     * Sends focus-loss tracking with the current amount.
     */
    override fun onInputFocusLost() {
        val trackingDataList = cartRepo.cartPageResponse?.trackingDataList
        ZomatoPayTrackingHelper.trackCartCapsuleFocusLoss(
            inputAmount ?: "",
            "",
            true,
            getSdkVersion(),
            trackingDataList
        )
    }

    /**
     * Each known request code is handled here first, and every result is then also forwarded to
     * the payment helper.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            904 -> {
                // Clears the order lock and tracks a retry.
                placingOrder = false
                trackRetryPayment()
            }

            2929 -> {
                // Acts only when a promocode extra exists. A payment_method extra that is a
                // PaymentInstrument becomes the selected one, along with its change source and
                // sub-source. The stored follow-up action then runs with the code.
                data?.getExtras()?.let { extras ->
                    extras.getString("promocode")?.let { promoCode ->
                        if (extras.containsKey("payment_method")) {
                            val serializable: Serializable? = extras.getSerializable("payment_method")
                            (serializable as? PaymentInstrument)?.let {
                                ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument = it
                            }
                            extras.getString("payment_change_source")?.let { paymentSource = it }
                            extras.getString("payment_change_sub_source")?.let { paymentSubSource = it }
                        }
                        showActionDialog(secondaryAction, postBackParams = promoCode)
                    }
                }
            }

            3939 -> {
                // Used only when the returned model has a non-empty promo code.
                val model = data?.getSerializableExtra("selected_promo_init_model") as? CommonSelectedPromoModel
                if (!model?.promoCode.isNullOrEmpty()) {
                    onPromoSelected(model)
                }
            }
        }
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Duplicate text returns early, and the early return also skips typing tracking. A new value
     * is stored in inputAmount and sent through the field's click action; for example, typing
     * "250" dispatches that action with postBackParams "250".
     */
    override fun onFormFieldChanged(formField: FormFieldData?) {
        if (formField is ZInputTextDataType3) {
            if (inputAmount == formField.getText()) {
                return
            }
            inputAmount = formField.getText()
            showActionDialog(formField.getClickAction(), postBackParams = formField.getText())
        } else if (formField is InputText4MiddleContainer) {
            if (inputAmount == formField.inputData?.text) {
                return
            }
            inputAmount = formField.inputData?.text
            formField.inputData?.clickAction?.let {
                showActionDialog(it, postBackParams = formField.inputData?.text)
            }
        }
        // Tracks only the first change that gets past the duplicate check.
        if (typingTrackPending) {
            typingTrackPending = false
            val response = cartRepo.cartPageResponse
            ZomatoPayTrackingHelper.trackCartCapsuleStartTyping(
                inputAmount ?: "",
                "",
                true,
                getSdkVersion(),
                response
            )
        }
    }

    override fun getBottomButtonData(): ButtonData? = cartRepo.cartPageResponse?.getButton()

    /**
     * False when no response is cached yet.
     */
    override fun isInputAmountEditable(): Boolean =
        cartRepo.cartPageResponse?.getInputAmountData()?.isEditable == true

    /**
     * Compares with the current value rather than any pending post, so two quick calls with the
     * same value can both post.
     */
    override fun setLoading(loading: Boolean) {
        if (toolbarDataLD.value?.second != loading) {
            toolbarDataLD.postValue(Pair(cartRepo.cartPageResponse?.getToolbarData(), loading))
        }
    }

    /**
     * Releases the promo alert that showActionDialog held back while the amount was editable.
     */
    override fun onDetailPageAnimationCompleted() {
        pendingDetailAction?.let {
            actionLD.postValue(it)
            pendingDetailAction = null
        }
    }

    /**
     * Passes no action data, so only the editable flag, the button visibility and the editable
     * event change.
     */
    override fun setPaymentEnabled(isEnabled: Boolean) {
        applyInputAmountState(
            actionData = null,
            canEnable = isEnabled
        )
    }

    /**
     * Returns true after firing the locked input's bottom-button action. This happens only when
     * the field is not editable and the button loader last posted false; a loader that has never
     * posted counts as busy.
     */
    override fun hasPendingPayment(): Boolean {
        val inputAmountData = cartRepo.cartPageResponse?.getInputAmountData()
        if (inputAmountData != null && inputAmountData.isEditable == false) {
            val clickAction = inputAmountData.bottomContainer?.button?.clickAction
            if (clickAction != null && buttonLoadingLD.value == false) {
                UiKitTrackingHelper.trackButtonClick(
                    inputAmountData.bottomContainer?.button,
                    "tap",
                    null,
                    null,
                    null
                )
                showActionDialog(inputAmountData.bottomContainer?.button?.clickAction)
                return true
            }
        }
        return false
    }

    /**
     * Shows the processing title and tracks before the helper retries.
     */
    override fun retryPayment() {
        showProcessingTitle(cartRepo.cartPageResponse?.getExtraData()?.getProcessingPaymentTitle())
        trackRetryPayment()
        paymentHelper.retryPayment()
    }

    /**
     * Applies the instrument and change sources carried by the pick, then replays the stored
     * follow-up action with the promo code.
     */
    override fun onPromoSelected(selectedPromoModel: CommonSelectedPromoModel?) {
        if (selectedPromoModel?.paymentInstrument != null) {
            ZomatoPayV3PaymentDataHolder.getInstance()?.selectedPaymentInstrument =
                selectedPromoModel.paymentInstrument
        }
        selectedPromoModel?.paymentMethodChangeSource?.let {
            paymentSource = it
        }
        selectedPromoModel?.paymentMethodChangeSubSource?.let {
            paymentSubSource = it
        }
        showActionDialog(secondaryAction, postBackParams = selectedPromoModel?.promoCode)
    }

    override fun isCartRefreshing(): Boolean = cartLoadingFlag.get()

    override fun trackBackPressed() {
        val trackingDataList = cartRepo.cartPageResponse?.trackingDataList
        ZomatoPayTrackingHelper.trackCartBackPressed(
            inputAmount ?: "",
            "",
            true,
            getSdkVersion(),
            trackingDataList
        )
    }

    /**
     * The first fetch. Unlike refreshCartCall, it adds no payment params and does not touch the
     * loading flag. A null map becomes empty, and retry reloads with the same map.
     */
    override fun loadCart(map: HashMap<String, String>?) {
        cartJob = launch(cartExceptionHandler + Dispatchers.IO) {
            buttonLoadingLD.postValue(true)
            val resource = cartRepo.fetchCart(map ?: HashMap())
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    resource.data?.let { handleResult(it) }
                }

                Resource.Status.ERROR -> {
                    overlayLD.postValue(DineUtils.getErrorOverlayData { loadCart(map) })
                }

                else -> Unit
            }
            // Reached after both success and error, so the button loader ends either way.
            buttonLoadingLD.postValue(false)
        }
    }

    /**
     * Builds the ViewModel from its four collaborators for ViewModelProvider.
     */
    class CartViewModelFactory(
        private val repo: ZomatoPayV3Repository,
        private val cartCurator: ZomatoPayV3Curator,
        private val paymentHelper: ZomatoPayV3CartPaymentHelper,
        private val commonPromoHelper: CommonPromoHelper
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always returns this ViewModel, cast to T.
            return ZomatoPayV3CartViewModelImpl(
                repo,
                cartCurator,
                paymentHelper,
                commonPromoHelper
            ) as T
        }
    }
}
