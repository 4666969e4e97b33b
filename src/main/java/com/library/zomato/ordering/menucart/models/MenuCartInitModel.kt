package com.library.zomato.ordering.menucart.models

import android.os.Bundle
import com.library.zomato.ordering.action.OpenCartActionData
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.views.CartConfigMode
import java.io.Serializable

/**
 * What the menu and cart screens are opened with: the restaurant, the order type and the
 * parameters the opening deeplink or screen passed along. The vars are one-shot flags and values
 * that the repositories update or clear once used.
 */
class MenuCartInitModel(
    var resId: Int,
    val orderType: OrderType,
    val isVegOrder: Boolean = false,
    val addressId: String? = null,
    val order: Order? = null,
    val extras: HashMap<String, String>? = null,
    val currency: String? = null,
    isCurrencySuffix: Boolean = false,
    val deliveryFlowType: DeliveryFlowType = DeliveryFlowType.DEFAULT,
    postbackParams: Map<String, String>? = null,
    configMode: String? = null,
    var extraParams: HashMap<String, String>? = null,
    var queryParams: HashMap<String, String>? = null,
    var deeplinkParams: HashMap<String, String>? = null,
    var trackingParams: HashMap<String, String>? = null,
    val params: HashMap<String, String>? = null,
    val extraQueryParams: Map<String, String>? = null,
    val trackingId: String? = null,
    val trackingLabel: String? = null,
    val trackingInfo: String? = null,
    val source: String? = null,
    val sourceText: String? = null,
    val sourceId: String? = null,
    val sourceSnippetId: String? = null,
    val subCategory: String? = null,
    val pageType: String? = null,
    val cartId: String? = null,
    val cartIdentifier: SavedCartIdentifier? = null,
    val openCartActionData: OpenCartActionData? = null,
    val currencyCode: String? = null,
    val serviceType: String? = null,
    val countryId: Int? = null,
    val resCountryId: Int? = null,
    val timeSlotId: Int? = null,
    val eventId: Int? = null,
    val orderId: String? = null,
    val currentMenuId: String? = null,
    val dishOffers: List<Offer>? = null,
    var deeplinkPostbackParams: String? = null,
    val defaultPostbackParams: String? = null,
    var instantOrder: Order? = null,
    var cachedOrderRequest: Order? = null,
    var shouldLoadCart: Boolean = true,
    var reviseWithSavedCart: Boolean = false,
    var clearCartOnLoad: Boolean = false,
    var shouldAutoOpenCart: Boolean = false,
    var pendingScrollHighlight: String? = null,
    val openFreshCart: Boolean = false,
    val isSameOrderType: Boolean = false,
    val isSavedCartDisabled: Boolean = false,
    val isPostbackFlow: Boolean = false,
    val isFromDeeplink: Boolean = false,
    val isDineIn: Boolean = false,
    val postBodyParams: String? = null,
    val isAutoApplied: Boolean = false
) : Serializable {

    val currencySuffix: Boolean = isCurrencySuffix

    val postBackParams: Map<String, String>? = postbackParams

    /**
     * An unknown or missing mode opens the cart as a full page.
     */
    val cartConfigMode: CartConfigMode =
        CartConfigMode.values().firstOrNull { it.name == configMode } ?: CartConfigMode.full_page

    /**
     * The source sent with tracking events: the one in the tracking params, else the opening
     * source.
     */
    val trackingSource: String?
        get() = trackingParams?.get("source") ?: source

    /**
     * Which loader the menu shows while it loads, and whether that loader is the skeleton one; the
     * opener sets them, else the default loader shows.
     */
    var loaderConfig: String? = null
    var isSkeletonLoaderEnabled: Boolean = false

    /**
     * The menu section the opener asked to show first; once the menu is drawn its tab is
     * highlighted in place of any auto-scroll section.
     */
    var sectionId: String? = null

    /**
     * The dine-in (table ordering) flow.
     */
    fun isDineFlow(): Boolean = isDineIn

    fun isPackagesFlow(): Boolean = "packages" == pageType

    fun getFlowType(): String? = extraParams?.get("flow_type")

    fun isGroceryMenu(): Boolean = "grocery" == getFlowType()

    fun getHeaderVersion(): String? = queryParams?.get("header_version")

    /**
     * The dine-in flow opens item customisation on its own screen.
     */
    fun shouldUseAlternateCustomisation(): Boolean = isDineFlow()

    /**
     * The arguments a menu page opens with: this model under "init_model" and the restaurant id
     * under "res_id".
     */
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("init_model", this@MenuCartInitModel)
        putInt("res_id", resId)
    }
}
