package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One feedback tag under a rating bar. rating is the star count the tag is shown for, set when the
 * tags for a rating are picked; the selection is toggled by the user.
 */
data class RatingTagData(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("is_selected") @Expose var selected: Boolean? = null,
    var rating: Int? = null
) : BaseTrackingData(), UniversalRvData {

    /** Same as selected. */
    var isSelected: Boolean?
        get() = selected
        @JvmName("assignSelected")
        set(value) {
            selected = value
        }
}
