/*
 * Holds the header banner's data as parsed from JSON by Gson, each field mapped from the key named
 * in its annotation. Every field is nullable and defaults to null, so any missing key leaves a
 * null that the view and click handlers must accept. The snippet view reads the title, subtitle,
 * image, button and icon when it binds. Its click handlers read actionItemData for a tap on the
 * whole banner, and the button's and icon's own click actions for those taps.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ExtraDataProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.GradientColorAccessor

/**
 * bgColor, gradientColorData and buttonData are var, so they can be reassigned after parsing. The
 * other fields are fixed once the object is built. The JSON key "subtitle1" fills subtitleData.
 */
data class CrystalHeaderBannerDataType1(
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("click_action")
    @Expose
    val actionItemData: ActionItemData? = null,

    @SerializedName("gradient_data")
    @Expose
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("button")
    @Expose
    var buttonData: ButtonData? = null,
    @SerializedName("icon")
    @Expose
    val iconData: IconData? = null
) : BaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, HasTitleData, BgColorProvider, ExtraDataProvider,
    GradientColorAccessor
