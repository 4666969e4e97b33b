package com.library.zomato.ordering.menucart.viewmodels

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuCartDefaults
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder.TextButtonActionListener
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Holds cart screen state and turns make-order results into dialogs, one-shot UI events and
 * failure reports. The listener interfaces let cart snippets call back into it.
 */
class CartFragmentViewModel(@JvmField val cartRepo: CartRepoImpl) : ViewModel(), GoldActionListener,
    TextButtonActionListener, ImageTextType15ActionListener {

    /**
     * Kept so the class has a companion object.
     */
    companion object

    @JvmField
    val specialInstructionLiveData = MutableLiveData<Event2<SpecialInstructionResult>>()

    /**
     * Carries the restaurant id and server message after a code 2 make-order response.
     */
    @JvmField
    val pairEvent = MutableLiveData<Event2<Pair<Int?, String?>>>()

    @JvmField
    val paymentFailureLiveData = MutableLiveData<Event2<Pair<Boolean, CartPaymentFailureData>>>()

    @JvmField
    val booleanLiveData = MediatorLiveData<Boolean>()

    @JvmField
    val pairLiveData = MediatorLiveData<Pair<Boolean, String>>()

    @JvmField
    val alertData = MediatorLiveData<AlertData>()

    /**
     * Carries restaurant id, message and pickup delivery mode for make-order codes 3 and 4.
     */
    @JvmField
    val cartTriggerState = MutableLiveData<Event2<Triple<Int?, String?, String?>>>()

    @JvmField
    val noCvvDetailsLiveData = MediatorLiveData<NoCvvDetailsData>()

    //Error Dialog handling
    fun onMakeOrderError(result: Any?) {
        // A payment failure is tracked with the restaurant, payment method, session and location,
        // then handed to the UI as a one-shot event, and reported as a screen failure plus an app
        // error metric. A missing latitude or longitude is sent as 0.0.
        if (result is CartPaymentFailureData) {
            val data: CartPaymentFailureData = result as CartPaymentFailureData;
            val errorMsg = data.message ?: ""

            AnalyticsTracker.track("O2PaymentFailedPage",
                cartRepo.resId.toString(),
                cartRepo.paymentDataProvider.selectedPaymentName,
                cartRepo.cartSessionId,
                errorMsg,
                "${cartRepo.selectedLocation.userAddress?.latitude ?: 0.0},${cartRepo.selectedLocation.userAddress?.longitude ?: 0.0}",
                isPickup = isPickupFlow(cartRepo)
            )

            // The Boolean in the pair is always true on this path.
            paymentFailureLiveData.postValue(Event2(Pair(true, result)))
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                data.message ?: "Something related to payments got broken"
            )


            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getDeviceId()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage = "Failure in postMakeOrderError : ${data.message ?: "Something related to payments got broken"}"
                errorContext = CommonsKitHelper.getAppSignature()
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")

        } else if (result is MakeOnlineOrderResponse) {
            val response: MakeOnlineOrderResponse = result
            // Dialog handling is wrapped so that an exception from a malformed response is logged
            // instead of propagating; the failure report and metric below still run either way.
            try {
                // A server-supplied error popup takes priority over the code; when present, no
                // code-specific dialog or event is shown, though the tracking below still runs.
                if (response.errorPopup != null) {
                    handleActionItem(
                        ActionItemData(
                            "show_snippet_popup",
                            response.errorPopup
                        ),
                        null
                    )
                } else when (response.code) {
                    // Code 2 passes the restaurant id and message on, then broadcasts the order's
                    // tab id locally so tab listeners can react; an empty tab id sends no
                    // broadcast.
                    2 -> {
                        pairEvent.postValue(
                            Event2(
                                Pair(
                                    cartRepo.resId,
                                    response.message
                                )
                            )
                        )
                        // Let tab listeners know about the tab of this order
                        response.tab?.let {
                            val context = OrderSDK.instance().context
                            val id = it.id
                            if (!TextUtils.isEmpty(id)) {
                                val intent = Intent("gcm-push-tab-notification")
                                intent.putExtra("tab_id", id)
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                            }
                        }
                    }
                    // Codes 3 and 4 share one trigger state carrying the restaurant id, the
                    // message and the pickup delivery mode from the cart's init model.
                    3, 4 -> {
                        cartTriggerState.postValue(
                            Event2(
                                Triple(
                                    cartRepo.resId,
                                    response.message,
                                    cartRepo.initModel.deliveryConfig.deliveryModePickup
                                )
                            )
                        )
                    }
                    // Code 5 asks for confirmation before placing a forced order; the dialog
                    // cannot be dismissed without choosing OK or Cancel.
                    5 -> {
                        showDialog(
                            CartDialogData(
                                title = ResourceUtils.getString(R.string.quick_reorder_alert_title),
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = ResourceUtils.getString(R.string.cancel),
                                cancellable = false,
                                action = NextActionType.MAKE_FORCED_ORDER
                            )
                        )
                    }
                    // Codes 6, 7 and 9 all end in the same order-failed dialog showing the server
                    // message.
                    6 -> showOrderFailedDialog(response.message)
                    7,
                    9 -> {
                        showOrderFailedDialog(response.message)
                    }
                    // Code 10 offers only OK, and that action closes the cart.
                    10 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = "",
                                cancellable = false,
                                action = NextActionType.CLOSE_CART
                            )
                        )
                    }
                    // Code 11 leads the user to add a phone number before ordering again.
                    11 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = ResourceUtils.getString(R.string.cancel),
                                cancellable = false,
                                action = NextActionType.ADD_PHONE
                            )
                        )
                    }
                    // Code 14 prefers the server popup; without one, the OK dialog that reverts
                    // the gold unlock is built only when the message is empty.
                    14 -> {
                        val msg = response.message
                        val alertAction = response.popup
                        if (alertAction != null) {
                            showDialog(buildAlertDialogData(alertAction))
                        } else if (TextUtils.isEmpty(msg)) {
                            showDialog(
                                createOkDialogData(
                                    StringUtils.nullSafe(msg),
                                    NextActionType.REVERT_GOLD_UNLOCK
                                )
                            )
                        }
                    }
                    // Code 15 offers only OK, which recalculates the cart.
                    15 -> {
                        showDialog(
                            CartDialogData(
                                title = "",
                                message = response.message,
                                imageUrl = "",
                                okText = ResourceUtils.getString(R.string.ok),
                                cancelText = "",
                                cancellable = false,
                                action = NextActionType.CALCULATE_CART
                            )
                        )
                    }
                    // Code 16 builds the dialog entirely from the server popup: the positive
                    // button forces the order, and the negative button opens its deeplink instead
                    // of taking an in-app action.
                    16 -> {
                        showDialog(
                            CartDialogData(
                                title = response.popup?.title,
                                message = response.popup?.message,
                                imageUrl = response.popup?.image,
                                okText = response.popup?.postivedialogActionItem?.text,
                                cancelText = response.popup?.negativedialogActionItem?.text,
                                cancellable = response.popup.cancellable,
                                action = NextActionType.MAKE_FORCED_ORDER,
                                secondaryAction = NextActionType.NONE,
                                secondaryActionDeeplink = response.popup?.negativedialogActionItem?.deeplink
                            )
                        )
                    }
                }

                // The saved make-order timestamp is cleared only on a successful status that is
                // not code 5; code 5 asks the user to force the order, so the pending call is
                // still treated as in progress.
                if (response.code != 5 && response.status != null && response.isStatusSuccessful
                    && BasePreferencesManager.contains(
                        "initiated_order_make_call_timestamp"
                    )
                ) {
                    BasePreferencesManager.remove(
                        "initiated_order_make_call_timestamp"
                    )
                }

                // Sent for every order response, including codes with no matching branch, so the
                // code and message are always recorded.
                Jumbo.sendEvent(
                    EventRecord.Builder().apply {
                        eventName = "CART_ERROR_DIALOG_SHOWN"
                        var1 = response.code.toString()
                        var2 = response.message
                        var3 = "MAKE_ORDER".toLowerCase()
                    }.build()
                )
            } catch (exception: java.lang.Exception) {
                ExceptionLogger.logException(exception)
            }
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                "Code recieved is" + response.code
            )

            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getDeviceId()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage = "Failure in postMakeOrderError :" + "Code recieved is" + response.code
                errorContext = CommonsKitHelper.getAppSignature()
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")

        } else if (result !is OrderCustomErrorCodes) {
            //any other case
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                "Failure in postMakeOrderError",
                "order/make.json",
                result.toString() + "Other case error"
            )

            val errorMetric = AppErrorMetric.Builder().apply {
                eventName = "MAKE_ORDER_SCREEN_FAILURE"
                appType = CommonsKitHelper.getUserAgent()
                appVersion = CommonsKitHelper.getDeviceId()
                deviceName =
                    String.format("%s %s", *arrayOf(android.os.Build.MANUFACTURER, android.os.Build.MODEL))
                osVersion = android.os.Build.VERSION.SDK_INT.toString()
                networkType = NetworkUtils.getNetworkType()
                networkOperator = NetworkUtils.getNetworkOperatorName()
                errorMessage =
                    "Failure in postMakeOrderError : ${result.toString() + "Other case error"}"
                errorContext = CommonsKitHelper.getGson2().m(CommonsKitHelper.getAppSignature())
                isConnected = NetworkUtils.isNetworkConnected()
            }.build()

            Jumbo.sendAppErrorMetric(errorMetric, "order/make.json")
        }

    }

    /**
     * Both arguments are passed straight on, with their order swapped to match
     * applyRunnrTipAndRefresh.
     */
    override fun refreshCart(removePickupRunnrLocation: Boolean, restaurantActionText: String?) {
        applyRunnrTipAndRefresh(restaurantActionText, removePickupRunnrLocation)
    }

    /**
     * Updates the out-of-stock items according to the dialog type, then records the click with the
     * ids of the listed items.
     */
    fun trackOutOfStockDialogClick(
        position: Int,
        type: Int,
        oosItemList: List<NonAvailableOrderItem.Container>?,
        isRemove: Boolean,
        buttonText: String
    ) {
        cartRepo.apply {
            when (type) {
                // Type 8 ignores the given list and isRemove; both branches call the update with a
                // null list and true.
                8 -> if (isRemove) {
                    updateOutOfStockItems(null, true)
                } else {
                    updateOutOfStockItems(null, true)
                }
                // Type 12 changes the items only for the instant cart; other carts just record the
                // click.
                12 -> if (SavedCartIdentifier.INSTANT_CART == cartIdentifier) {
                    if (isRemove) {
                        updateOutOfStockItems(oosItemList, false)
                    } else {
                        updateOutOfStockItems(oosItemList, false)
                    }
                }
                // Type 3 is the only type where the choice matters: removing passes false, keeping
                // passes true.
                3 -> {
                    if (isRemove) {
                        updateOutOfStockItems(oosItemList, false)
                    } else {
                        updateOutOfStockItems(oosItemList, true)
                    }
                }
            }
        }
        AnalyticsTracker.track("CartOOSDialogClick",
            position.toString(),
            type.toString(),
            isRemove.toString(),
            buttonText,
            oosItemList?.map {
                it.item.id
            }?.toString())
    }

    /**
     * With tipPromo the promo amount fills both amount fields; otherwise the tip amount and its
     * base are sent. A missing order id is sent as an empty string, and an unknown payment flow as
     * false.
     */
    fun trackTipPaymentSuccess(response: MakeOnlineOrderResponse, tipPromo: Boolean) {
        AnalyticsTracker.track("O2TipPaymentSuccess",
            cartRepo.resId.toString(),
            "cart",
            cartRepo.cartSessionId,
            if (tipPromo) cartRepo.tipsPromoAmount.toString() else cartRepo.runnrTipAmount.toString(),
            if (tipPromo) cartRepo.tipsPromoAmount.toString() else cartRepo.runnrTipBase.toString(),
            response.orderID ?: "",
            "",
            cartRepo.paymentDataProvider.selectedPaymentType,
            (cartRepo.isPaymentFlow ?: false).toString(),
            tipPromo.toString(),
            isPickup = isPickupFlow(cartRepo)
        )
    }

    /**
     * Tracking failures are logged and never block placing the order.
     */
    fun trackPlaceOrderTapped() {
        try {
            TrackerHelper.trackCartEvent("O2_Place_Order_Tapped",
                cartRepo.cartTotal.toString(),
                cartRepo.cartSubtotal.toString(),
                cartRepo.minOrderValue.toString(),
                MenuCartDefaults.getLocalSubtotal(cartRepo).toString(),
                cartRepo.selectedLocation.userAddress?.place?.placeType,
                CartVoucherListDataProvider.joinVoucherCodes(cartRepo.cartVoucherListDataProvider),
                cartRepo.initModel.sourceId,
                cartRepo.restaurant?.name,
                cartRepo.resId.toString(),
                cartRepo.restaurant?.canOrder()?.toString(),
                cartRepo.restaurant?.userRating?.aggregateRating,
                MenuCartDefaults.getDiscountedSubtotal(cartRepo).toString(),
                cartRepo.orderItem?.total_cost?.toString(),
                ZUtil.currentTimestamp().toString(),
                cartRepo.restaurant?.cuisines,
                cartRepo.restaurant?.costDisplay,
                cartRepo.restaurant?.averageDeliveryTimeDisplay,
                TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText).toString(),
                cartRepo.isFlowSingleServe())
        } catch (exception: java.lang.Exception) {
            ExceptionLogger.logException(exception)
        }
    }


}
