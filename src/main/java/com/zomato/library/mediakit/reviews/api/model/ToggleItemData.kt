package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * One experience toggle; identifier names the experience it switches to.
 */
data class ToggleItemData(
    @SerializedName("identifier") @Expose val identifier: String = "",
    @SerializedName("title") @Expose val title: ButtonData? = null,
    @SerializedName("is_selected") @Expose val isSelected: Boolean = false
) : ReviewModel
