package com.zomato.ui.atomiclib.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * A quantity limit: the most that may be added, and the action to run when an add goes past it.
 */
open class BaseLimitConfigData(
    @SerializedName("max_quantity") @Expose val maxQuantity: Int? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
) : Serializable
