/*
 * Holds a tabbed screen's header as parsed by Gson. It covers the title, right buttons with badge
 * counts, left icon and background color, each read from the JSON key on its field.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * All parameters default to null, so a missing JSON key leaves that field null.
 */
data class NavigationHeaderData(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("right_buttons")
    @Expose
    val rightButtons: List<ZButtonFontWithBadgeCountData>? = null,
    @SerializedName("left_icon")
    @Expose
    val leftIconData: IconData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColorData: ColorData? = null
) : Serializable, HasTitleData
