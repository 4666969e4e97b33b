/*
 * Holds a restaurant card, currency settings, menu items, a salt discount fraction and postback
 * params parsed from JSON, and turns them into inputs for the menu cart. getMenuCartModel copies
 * the items into a new Order and resolves currency and postback params into a MenuCartInitModel.
 * Currency placement comes from isCurrencySuffix, which that method also calls.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils
import java.io.Serializable
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

data class NextPageDataHealthy(
    @Expose
    @SerializedName("res_data")
    val resCardData: ResCardData? = null,

    @Expose
    @SerializedName("currency")
    val currency: String? = null,

    @Expose
    @SerializedName("affix")
    val affix: String? = null,

    @Expose
    @SerializedName("items")
    val menuItems: List<ZMenuItem>? = null,

    @Expose
    @SerializedName("salt_discount_percentage")
    private val saltDiscountPercentage: Double? = null,

    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,

    @Expose
    @SerializedName("deeplink_params")
    val deeplinkParams: String? = null
) : Serializable {
    companion object {
        /**
         * Wraps one menu item and takes the currency and affix from that item, leaving the other
         * fields null.
         */
        fun createData(menuItem: ZMenuItem): NextPageDataHealthy {
            return NextPageDataHealthy(
                menuItems = mutableListOf(menuItem),
                currency = menuItem.currency,
                affix = menuItem.currencyAffixString
            )
        }
    }

    fun getMenuCartModel(): MenuCartInitModel {
        val order = Order().apply {
            // Any dishes the new Order starts with are cleared, so the order holds only this
            // page's items.
            dishes?.clear()
            this@NextPageDataHealthy.menuItems?.let { items ->
                dishes?.addAll(items.map { menuItem ->
                    menuItem.totalPrice = menuItem.price
                    // This writes totalPrice on the caller's own ZMenuItem objects, setting it to
                    // the unit price before each one is converted.
                    MenuCartHelper.getOrderItemFromMenuItem(menuItem, menuItem.quantity <= 1)
                })
            }
        }

        // A missing restaurant card gives resId 0, and the delivery, non-veg and default-flow
        // settings are fixed here.
        return MenuCartInitModel(
            resId = resCardData?.id ?: 0,
            orderType = OrderType.DELIVERY,
            isVegOrder = false,
            addressId = "",
            order = order,
            extras = null,
            // Falls back to the first item's currency when none is set
            currency = currency?.takeIf {
                // An empty string counts as unset, so currency "" with a first item in "INR"
                // yields "INR".
                !it.isNullOrEmpty()
            } ?: this.menuItems?.firstOrNull()?.currency,
            isCurrencySuffix = this.isCurrencySuffix(),
            deliveryFlowType = DeliveryFlowType.DEFAULT,
            postbackParams = NetworkUtils.getQueryParamsMap(URLDecoder.decode(postbackParams ?: "", StandardCharsets.UTF_8.name())),
            configMode = BasePreferencesManager.getString(
                "cart_config_mode",
                "full_page"
            )
        )
    }

    /**
     * The stored value is a fraction scaled to a percentage, so 0.25 gives 25.0 and null gives
     * 0.0.
     */
    fun getSaltDiscountPercentage(): BaseOfferData {
        return PercentageOffer().apply {
            value = (saltDiscountPercentage ?: 0.0) * 100
        }
    }


    fun isCurrencySuffix(): Boolean {
        return affix?.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            // The comparison ignores case, so "SUFFIX" gives true and "prefix" gives false. A null
            // or empty affix defers to the first item, and with no items the result is true.
            it.equals("suffix", true)
        } ?: (menuItems?.firstOrNull()?.isCurrencySuffix ?: true)
    }

}
