package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One option of a LocationTag; an option with otherTextField takes a custom name typed by the user.
 */
data class LocationTagOption(
    @SerializedName("text") @Expose val tagText: TextData? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = null,
    @SerializedName("other_textfield") @Expose var otherTextField: TextField? = null
) : Serializable
