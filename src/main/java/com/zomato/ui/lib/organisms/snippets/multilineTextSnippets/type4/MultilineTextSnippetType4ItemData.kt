/*
 * Holds one item of the type-4 multiline text snippet, filled by Gson from the snake_case JSON
 * keys named in each @SerializedName. Every field is nullable with a null default, so a missing
 * key leaves that field null.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * titleData and subtitleData are marked override, so RadiusConfigHolder or one of its supertypes
 * declares them. rightContainerData nests a Serializable RightContainerData, which carries the
 * masked and unmasked states.
 */
data class MultilineTextSnippetType4ItemData(
    @Expose
    @SerializedName("prefix_icon")
    val prefixIcon: IconData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitleData2: TextData? = null,
    @Expose
    @SerializedName("right_title")
    val rightTitleData: TextData? = null,
    @Expose
    @SerializedName("right_container_data")
    val rightContainerData: RightContainerData? = null,
    @Expose
    @SerializedName("right_tag")
    val rightTag: TagData? = null,
    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null,
    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
) : RadiusConfigHolder, Serializable
