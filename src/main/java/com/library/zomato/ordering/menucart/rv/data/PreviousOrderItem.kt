/*
 * Holds one previously ordered item as Gson reads it: id, quantity, option groups and pill tags,
 * plus computedChoiceString, a var with no Gson annotations that defaults to null.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

data class PreviousOrderItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("quantity") val quantity: Int? = null,
    @Expose @SerializedName("groups") val groups: ArrayList<PreviousOrderGroup>? = null,
    @Expose @SerializedName("pill_tags") val tags: ArrayList<TagData>? = null,
    var computedChoiceString: String? = null): Serializable
