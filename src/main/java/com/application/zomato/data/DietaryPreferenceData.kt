/*
 * Gson model for a dietary preference prompt: a title, the list of DietaryOption entries, a click
 * action and a list of loading texts.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class DietaryPreferenceData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("options") @Expose val options: ArrayList<DietaryOption>? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("loading_text") @Expose val loadingText: List<TextData>? = null
) : BaseTrackingData() {
    /**
     * Options are printed through each DietaryOption's own toString, and BaseTrackingData fields
     * are left out.
     */
    override fun toString(): String {
        return "DietaryPreferenceData(title=$title, options=$options, clickAction=$clickAction, loadingText=$loadingText)"
    }
}
