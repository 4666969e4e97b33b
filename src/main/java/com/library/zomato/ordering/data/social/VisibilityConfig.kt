/*
 * Flags for showing a social button on the item card, the customization sheet and the cart.
 */
package com.library.zomato.ordering.data.social

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The first two flags must be given when building this in code. shouldShowOnCart defaults to true.
 */
class VisibilityConfig(

    @Expose
    @SerializedName("should_show_on_item_card")
    val showOnItemCard: Boolean?,

    @Expose
    @SerializedName("should_show_on_customization_sheet")
    val showOnCustomizationSheet: Boolean?,

    @Expose
    @SerializedName("should_show_on_cart")
    val shouldShowOnCart: Boolean? = true

) : Serializable
