/*
 * Describes a tooltip tied to the view named by viewId, with a title and an optional right button.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Implementing Serializable lets instances be stored with Java serialization.
 */
data class TooltipViewData (
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("view_id") val viewId: String? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
) : Serializable, HasTitleData
