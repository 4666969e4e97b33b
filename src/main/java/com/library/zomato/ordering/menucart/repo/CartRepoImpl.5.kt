package com.library.zomato.ordering.menucart.repo

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.toJson
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.PremiumCheckoutFlow
import com.library.zomato.ordering.menucart.base.CartDataFetchers
import com.library.zomato.ordering.menucart.datafetcher.LocalOrderMaintainer
import com.library.zomato.ordering.menucart.datafetcher.MakeOrderRequestBody
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.toNonNullString
import com.zomato.commons.helpers.toStringValue
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import kotlinx.coroutines.d1
import kotlinx.coroutines.u1
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import java.util.Locale

open class CartRepoImpl : CartRepository2, MenuCartRepository2 {
    var premiumCheckoutFlow: PremiumCheckoutFlow? = null

    val makeOrderResultLiveData: MutableLiveData<NetworkResource<MakeOnlineOrderResponse>>

    val activityResultLiveData: MutableLiveData<Pair<Intent, Int>>

    val loadingLiveData: MutableLiveData<Boolean>

    val actionItemLiveData: MutableLiveData<ActionItemData>

    val noCvvDetailsLiveData: MutableLiveData<NoCvvDetailsData>

    var isOrderPlaced = false
    var contactId: String? = null
    var makeOnlineOrderResponse: MakeOnlineOrderResponse? = null

    lateinit var paymentKitHelper: PaymentKit

    var makeOrderJob2: u1? = null

    var backgroundJob: d1? = null
    var timestamp: Long = 0
    var isProcessing = false
    lateinit var cartMode: CartMode
    val timestampLiveData: MutableLiveData<Long>
    lateinit var extrasSelectionMap: HashMap<Any?, Pair<Any?, Any?>>
    lateinit var actionMappings: HashMap<Any?, Any?>
    val localOrderMaintainer: LocalOrderMaintainer
    val cartDataSource: CartDataFetchers
    lateinit var countMap: Map<String, Int>
    var isRefreshNeeded = false
    val triggerEvent: SingleLiveEvent<Void>
    val makeOrderStartedEvent: String
    val makeOrderFailedEvent: String
    val makeOrderSuccessEvent: String

    fun makeOrder(forceOrder: Boolean, orderStates: OrderStates) {
        // This throws before any previous job is touched, so a missing instrument leaves the
        // running job and its state alone.
        val instrument = paymentDataProvider.paymentInstrument ?: throw IllegalStateException(OrderCustomErrorCodes.PAYMENTS_SDK_RETURNS_NULL.errorMessage())
        makeOrderJob2?.e(null)
        val job = executeOnBackground(cartPaymentHandler) {
            val paymentsData = paymentDataProvider.paymentsData!!
            val paymentRequest = PreOrderPaymentRequest(
                paymentsData.amount?.toString().toNonNullString(),
                paymentsData.phone,
                paymentsData.cityId?.toString(),
                paymentsData.address,
                paymentsData.cityName,
                paymentsData.promoCode,
                paymentsData.email,
                paymentsData.resCft?.toString(),
                paymentsData.creditsUsed?.toString(),
                paymentDataProvider.paymentsData?.gatewayInfo,
                isFdFlowApplicableForPreOrder = (paymentDataProvider.paymentInstrument?.defaultObject as? ZCard)?.noCvvDetailsData != null,
                isPostOrderExperienceEnabled = premiumCheckoutFlow?.postOrderEnabled
            )

            val paymentInfo = paymentKitHelper.getPaymentInfo(instrument, paymentRequest, paymentDataProvider.paymentExtras)

            // States other than PAYMENT_ELIGIBILITY and MAKE_ORDER do nothing.
            when (orderStates) {
                OrderStates.PAYMENT_ELIGIBILITY -> {
                    val eligibilityResult = paymentKitHelper.checkEligibility(paymentKitHelper.eligibilityConfig, instrument, paymentRequest)
                    if (!eligibilityResult.isEligible) {
                        // When not eligible, the handler's intent is posted with request code 902.
                        // handlerData is asserted non-null in this branch.
                        activityResultLiveData.postValue(
                            eligibilityResult.handlerData!!.intent to 902
                        )
                    } else {
                        // Once the eligibility check passes, this re-enters makeOrder in the
                        // MAKE_ORDER state. That schedules a new job and replaces makeOrderJob2.
                        makeOrder(forceOrder, OrderStates.MAKE_ORDER)
                    }
                }
                OrderStates.MAKE_ORDER -> {
                    (instrument.defaultObject as? ZCard)?.noCvvDetailsData?.let { noCvvDetailsLiveData.postValue(it) }

                    // LOADING is posted before the request params are built, so observers see
                    // loading throughout.
                    makeOrderResultLiveData.postValue(
                        NetworkResource(NetworkResource.Status.LOADING, null, null, null)
                    )
                    loadingLiveData.postValue(true)

                    val paramsMap = hashMapOf<String, String>()

                    val flowLocation = FlowSpecificLocationManager.getFlowLocation(
                        cartDataProvider.menuCartInitModelProvider.initParams?.get("flow_type"),
                        paramsMap
                    )
                    flowLocation?.let { location ->
                        paramsMap.putAll(location.locationParams)
                    }

                    val paymentParams = HashMap<String, String>()
                    CartDataFetchers.addPaymentParams(paymentParams, cartDataProvider.paymentDataProvider)
                    // Payment params are merged after the flow location params, so they override
                    // any shared keys. The fixed keys written below override both.
                    paramsMap.putAll(kotlin.collections.r.m(paymentParams))

                    paramsMap["res_id"] = resId.toString()
                    paramsMap["address_id"] = selectedLocation.userAddress?.id?.toString() ?: ""
                    paramsMap["phone"] = this.user?.phone ?: ""
                    paramsMap["phone_country_id"] = this.user?.phoneCountryId?.toString() ?: ""

                    // The save-tip flag is sent only when a nonzero tip is set.
                    if (runnrTipAmount != null && runnrTipAmount != 0.0) {
                        paramsMap["save_tip_for_next_order"] = if (shouldAlwaysApplyTip == true) "1" else "0"
                    }

                    paramsMap["on_time_or_free"] =
                        if (otOfCacheData?.isOtOfApplied == true || headerOtOfCacheData?.isOtOfApplied == true) "1" else "0"

                    paramsMap["priority_delivery"] =
                        if (priorityDeliveryCacheData?.isPDApplied == true) "1" else "0"

                    paramsMap["name"] = this.user?._name ?: ""
                    paramsMap["address_special_instructions"] =
                        selectedLocation?.userAddress?.specialInstructions ?: ""

                    // The local order is synced before the cleaned-up order is read and
                    // serialized.
                    syncLocalOrder()
                    val order = localOrderMaintainer.getCleanedUpOrder(isGoldApplied)
                    paramsMap["order"] = MenuCartHelper.serializeOrder(order)
                    paramsMap["device_id"] = BasePreferencesManager.getString("app_id", "")
                    paramsMap["gold_unlocked"] =
                        if (isGoldApplied) "1" else "0"

                    // voucher_codes is omitted when the list is empty.
                    cartVoucherListDataProvider.getVoucherCodesList().takeIf { it.isNotEmpty() }?.let {
                        paramsMap["voucher_codes"] = it.toJson()
                    }

                    paramsMap["is_pre_address"] = if (isPreAddress) "1" else "0"
                    paramsMap["auth_key"] = vendorAuthKey ?: ""
                    paramsMap["postback_params"] = cartPostBackParams ?: ""

                    val specialInstructions = specialInstruction ?: ""
                    val extrasString = StringBuilder()
                    val cartExtras = calculateCartExtras
                    // Each selected extra uid is appended with a trailing comma, for example
                    // "3,7,", and the comma is kept. Every cart extra whose id matches a selected
                    // uid is logged once.
                    for (i in 0 until extras.size()) {
                        val uid = extras.keyAt(i)
                        if (extras.get(uid)) {
                            extrasString.append("$uid,")
                            cartExtras?.forEach { extra ->
                                if (extra.extraId == uid) {
                                    val eventRecord = EventRecord.EventRecordBuilder()
                                    eventRecord.eventName = "JumboEnameO2ExtrasSelection"
                                    eventRecord.firstValue = resId.toString()
                                    eventRecord.secondValue = extra.extraId.toString()
                                    eventRecord.thirdValue = extra.title
                                    Jumbo.logEvent(eventRecord.build())
                                }
                            }
                        }
                    }

                    // Ingredient selections are appended after the extras, as the second element
                    // of each map value.
                    for (ingredient in extrasSelectionMap.values) {
                        extrasString.append("${ingredient.second},")
                    }

                    // extra_instruction_ids is left out when nothing was selected, rather than
                    // being sent as empty.
                    extrasString.toString().takeIf { it.isNotEmpty() }?.let {
                        paramsMap["extra_instruction_ids"] = it
                    }
                    specialInstructions.takeIf { it.isNotEmpty() }?.let {
                        paramsMap["special_instructions"] = it
                    }
                    contactId?.let { paramsMap["contact_id"] = it }

                    paramsMap["delivery_instruction"] =
                        deliveryInstructionV2Data ?: deliveryInstructionData ?: ""

                    interactiveSnippetStateDataProvider.interactiveSnippetStateData?.let {
                        paramsMap["interactive_snippets_states"] = it.toJson()
                    }

                    ContextualParamsHolder.getAppContextualParams()?.let {
                        paramsMap["app_contextual_params"] = it
                    }

                    // If action_mappings fails to serialize, the error is logged and the key is
                    // omitted. The order is still placed.
                    try {
                        val actionData = actionMappings.values.toList().takeIf { it.isNotEmpty() }
                        actionData?.let {
                            paramsMap["action_mappings"] = it.toJson()
                        }
                    } catch (e: Throwable) {
                        ExceptionLogger.logException(e)
                    }

                    val utilityTotal = getUtilityTotal()
                    // Rounded to two decimals, then sent in plain double form
                    paramsMap["total_amount"] = String.format(Locale.US, "%.2f", utilityTotal).toDouble().toString()
                    paramsMap["cart_config_mode"] = initModel.getCartConfigMode().name.toLowerCase()

                    // initParams are merged near the end, so any of their keys replace the values
                    // set above, including res_id or total_amount. Only user_forced, payment_info
                    // and a non-empty app_contextual_params are written after this and win over
                    // them.
                    paramsMap.putAll(cartDataProvider.menuCartInitModelProvider.initParams ?: HashMap())

                    if (forceOrder) paramsMap["user_forced"] = "1"
                    paramsMap["payment_info"] = paymentInfo

                    // This sets app_contextual_params a second time because the initParams merge
                    // may have replaced it. An empty value here leaves whatever initParams
                    // supplied.
                    ContextualParamsHolder.getAppContextualParams()?.let {
                        if (it.isNotEmpty()) {
                            paramsMap["app_contextual_params"] = it
                        }
                    }

                    PaymentTokenHelper.trackPaymentEvent(
                        eventName = makeOrderStartedEvent,
                        method = paymentDataProvider.paymentInstrument?.paymentMethodId,
                        amount = paymentDataProvider.paymentsData?.amount?.toString(),
                        isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                        resId = resId.toString()
                    )

                    val resource = cartDataSource.makeOrderDataFetcher.getData(MakeOrderRequestBody(paramsMap))
                    // Payment extras are read here on the background thread and handed to the
                    // success handler on main.
                    val paymentExtrasMap = paymentDataProvider.paymentExtras
                    resource.data?.pageLoadActionData?.let { actionItemLiveData.postValue(it) }

                    when (resource.status) {
                        NetworkResource.Status.SUCCESS -> {
                            PaymentTokenHelper.trackPaymentEventWithOrderId(
                                eventName = makeOrderSuccessEvent,
                                orderId = resource.data?.orderID,
                                paymentMethodId = paymentDataProvider.paymentInstrument?.paymentMethodId,
                                amount = paymentRequest.amount,
                                resId = resId.toString(),
                                isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue()
                            )

                            // An order counts as placed only when the network call succeeded and
                            // the body's status equals "success", ignoring case. Every other
                            // SUCCESS response falls through to postMakeOrderError.
                            resource.data?.let { data ->
                                if (data.status?.equals("success", ignoreCase = true) == true) {
                                    setOrderId(data.orderID)
                                    // If executeOnMain yields null, the error is posted instead.
                                    // The return skips the fallback error post below in both
                                    // cases.
                                    executeOnMain {
                                        onMakeOrderSuccess(data, resource, instrument, paymentRequest, paymentExtrasMap)
                                    } ?: postMakeOrderError(resource.data)
                                    return@executeOnBackground
                                }
                            }
                            postMakeOrderError(resource.data)
                        }
                        NetworkResource.Status.ERROR -> {
                            PaymentTokenHelper.trackPaymentEvent(
                                eventName = makeOrderFailedEvent,
                                method = instrument.paymentMethodId,
                                amount = paymentRequest.amount,
                                isSinglePageFlow = premiumCheckoutFlow?.postOrderEnabled?.toStringValue(),
                                resId = resId.toString()
                            )
                            // On a network error, the error payload comes from resource.extra
                            // rather than resource.data.
                            postMakeOrderError(resource.extra)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        makeOrderJob2 = job as u1?
        makeOrderJob2?.start()
    }
}
