/*
 * Gson-mapped cart gold plan block with an integer show_above_dishes value and snippet data, both
 * nullable and Serializable.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class CartGoldPlanSection(
    @SerializedName("show_above_dishes") @Expose val showAboveDishes: Int? = null,
    @SerializedName("data") @Expose val data: SnippetResponseData? = null
) : Serializable
