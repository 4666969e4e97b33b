/*
 * Holds what is needed to open a generic cart and derives its endpoint paths from that data. The
 * business type string is matched to the enum, with ZOMALAND as the default. The cart and
 * place-order paths prefer URLs carried in openGenericCartModel and otherwise fall back to a fixed
 * path per business type.
 */
package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.OpenGenericCartActionData
import java.io.Serializable

data class GenericCartInitModel @JvmOverloads constructor(
    val businessTypeStr: String?,
    val map: Map<String?, Any?>,
    val pageType: String?,
    val cartId: String?,
    val openGenericCartModel: OpenGenericCartActionData? = null
) : Serializable {

    enum class BusinessType {
        @Expose @SerializedName("zomaland") ZOMALAND,
        @Expose @SerializedName("subscription") SUBSCRIPTION,
        @Expose @SerializedName("dining") DINING
    }

    /**
     * Matches enum constant names ignoring case, so "Dining" and "DINING" both give DINING. A null
     * or unrecognised string gives ZOMALAND.
     */
    fun resolveBusinessType(): BusinessType {
        return BusinessType.values().firstOrNull {
            it.name.equals(businessTypeStr, true)
        } ?: BusinessType.ZOMALAND
    }

    /**
     * Set once at construction. A null action model, a null action or a null url falls through to
     * the per-type path.
     */
    val cartApi = openGenericCartModel?.cartApiActionData?.url ?: when (resolveBusinessType()) {
        BusinessType.ZOMALAND -> "/gw/zomaland/cart"
        BusinessType.SUBSCRIPTION -> "/gw/subscription/cart"
        BusinessType.DINING -> "/gw/dining/cart"
    }

    val placeOrderApi = openGenericCartModel?.placeOrderApiActionData?.url ?: when (resolveBusinessType()) {
        BusinessType.ZOMALAND -> "/gw/zomaland/purchase"
        BusinessType.SUBSCRIPTION -> "/gw/subscription/purchase"
        BusinessType.DINING -> "/gw/dining/checkout"
    }

    /**
     * Recomputed on every read. Only SUBSCRIPTION has a status path; every other type reads as an
     * empty string.
     */
    val pollingApi: String
        get() {
            return when (resolveBusinessType()) {
                BusinessType.SUBSCRIPTION -> "/gw/subscription/order-status"
                else -> ""
            }
        }
}
