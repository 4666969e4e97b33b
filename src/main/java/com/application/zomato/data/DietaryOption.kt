/*
 * Gson model for one selectable dietary option, with its display title, preference value,
 * selection state and post body.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class DietaryOption(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("preference_value") @Expose val preferenceValue: String? = null,
    @SerializedName("is_selected") @Expose val isSelected: Boolean? = null,
    @SerializedName("post_body") @Expose val postBody: String? = null
) : BaseTrackingData() {
    /**
     * Prints only the five constructor properties, so nothing from BaseTrackingData appears in the
     * string.
     */
    override fun toString(): String {
        return "DietaryOption(id=$id, title=$title, preferenceValue=$preferenceValue, isSelected=$isSelected, postBody=$postBody)"
    }
}
