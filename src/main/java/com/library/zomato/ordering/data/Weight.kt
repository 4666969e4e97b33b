/*
 * Pairs a numeric weight with its display text; each stays null when its JSON key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Weight {
    @SerializedName("display_string") @Expose
    val displayString: String? = null

    @SerializedName("value") @Expose
    val value: Double? = null
}
