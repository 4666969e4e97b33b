/*
 * Describes one type-5 crystal snippet as Gson reads it from JSON: title, left image, subtitle,
 * click action, right icon and background colour, with an optional nested block of vertical
 * subtitles. Through Expandable, it keeps its expanded state on the object itself.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * isExpanded, id and bgColor are vars, so they can change after parsing. Only id has no Gson
 * annotations. Every parameter has a default, so Kotlin emits a no-arg constructor and isExpanded
 * stays false when the key is missing.
 */
data class CrystalSnippetDataType5(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null,
    @SerializedName("vertical_subtitles") @Expose
    val verticalSubtitles: SnippetType5VerticalSubtitles? = null,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    override var id: String? = null,
    @SerializedName("is_expanded") @Expose override var isExpanded: Boolean? = false,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("right_icon") @Expose val rightIconData: IconData? = null
) : BaseSnippetData(), UniversalRvData, Marker2, Expandable, Identifiable, BackgroundColorHolder
