/*
 * Gson model for a card's bottom strip: background colour or gradient, border, title, click
 * action, prefix image and suffix icon, each read from its JSON key. The three trailing var fields
 * have no Expose or SerializedName annotation. Being mutable with null defaults, they can hold
 * Z-typed forms of the title, image and icon assigned after the object is built.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every parameter defaults to null, so any key missing from the JSON leaves its field null.
 * Tracking data comes from BaseTrackingData.
 */
data class BottomContainerData(
    @Expose @[SerializedName("bg_color")]
    val bgColor: ColorData? = null,
    @Expose @[SerializedName("bg_gradient")]
    val gradientColorData: GradientColorData? = null,
    @Expose @[SerializedName("border")]
    val border: Border? = null,
    @Expose @[SerializedName("title")]
    val titleData: TextData? = null,
    @Expose @[SerializedName("click_action")]
    val clickAction: ActionItemData? = null,
    @Expose @[SerializedName("prefix_image")]
    val prefixImageData: ImageData? = null,
    @Expose @[SerializedName("suffix_icon")]
    val suffixIconData: IconData? = null,

    var zTextData: ZTextData? = null,
    var zPrefixImageData: ZImageData? = null,
    var zSuffixIconData: ZIconData? = null
): BaseTrackingData()
