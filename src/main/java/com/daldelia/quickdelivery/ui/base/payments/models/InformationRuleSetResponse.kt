/*
 * Gson model for a cart reply that carries widget objects, cart status and an information-strip
 * rule set. Cart status can arrive in two places: at the top level and inside meta.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

import java.io.Serializable

/**
 * objects and informationRuleSet are var, so callers can replace them after parsing. The other
 * fields stay fixed.
 */
data class InformationRuleSetResponse(
    @SerializedName("meta")
    @Expose
    val basicCartMeta: BasicCartMeta?,
    @SerializedName("objects")
    @Expose
    var objects:List<WidgetModel<InformationRuleSet>>?,
    @SerializedName("cart_status")
    @Expose
    val basicCartStatusData: CartStatus?,
    @SerializedName("information_strip_ruleset")
    @Expose
    var informationRuleSet: InformationRuleSet?,
) : Serializable{
    /**
     * Wraps the cart_data object under meta. It reuses CartStatus, so both cart-status locations
     * parse the same way.
     */
    class BasicCartMeta(
        @SerializedName("cart_data")
        @Expose
        val cartData: CartStatus,
    ) : Serializable

    /**
     * Status and id are both optional strings. Either may be null when its key is missing.
     */
    class CartStatus(
        @SerializedName("status")
        @Expose
        val status: String?,
        @SerializedName("id")
        @Expose
        val cartId: String?,
    ) : Serializable
}
