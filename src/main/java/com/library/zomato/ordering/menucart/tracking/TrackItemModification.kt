/*
 * Reports a dish being added to or removed from the cart. The action code and order type choose
 * the event name, and MenuTrackingImpl.buildItemEvent builds each Jumbo event from the same caller
 * arguments; action 3 sends a first-dish event ahead of the regular one. For additions,
 * ZAnalyticsUtil then gets a local add-to-cart event and a remote one carrying a product parameter
 * map, followed for pro members by a pro or non-pro event.
 */
package com.library.zomato.ordering.menucart.tracking

import android.text.TextUtils
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.data.SelectedEntityData
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

fun trackItemModification(
    action: Int,
    orderType: OrderType?,
    currentFilters: List<String>,
    resId: Int,
    itemId: String?,
    menuName: String?,
    rank: String?,
    searchParams: String?,
    source: String?,
    price: String?,
    rating: String?,
    trackingDishType: String?,
    isSuperAddonAddedFromCart: Boolean,
    flowType: String?,
    positionInRail: Int,
    variantIds: String?,
    flow: String?,
    trackingMetadata: String?,
    tagSlugs: String?,
    defaultPrice: String?,
    superAddOnSource: String?,
    selectedEntitiesInfo: List<SelectedEntityData>?,
    fbSlugId: String?,
    resName: String?,
    currency: String?,
    proDiscountAvailable: Boolean?
) {
    // The name gets the O2 prefix only for DELIVERY; any other order type, including null, gets
    // PU. Action 3 reuses the same DishAdded name as action 1, and any other action leaves the
    // name empty while the regular event below is still sent.
    var eventName: String
    when (action) {
        1 -> if (orderType == OrderType.DELIVERY) {
            eventName = "O2DishAdded"
        } else {
            eventName = "PUDishAdded"
        }
        2 -> if (orderType == OrderType.DELIVERY) {
            eventName = "O2DishRemoved"
        } else {
            eventName = "PUDishRemoved"
        }
        3 -> if (orderType == OrderType.DELIVERY) {
            eventName = "O2DishAdded"
        } else {
            eventName = "PUDishAdded"
        }
        else -> eventName = ""
    }
    // Serialized once and shared by both Jumbo events, so a filter list ["a","b"] is sent as that
    // JSON array string.
    val appliedFilters = CommonsKitHelper.getGson2().toJson(currentFilters)
    // Action 3 sends this extra first-dish event before the regular one, so that action produces
    // two Jumbo events; unlike the regular event, its source is passed through even when null.
    if (action == 3) {
        val kinesisEventName =
            if (orderType == OrderType.DELIVERY) "O2FirstDishAdded" else "PUFirstDishAdded"
        Jumbo.sendEvent(
            MenuTrackingImpl.instance.buildItemEvent(
                action,
                kinesisEventName,
                resId.toString(),
                itemId,
                menuName,
                rank,
                ListUtils2.sanitizeString(searchParams),
                source,
                price,
                rating,
                trackingDishType,
                isSuperAddonAddedFromCart.toString(),
                flowType,
                positionInRail.toString(),
                if (TextUtils.isEmpty(variantIds)) "0" else "1",
                flow,
                trackingMetadata,
                variantIds,
                tagSlugs,
                defaultPrice,
                superAddOnSource,
                CommonsKitHelper.getGson2().toJson(selectedEntitiesInfo),
                appliedFilters
            )
        )
    }
    // Same arguments as the first-dish event except the name and the source, which falls back to
    // "menu"; the variant flag is "1" only for a non-empty variantIds, and null counts as empty
    // and gives "0".
    Jumbo.sendEvent(
        MenuTrackingImpl.instance.buildItemEvent(
            action,
            eventName,
            resId.toString(),
            itemId,
            menuName,
            rank,
            ListUtils2.sanitizeString(searchParams),
            source ?: "menu",
            price,
            rating,
            trackingDishType,
            isSuperAddonAddedFromCart.toString(),
            flowType,
            positionInRail.toString(),
            if (TextUtils.isEmpty(variantIds)) "0" else "1",
            flow,
            trackingMetadata,
            variantIds,
            tagSlugs,
            defaultPrice,
            superAddOnSource,
            CommonsKitHelper.getGson2().toJson(selectedEntitiesInfo),
            appliedFilters
        )
    )
    // Parameters for the remote add-to-cart event; the map is built on every call but only used
    // when action is 1 or 3.
    var pariList = hashMapOf<String, Any?>(
        "af_content_id" to fbSlugId,
        "af_content" to run {
            // With a price of "120.50" the content becomes
            // [{"id":…,"quantity":1,"item_price":120.50}]; a null price or fbSlugId leaves that
            // key out, since org.json's put removes a key given a null value.
            val itemPrice = price?.let { BigDecimal(it) }
            val contentArray = JSONArray()
            val contentItem = JSONObject()
            try {
                contentItem.put("id", fbSlugId)
                contentItem.put("quantity", 1)
                contentItem.put("item_price", itemPrice)
                contentArray.put(contentItem)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            contentArray.toString()
        },
        "af_content_type" to "product,local_service_business",
        "af_price" to price?.let { BigDecimal(it) },
        "fb_content_name" to resName,
        "af_currency" to (currency ?: "")
    )

    // Only additions (actions 1 and 3) reach this block, which logs the local event first and then
    // the remote one carrying the parameter map.
    if (action == 1 || action == 3) {
        // Track addtocart event
        var event = AnalyticsEvent2.AnalyticsEventBuilder().name("O2AddedToCart").isLocal(true)
            .build()
        // Logs the local add-to-cart event (the shrunk helper's restaurant and list were left
        // default; the O2Sale events in CartFragmentViewModel go the same way)
        ZAnalyticsUtil.logEvent(event)

        event = AnalyticsEvent2.AnalyticsEventBuilder().params(pariList).name("af_add_to_cart")
            .isRemote(true).build()
        ZAnalyticsUtil.trackEvent(event)
        // Sent only for pro members, and only when the caller passes a known discount state; a
        // null proDiscountAvailable skips it.
        if (OrderSDK.getInstance().isProMember() && proDiscountAvailable != null) {
            val analyticsEventName =
                if (proDiscountAvailable) "ProMemberItemAddPro" else "ProMemberItemAddNonPro"
            TrackerHelper.trackAnalyticsEvent(analyticsEventName)
        }
    }
}
