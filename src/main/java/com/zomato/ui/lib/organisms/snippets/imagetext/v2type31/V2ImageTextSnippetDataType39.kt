/*
 * Holds the content of one image-and-text snippet as a Gson-mapped data class: an image, a title,
 * three subtitles, a left and a right icon, a click action and a toggle button. Each field's
 * @SerializedName gives its JSON key, and the snippet view in this package binds the fields to its
 * children.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type31

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageTextDataProvider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves its field
 * null. The key "subtitle1" fills subtitleData, which is the property SubtitleDataProvider
 * requires, and titleData fills the same role for ImageTextDataProvider.
 */
data class V2ImageTextSnippetDataType39(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose
    @SerializedName("left_icon")
    val leftIconData: IconData? = null,
    @Expose
    @SerializedName("right_icon")
    val rightIconData: IconData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("toggle_button")
    val toggleButtonData: ToggleButtonData? = null
) : BaseTrackingData(), UniversalRvData, Marker2, ImageTextDataProvider, SubtitleDataProvider
