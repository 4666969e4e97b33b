package com.zomato.ui.lib.data.bottomsheet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A person at a dining table, as the server lists them. isSelected and isEnabled are 1 for true.
 */
class DineUserItem(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("is_selected") val isSelected: Int? = null,
    @Expose @SerializedName("is_enabled") val isEnabled: Int? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
