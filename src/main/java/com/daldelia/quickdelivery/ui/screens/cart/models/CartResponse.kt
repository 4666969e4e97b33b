/*
 * Carries the cart page reply: a list of widget models plus the cart's id, state, data and an
 * optional toast text. Gson reads each field from its named JSON key, and the class extends the
 * shared snippetised page response.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.base.BaseSnippetisedPageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel

data class CartResponse(
    @Expose @SerializedName("objects") val objects: List<WidgetModel<BaseWidgetData>> = emptyList(),
    @Expose @SerializedName("cart_id") val cartId: String? = null,
    @Expose @SerializedName("cart_state") val cartState: CartState? = null,
    @Expose @SerializedName("cart_data") val cartData: CartData? = null,
    @Expose @SerializedName("toast_text") val toastText: String? = null
) : BaseSnippetisedPageResponse()
