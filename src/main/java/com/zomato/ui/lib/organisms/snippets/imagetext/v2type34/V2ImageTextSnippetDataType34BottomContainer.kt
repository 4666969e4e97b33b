/*
 * Holds the bottom strip of a type 34 image-text snippet as read from JSON by Gson: a background
 * colour, title text, a separator above it and the action for a tap. The JSON keys differ from
 * some property names, for example "top_separator" fills bottomTopSeparator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * As a data class, its equals, hashCode and copy cover only these four constructor properties, not
 * anything inherited from BaseTrackingData.
 */
data class V2ImageTextSnippetDataType34BottomContainer(
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("top_separator")
    val bottomTopSeparator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
) : BaseTrackingData(), BackgroundColorHolder, HasTitleData
