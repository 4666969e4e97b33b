package com.library.zomato.ordering.menucart.repo

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventTable
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.data.NonAvailableOrderItem
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.data.SpecialInstructions
import com.library.zomato.ordering.data.tips.RunnrTip
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import org.json.JSONException
import payments.zomato.paymentkit.basePaymentHelper.ButtonList
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Methods of MenuCartRepository not written here, such as removeOrderItemByID, isCartEmpty and
 * selectedItems, are delegated to localOrderMaintainer.
 */
class CartRepoImpl(private val localOrderMaintainer: LocalOrderMaintainer,
                   cartAnalyticsTracker: CartAnalyticsTracker) :
        CartRepository2,
        MenuCartRepository by localOrderMaintainer {

    // Backing livedata
    private val calculateCartLiveData: MutableLiveData<Resource<CalculateCart>> = MutableLiveData()
    private val cartDataLiveData: MutableLiveData<CartData> = MutableLiveData()
    /**
     * Stays null until assigned, so callers must treat null as "not yet known" rather than false.
     */
    private var placeOrderFlag: Boolean? = null
    private var isRetryEnabled: Boolean? = null
    var grandTotalCost: Double = 0.0
    var grandTotalDisplayCost: String = ""
    var isCartUpdating = false
    val cartClearedEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val cartResetEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val cartRefreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val toastMessageLiveData: MutableLiveData<Event2<String>> = MutableLiveData()
    var cartMetaMap: Map<String, Int> = HashMap()
    var cartMode: CartMode = CartMode.CART_MODE_LOCAL
    /**
     * This handler receives this repo while the object is still being constructed, so the
     * properties declared below it are not yet initialized at that point.
     */
    val calculateContext = CartErrorHandler(this, localOrderMaintainer, cartAnalyticsTracker)
    private val dkpFlowTimestamp = MutableLiveData<Long>()
    private var runnrTip: RunnrTip? = null

    private var specialInstructions: SpecialInstructions? = null

    companion object {

        /**
         * A null list gives "{}". Items with a null type are skipped. If two items share a type,
         * the later one's total_cost overwrites the earlier one.
         */
        fun buildItemTypesJson(orderItems: ArrayList<OrderItem>?): String {
            val jsonObject = JsonObject()
            if (orderItems != null) {
                for (orderItem in orderItems) {
                    orderItem.type?.let { jsonObject.addProperty(it, orderItem.total_cost) }
                }
            }
            return jsonObject.toString()
        }

        /**
         * Null arguments become empty strings, so all five keys are always present.
         */
        fun buildPromoParams(promoCode: String?, savings: String?, state: String?, errorMessage: String?, promoType: String?): HashMap<String, String> {
            return hashMapOf<String, String>().apply {
                put(CartRepoImpl.PROMO_CODE, promoCode ?: "")
                put("savings", savings ?: "")
                put("state", state ?: "")
                put(CartRepoImpl.ERROR_MESSAGE, errorMessage ?: "")
                put("promo_type", promoType ?: "")
            }
        }

        private const val ERROR_MESSAGE: String = "error_message"
        private const val PROMO_CODE: String = "promo_code"

        fun logPaymentStatusFlow(
            cartRepo: CartRepoImpl,
            flowState: AppOrderTransactionMetrics.FlowState,
            payment: GetOrderStatusPayment? = null,
            failedApi: String? = null,
            errorMessage: String? = null,
            redirectionType: String? = null,
            errorCode: String? = null
        ) {
            // cartSize carries the display string of the grand total, not the numeric amount.
            AppOrderMetricsTracker.trackOrderTransaction(
                eventName = AppOrderTransactionMetrics.EventName.EVENT_GET_PAYMENT_STATUS_FLOW,
                status = PaymentTracker.mapApiStatus(payment?.status),
                flow = flowState,
                methodType = PaymentTracker.mapMethodType(cartRepo.getPaymentDataProvider().paymentInstrument?.paymentMethodType),
                methodId = cartRepo.getPaymentDataProvider().paymentInstrument?.paymentMethodId,
                orderId = cartRepo.getOrderId(),
                cartSize = cartRepo.grandTotalDisplayCost,
                apiName = "order/get_payments_status",
                apiMessage = payment?.message,
                retryCount = payment?.retryCount,
                pollInterval = payment?.pollInterval,
                errorCode = errorCode,
                errorMessage = errorMessage,
                redirectionType = redirectionType,
                failedApi = failedApi,
            )
        }

        fun logPaymentEvent(cartRepo: CartRepoImpl, eventName: String, eventValue: String? = null, message: String? = null) {
            PaymentTokenHelper.trackEvent(
                eventName = eventName,
                pmId = cartRepo.getPaymentDataProvider().paymentInstrument?.paymentMethodId,
                orderId = cartRepo.getOrderId(),
                amount = cartRepo.getPaymentDataProvider().paymentsData?.amount?.toString(),
                eventValue = eventValue,
                message = message
            )
        }
        fun logPlaceOrderFailed(orderID: String, errorMessage: String?) {
            val builder = EventTable.Builder()
            builder.eventName = "PlaceOrderFailedOnCart"
            builder.var1 = orderID
            builder.var2 = errorMessage
            builder.send()
        }
        /**
         * A null receiver still builds a request, with every field null. Numeric fields are sent
         * as strings.
         */
        fun PaymentsData?.toPaymentMethodRequest() = PaymentMethodRequest(
            amount = this?.amount?.toString(),
            cityId = this?.cityId?.toString(),
            phone = this?.phone,
            priceText = this?.priceText,
            phonePricePair = this?.additionalParams,
            email = this?.email,
            addOnPrice = this?.onlinePaymentFlag?.toString(),
            eligibleSubscriptionId = this?.subscriptionSupport,
            userData = this?.userData,
            isExpressFlow = this?.businessFeatures,
            creditsAmountToUseFromWallet = this?.creditsUsed?.toString(),
            price = this?.price?.toString(),
            singleTapZomatoBalanceData = this?.applyZomatoBalanceData,
        )
    }

    override fun isPlaceOrderEnabled(): Boolean? {
        return placeOrderFlag
    }

    fun getUtilityTotal(): Double {
        return localOrderMaintainer.utility.totalAmount
    }

    override fun getCartLiveData(): MutableLiveData<CartData> {
        return cartDataLiveData
    }
    override fun isCouponApplied(): Boolean? {
        return isRetryEnabled
    }

    fun showPaymentFailure(errorMessage: String?) {
        val style_link = ResourceUtils.m(R.string.change_payment_method)
        val style_button = ResourceUtils.m(R.string.retry_generic)
        val button1 = ButtonData().apply {
            type = "text"
            text = style_link
            clickAction = ActionItemData("change_payment_method")
        }
        val button2 = ButtonData().apply {
            type = "solid"
            text = style_button
            clickAction = ActionItemData("retry_payment")
        }
        val title = ResourceUtils.m(R.string.order_payment_failed)
        val description = errorMessage ?: ResourceUtils.m(R.string.something_went_wrong_generic)
        // The retry button is added first, then change payment method. The list order is the order
        // the buttons are shown in.
        val buttonList = ArrayList<ButtonData>().apply {
            add(button2)
            add(button1)
        }
        // The same description fills both the message argument and the description TextData.
        val failureData = CartPaymentFailureData(description, null, TextData(title), TextData(description), ButtonList(null, buttonList))
        postMakeOrderError(failureData)
    }

    /**
     * Items are removed before the emptiness check, so removing the last item takes the else
     * branch.
     */
    fun removeNonAvailableItems(items: List<NonAvailableOrderItem.Container>?, done: Boolean) {
        items?.forEach { nonAvailableOrderItemContainer -> removeOrderItemByID(nonAvailableOrderItemContainer.item.id) }
        // Freebie availability is recalculated only when the remaining cart still holds freebie
        // entries.
        if (!done && !isCartEmpty()) {
            this.cartResetEvent.value = null
            val selectedItems = this.selectedItems
            val filterFreebieEntries = MenuCartHelper.filterFreebieEntries(selectedItems)
            if (filterFreebieEntries.size > 0) {
                // The full selection is passed here, not the filtered freebie list.
                calculateFreebieItemsAvailability(this.selectedItems, null)
            }
        } else {
            // The reset event is posted before the cleared event, so observers of both see them in
            // that order.
            cartResetEvent.value = null
            cartClearedEvent.value = null
        }
    }

    fun getCartItemsJson(): String {
        val cleanedOrder = localOrderMaintainer.getCleanedUpOrder(isGoldApplied())
        val items = JsonArray()
        try {
            for (orderItem in cleanedOrder.dishes) {
                val jsonItemObj = JsonObject()
                jsonItemObj.addProperty("catalogue_id", orderItem.item_id)

                // Variant ids are numbered var_1, var_2, ... across all groups of the dish
                val variantIdsArray = JsonArray()
                // Worked example: a dish with groups [A, B] and [C] yields var_1=A, var_2=B,
                // var_3=C.
                var pos = 1
                orderItem.groups.forEach { group ->
                    group.items.forEach {
                        val jsonAddonMap = JsonObject()
                        jsonAddonMap.addProperty("var_$pos", it.item_id)
                        variantIdsArray.add(jsonAddonMap)
                        pos += 1
                    }
                }

                jsonItemObj.add("variant_ids", variantIdsArray)
                jsonItemObj.addProperty("quantity", orderItem.quantity)
                // Sent as the strings "true" or "false", not as JSON booleans.
                jsonItemObj.addProperty("is_favourite", if (orderItem.isItemFavorite) "true" else "false")

                jsonItemObj.addProperty("tracking_dish_type", orderItem.getTrackingDishType())
                jsonItemObj.addProperty("dish_addition_source", orderItem.getItemAddedSource())

                // Falls back to itemShowingCategory when categoryName is null or empty. The result
                // is "" if both are missing.
                if (!TextUtils.isEmpty(orderItem.categoryName)) {
                    jsonItemObj.addProperty("item_category", orderItem.categoryName ?: "")
                } else {
                    jsonItemObj.addProperty("item_category", orderItem.itemShowingCategory ?: "")
                }
                items.add(jsonItemObj)
            }
            return items.toString()
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
            return ""
        }
    }

    // Cart locations of the last calculated cart, or null when there are none
    fun getCartLocations(): List<CartLocationData>? = calculateCartLiveData.value?.data?.cartLocationDataList?.takeUnless { it.isNullOrEmpty() }

}
