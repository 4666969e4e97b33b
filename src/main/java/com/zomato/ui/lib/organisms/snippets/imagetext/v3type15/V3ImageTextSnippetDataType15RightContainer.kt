/*
 * Gson-mapped model for the right block of a type 15 image-text snippet, holding a title, a
 * subtitle and a background color.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * bgColor is a var overriding BackgroundColorHolder, so it can be replaced after parsing; the text
 * fields come from RadiusConfigHolder.
 */
data class V3ImageTextSnippetDataType15RightContainer(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : Serializable, RadiusConfigHolder, BackgroundColorHolder
