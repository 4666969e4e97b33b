/*
 * Describes one super add-on entry: an item id, a source string, an optional tag-display flag and
 * a preloaded selection that the JSON key customisation_selection fills.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import java.io.Serializable

/**
 * shouldDisplayTag is a nullable Boolean, so a missing key yields null rather than false.
 */
data class CartSuperAddOnData(@SerializedName("item_id")
                              @Expose val itemId: String? = null,

                              @SerializedName("super_addon_source")
                              @Expose val superAddonSource: String? = null,

                              @SerializedName("should_display_tag")
                              @Expose val shouldDisplayTag: Boolean? = null,

                              @SerializedName("customisation_selection") @Expose
                              val preloadedCustomisation: PreviousOrderItem? = null) : Serializable
