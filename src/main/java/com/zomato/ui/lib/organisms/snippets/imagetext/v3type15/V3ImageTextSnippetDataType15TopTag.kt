/*
 * Gson-mapped model for the top tag of a type 15 image-text snippet: a title, a background color
 * and a corner radius.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Only cornerRadius belongs to no interface; titleData and bgColor override HasTitleData and
 * BackgroundColorHolder, and all three stay null when their keys are missing.
 */
data class V3ImageTextSnippetDataType15TopTag(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null
) : Serializable, HasTitleData, BackgroundColorHolder
