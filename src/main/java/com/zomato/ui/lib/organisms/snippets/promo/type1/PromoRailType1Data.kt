/*
 * Data class that Gson fills from JSON for a promo rail card. It maps title, subtitle, image
 * container, gradient, border, click actions and background colour through @SerializedName keys,
 * and exposes them through the base class and interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15ImageContainerData

/**
 * titleData is read from the "title" key and subtitleData from "subtitle1". secondaryClickActions
 * has no default, so Kotlin callers must pass it. bgColor is the only var, so a
 * BackgroundColorHolder can change it after parsing.
 */
data class PromoRailType1Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,

    @Expose
    @SerializedName("image_container")
    val imageContainer: V2ImageTextSnippetDataType15ImageContainerData? = null,

    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,

    @Expose
    @SerializedName("border_color")
    val borderColor: ColorData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>?,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), RadiusConfigHolder, Marker2, UniversalRvData, BackgroundColorHolder
