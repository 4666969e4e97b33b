/*
 * Links an interactive item id to a state string; state is a var, so it can change after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StateStatus (
    @SerializedName("interactive_item_id")
    @Expose
    val interactiveItemId: String? = null,

    @SerializedName("state")
    @Expose
    var state: String? = null
) : Serializable
