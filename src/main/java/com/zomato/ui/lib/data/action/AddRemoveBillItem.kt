/*
 * Carries a bill item change: an identifier with a quantity and total cost that are var and can be
 * updated after parsing. As a plain class rather than a data class, two instances are equal only
 * when they are the same object.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

class AddRemoveBillItem(
    @SerializedName("identifier")
    @Expose
    val identifier: String? = null,

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null,

    @SerializedName("total_cost")
    @Expose
    var totalCost: Double? = null
) : ActionData
