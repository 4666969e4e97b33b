package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.zomato.commonskit.CommonsKit
import com.library.zomato.ordering.analytics.AnalyticsItemMapper
import com.library.zomato.ordering.analytics.OrderAnalyticsTracker
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.CartResHeader
import com.library.zomato.ordering.data.GenericPopupData
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.utils.CommonEventKeys
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.toTrackingValue
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.AppContextProvider
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextType15ActionListener
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.o0
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.paymentkit.models.NoCvvDetailsData

class CartFragmentViewModel(val cartRepoHelper: MenuCartRepository2, val cartRepo: CartRepoImpl) : ViewModel(), GoldActionListener, TextButtonViewHolder.TextButtonActionListener, ImageTextType15ActionListener {

    lateinit var paymentKit: PaymentKit

    val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val cartLocationData: MutableLiveData<CartLocationData> = MutableLiveData()

    val cartHeaderData: MutableLiveData<CartHeaderData> = MutableLiveData()

    val headerSnippetData: MutableLiveData<HeaderSnippetDataType7> = MutableLiveData()

    val nextActionData: MutableLiveData<CartNextActionData> = MutableLiveData()

    val locationSearchConfig: MutableLiveData<Event2<LocationSearchActivityStarterConfig>> = MutableLiveData()

    val newUserLocationConfig: MutableLiveData<Event2<NewUserLocationInitConfig>> = MutableLiveData()

    val specialInstructionLiveData: MutableLiveData<Event2<SpecialInstructionResult>> = MutableLiveData()

    val voidEvent2: SingleLiveEvent<Void> = SingleLiveEvent()

    val cancelDialog: MutableLiveData<Event2<CancelDialogV2Data>> = MutableLiveData()

    val goldPlanInitEvent: MutableLiveData<Event2<GoldPlanBottomSheetFragment.InitModel>> = MutableLiveData()

    val genericPopupData: MutableLiveData<GenericPopupData> = MutableLiveData()

    val goldElementData: MutableLiveData<GoldElementData> = MutableLiveData()

    val actionItemData: MutableLiveData<ActionItemData> = MutableLiveData()

    val secondaryActionItemData: MutableLiveData<ActionItemData> = MutableLiveData()

    val cartResHeader: MutableLiveData<CartResHeader> = MutableLiveData()

    val booleanMediator: MediatorLiveData<Boolean> = MediatorLiveData()

    val statusMessagePair: MediatorLiveData<Pair<Boolean, String>> = MediatorLiveData()

    val alertData: MediatorLiveData<AlertData> = MediatorLiveData()

    val rvDataLiveData: MediatorLiveData<LiveData<List<UniversalRvData>>> = MediatorLiveData()

    val mediatorData: MediatorLiveData<Any> = MediatorLiveData()

    val cartDialogEvent: MediatorLiveData<Event2<CartDialogData>> = MediatorLiveData()

    val tabFloatingData: MediatorLiveData<TabFloatingViewData> = MediatorLiveData()

    val secondaryMediatorData: MediatorLiveData<Any> = MediatorLiveData()

    val noCvvDetailsData: MediatorLiveData<NoCvvDetailsData> = MediatorLiveData()

    val stringEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val onlineOrderEvent: MutableLiveData<Event2<MakeOnlineOrderResponse>> = MutableLiveData()

    companion object

    fun handleOrderResource(resource: NetworkResource<MakeOnlineOrderResponse>) {
            when (resource.status) {
                NetworkResource.Status.SUCCESS -> {

                    // SUCCESS is treated as always carrying a body; a SUCCESS resource with null
                    // data throws here before any tracking or cart clearing runs.
                    val data: MakeOnlineOrderResponse = resource.data!!

                    EventBus.post(EventMessage(CommonEventKeys.ORDER_PLACED_SUCCESSFULLY))

                    // The tab-level purchase events all need a tab id; without one, only the
                    // payment, order-placed, tip and cleanup steps below run.
                    if (!TextUtils.isEmpty(data.tab?.id)) {

                        val orderItemsIterable = cartRepo.utilityHolder.utility.dishes
                        val source = cartRepo.initModelHolder.menuCartInitModelProvider.params?.get("source")

                        // event map for fb and zomato tracking
                        val pairs = arrayOf(
                                Pair<String, Any?>("af_currency", cartRepo.currencyCode ?: ""),
                                Pair<String, Any?>("af_revenue", cartRepo.subTotal * 3.141592653589793),
                                Pair<String, Any?>("af_order_id", data.tab.id),
                                Pair<String, Any?>("value", cartRepo.subTotal * 3.141592653589793),
                                Pair<String, Any?>("currency", cartRepo.currencyCode ?: ""),
                                Pair<String, Any?>("O2PromoApplied", cartRepo.cartData.value?.promoCodeLegacyData?.state == "applied"),
                                Pair<String, Any?>("PaymentMode", cartRepo.paymentDataProvider.selectedPaymentType),
                                Pair<String, Any?>("OrderID", data.tab.id),
                                Pair<String, Any?>("source", source))

                        // The single builder is reused for every actionType call below; each
                        // build() carries the same extraAttribs and only the action type differs.
                        val finalMap = hashMapOf(*pairs)
                        val builder = AnalyticsEvent2.AnalyticsEventBuilder().apply {
                            extraAttribs = finalMap
                            fbEvent = true
                            zomatoEvent = true
                        }

                        val analyticsList = orderItemsIterable?.map { AnalyticsItemMapper.fromOrderItem(it) }

                        // O2Sale is logged before O2OrderPlaced, so sale orders produce both
                        // events.
                        if (data.isO2Sale){
                            com.google.android.play.core.integrity.g.n(builder.actionType("O2Sale").build(),cartRepo.restaurant,analyticsList)

                        }
                        com.google.android.play.core.integrity.g.n(builder.actionType("O2OrderPlaced").build(),cartRepo.restaurant,analyticsList)
                        // A missing location turns each coordinate into the string "null" rather
                        // than skipping the event.
                        LocationTrackerImpl.trackLocationEvent("order_placed",
                            cartRepo.selectedLocation.zomatoLocation?.latitude.toString(),
                            cartRepo.selectedLocation.zomatoLocation?.longitude.toString(),
                            cartRepo.selectedLocation.zomatoLocation?.addressId.toString())
                        val couponCodes = cartRepo.cartVoucherListDataProvider.joinVoucherCodes() ?: ""
                        val currencyCode = cartRepo.currency
                        // The tax line is found by its item identifier; if there is none, the tax
                        // key is left out of the purchase bundle instead of being sent as zero.
                        val tax = data.tab.order.allItems.firstOrNull {
                            it.item.identifier == "tax"
                        }
                        val taxPayable = tax?.item?.total_cost
                        val transactionId = cartRepo.orderId ?: ""
                        val grandTotal = cartRepo.getGrandTotal()
                        // Purchase logging is wrapped so a failure here is logged and does not
                        // stop the remaining tracking or the cart clearing.
                        try {
                            val bundle = Bundle()
                            // affiliation is always sent as an empty string.
                            bundle.putString("affiliation", "")
                            bundle.putString("coupon", couponCodes)
                            bundle.putString("currency", currencyCode)
                            taxPayable?.let {
                                bundle.putDouble("tax", it)
                            }
                            bundle.putString("transaction_id", transactionId)
                            bundle.putDouble("value", grandTotal)
                            FirebaseAnalytics.getInstance(AtomicLibGlobals.context).logEvent("purchase", bundle)
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                        // healthy events
                        if (source == "healthy")
                            com.google.android.play.core.integrity.g.n(builder.actionType("HealthyOrderPlaced").build(),cartRepo.restaurant,analyticsList)
                        // intercity events
                        else if (source == "intercity") {
                            com.google.android.play.core.integrity.g.n(builder.actionType("IntercityOrderPlaced").build(),cartRepo.restaurant,analyticsList)
                            TrackerHelper.trackIntercityEvent(
                                actionType = "IntercityOrderPlaced",
                                subTotal = cartRepo.subTotal.toString(),
                                grandTotal  = cartRepo.total.toString(),
                                minimumOrderAmount  = cartRepo.minOrderValue.toString(),
                                localSubTotal  = cartRepo.getLocalSubtotal(cartRepo.selectedItems).toString(),
                                addressType     = cartRepo.selectedLocation.userAddress?.place?.placeType,
                                voucherCodes = cartRepo.cartVoucherListDataProvider.joinVoucherCodes(),
                                subCategory = cartRepo.initModel.subCategory,
                                intercityRestaurantName = cartRepo.restaurant?.name,
                                resId = cartRepo.resId.toString(),
                                canOrderAvailable = cartRepo.restaurant?.canOrder()?.toString(),
                                userRating = cartRepo.restaurant?.userRating?.aggregateRating,
                                maxOrderDiscount = cartRepo.getDiscountedSubtotal(cartRepo.selectedItems).toString(),
                                maxAmountDiscount = cartRepo.totalItem?.total_cost?.toString(),
                                orderType = "${ZUtil.getOrderType()}",
                                cuisines = cartRepo.restaurant?.cuisines,
                                costDisplay = cartRepo.restaurant?.costDisplay,
                                averageDeliveryTimeDisplay = cartRepo.restaurant?.averageDeliveryTimeDisplay,
                                exclusiveZomato =  "${TextUtils.isEmpty(cartRepo.restaurant?.exclusiveZomatoText)}",
                                singleServe =  cartRepo.isFlowSingleServe()
                            )
                        }

                        // Building the content payload may fail on any item; the whole pair then
                        // becomes null and af_content_id and af_content are sent as null rather
                        // than dropping the event.
                        val pair = try {
                            val jsonArray = JSONArray()
                            val fbSlugList = mutableListOf<String>()
                            for (orderitems in cartRepo.selectedItems.values) {
                                for (orderItem in orderitems) {
                                    val fbSlugJson = JSONObject()
                                    fbSlugJson.put(
                                        "id",
                                        orderItem.fbSlug
                                    )
                                    fbSlugJson.put("quantity", orderItem.quantity)
                                    fbSlugJson.put("item_price", orderItem.unit_cost)
                                    jsonArray.put(fbSlugJson)
                                    // The id list and the JSON array are filled in the same loop,
                                    // so their order and length match item for item.
                                    fbSlugList.add(orderItem.fbSlug)
                                }
                            }
                            Pair(CommonsKit.getGson().m(fbSlugList), jsonArray.toString())
                        } catch (e: Exception) {
                            null
                        }

                        val placedOrderLevel = hashMapOf<String, Any?>(
                                "af_content_id" to pair?.first,
                                "af_content" to pair?.second,
                                "af_content_type" to "product,local_service_business",
                                "af_revenue" to cartRepo.subTotal * 3.141592653589793,
                                "fb_content_name" to cartRepo.restaurant?.name,
                                "af_currency" to (cartRepo.currencyCode ?: "")
                        )
                        ZAnalyticsUtil.logEvent(AnalyticsEvent2.AnalyticsEventBuilder()
                                .extraAttribs(placedOrderLevel)
                                .actionType("af_purchase")
                                .fbEvent(true)
                                .build())

                        // grocery events
                        if (cartRepo.restaurant?.storeType == "outlet")
                            com.google.android.play.core.integrity.g.n(builder.actionType("GroceryPurchase").build(),cartRepo.restaurant,analyticsList)

                    }

                    // Payment tracking runs even when there is no tab id, and its failure is only
                    // logged.
                    try {
                        TrackerHelper.trackOrderPlacedPayment(cartRepo.cartTrackingLabel,
                            cartRepo.paymentDataProvider.selectedPaymentInstrument?.displayText,MenuCartRepository2.getLocalSubtotal(cartRepo).toString(),MenuCartRepository2.getDiscountedSubtotal(cartRepo).toString(),cartRepo.totalItem?.display_cost,cartRepo.cartVoucherListDataProvider.joinVoucherCodes())
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                    val isLocationAlreadySet = LocationHelper.getInstance().checkValidLocation()
                    // addOnFlag is "1" if any single selected item in any group came from the menu
                    // addon recommendation.
                    val addonFlag = cartRepo.selectedItems.values.any { it.any { it.itemAddedSource == "menu_addon_recommendation" } }
                    // source takes precedence; flow_type is used only when source is absent.
                    val analyticsSource = cartRepo.initModelHolder.menuCartInitModelProvider.params?.get("source") ?: cartRepo.initModelHolder.menuCartInitModelProvider.params?.get("flow_type")

                    // Without a valid saved location, coordinates, zl and timestamp fall back to
                    // "0,0", "0" and "0".
                    val locationLatLngString = if (isLocationAlreadySet)
                        LocationHelper.getInstance().getCurrentLocationData().coordinates.latitude.toString() + "," + LocationHelper.getInstance().getCurrentLocationData().coordinates.longitude
                    else "0,0"

                    val locationZl = if (isLocationAlreadySet) LocationHelper.getInstance().getCurrentLocationData().getZl().toString() else "0"
                    // The stored timestamp must parse as a Long; a non-numeric value throws here,
                    // outside any try.
                    val locationTS = if (isLocationAlreadySet) BasePreferencesManager.getString("timestamp", "0").toLong().toString() else "0"

                    val isLocationPickup = isPickupFlow(cartRepo)
                    val grandTotalString = "${cartRepo.getGrandTotal()}"
                    val subTotalString = "${MenuCartRepository2.getDiscountedSubtotal(cartRepo)}"
                    val voucherCodes = cartRepo.appliedVouchersToString
                    OrderAnalyticsTracker.trackOrderPlaced(
                        "OrderPlaced",
                        data.tab?.id ?: "",
                        "${cartRepo.resId}",
                        if(cartRepo.isFlowSingleServe()) "quick_meals" else if(cartRepo.isPickupFlow()) "takeaway" else "delivery",
                        cartRepo.paymentDataProvider.selectedPaymentType,
                        cartRepo.paymentDataProvider.selectedPaymentInstrument?.displayText,
                        Settings.Secure.getString(AppContextProvider.appContext!!.contentResolver, Settings.Secure.ANDROID_ID),
                        cartRepo.getTrackingId(),
                        locationLatLngString,
                        locationZl,
                        locationTS,
                        grandTotal = grandTotalString,
                        subTotal = subTotalString,
                        vouchersApplied = voucherCodes,
                        addOnFlag = "${if(addonFlag) "1" else "0"}",
                        source = analyticsSource,
                        placeCellId = LocationHelper.getInstance().getCurrentLocationSearchModel()?.placeCellId ?: "",
                        extra = "${cartRepo.initModelHolder.menuCartInitModelProvider.params}",
                        postOrderDelivery = cartRepo.premiumCheckoutFlow?.let { it.postOrderEnabled.toTrackingValue() },
                        isPickUpFlow = isLocationPickup
                    )

                    if (OrderSDK.getInstance().isProMember()) {
                        // Only pro members are tracked here; the event name depends on whether a
                        // pro offer was present in this cart.
                        TrackerHelper.trackEvent(if(cartRepo.proOfferData !=null) "ProMemberOrderPlacedPro" else "ProMemberOrderPlacedNonPro")


                    }

                    // Tip and tips-promo successes are tracked separately, and both fire when both
                    // amounts are positive; null or zero amounts skip them.
                    if ((cartRepo.runnrTipAmount?.toDouble() ?: 0.0) > 0.0 ) {
                        trackTipPaymentSuccess(data, false)
                    }

                    if ((cartRepo.tipsPromoAmount?.toDouble() ?: 0.0) > 0.0 ) {
                        trackTipPaymentSuccess(data, true)
                    }

                    // The cart is emptied only after every tracking call above has read
                    // selectedItems, subTotal and the grand total; moving this earlier would
                    // report empty orders and zero amounts.
                    cartRepo.selectedItems.clear()
                    // postValue is used so the event can be delivered from any thread, and Event2
                    // wraps the response so observers handle the placed order once.
                    onlineOrderEvent.postValue(Event2(data))

                    // when order is placed -> remove drop off option
                    BasePreferencesManager.putString("menu_drop_off_data", null)
                    BasePreferencesManager.putBoolean("false", false)

                    // This re-reads resource.data instead of reusing data so the history save only
                    // runs when both the response and its orderID are non-null; a null orderID
                    // skips the local save.
                    val post: MakeOnlineOrderResponse? = resource.data
                    post?.orderID?.let { orderId ->
                        viewModelScope.launch(o0.b_4) {
                            // Saves the placed order and its dishes to the local order history
                            post.tab?.let { tab ->
                                val dishes = ArrayList<String>()
                                val dishQuantity = ArrayList<Int>()

                                for (container in tab.order.allItems)
                                    container.item?.let { item ->
                                        for (j in 0..<item.quantity) {
                                            // A nameless item still adds a quantity entry, so
                                            // dishes can end up shorter than dishQuantity.
                                            item.name?.let { nameValue -> dishes.add(nameValue) }
                                            dishQuantity.add(1)
                                        }
                                    }

                                val finalResId = tab.restaurantId.toString()
                                val currency = tab.currency.toString()
                                val orderTotal = cartRepo.getGrandTotal()

                                // The date is formatted in the device locale, while placementTime
                                // holds epoch milliseconds for locale-independent ordering.
                                val instantFormat: DateFormat =
                                    DateFormat.getDateInstance(DateFormat.DEFAULT, Locale.getDefault())
                                val localDate = instantFormat.format(Calendar.getInstance().time).toString()

                                val placementTime = Calendar.getInstance().timeInMillis.toString()

                                val orderItem = OrderHistoryEntity(
                                    orderId,
                                    finalResId,
                                    currency,
                                    orderTotal.toFloat(),
                                    placementTime,
                                    localDate
                                )

                                // Without an application context nothing is written to the local
                                // order history, and no error is raised.
                                AppContextProvider.appContext?.let { context ->
                                    ROOMOperations(context).insertOrderItem(orderItem)
                                    ROOMOperations(context).insertDishesItems(
                                        orderId,
                                        finalResId,
                                        dishes,
                                        dishQuantity
                                    )
                                }
                            }
                        }
                    }
                }

                // Only ERROR is forwarded; other statuses such as loading do nothing here.
                NetworkResource.Status.ERROR -> onMakeOrderError(resource.extra)
                else -> {}
            }
        }
}
