/*
 * Checkbox title and state read by Gson; isChecked is a var so it can change in place, and it
 * defaults to false when the JSON omits it.
 */
package com.library.zomato.ordering.data.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SaveTipCheckBox(
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("is_checked")
    @Expose
    var isChecked: Boolean? = false
) {
    override fun toString(): String {
        return "SaveTipCheckBox(title=$title, isChecked=$isChecked)"
    }
}
