/*
 * Gson-mapped data that FooterSnippetType2View binds. Fields with @SerializedName take their
 * values from those JSON keys. The others carry no key annotation and are meant to be set in code.
 * When a layout config is null, the view falls back to its own fixed spacing.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasImageData
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder

data class FooterSnippetType2Data (

    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("gradient")
    @Expose
    val bgGradient: GradientColorData? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    val defaultImageRes: Int? = null,

    val layoutConfigData: LayoutConfigData?=null,

    val textLayoutConfigData: LayoutConfigData?=null,

    val imageLayoutConfigData: LayoutConfigData?=null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    val drawablePadding: Int? = null,

    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseTrackingData(), UniversalFooterViewRenderer.FooterData, FooterSnippetMarker,
    HasImageData, HasTitleData, HasSubtitleData, BackgroundColorHolder,
    RadiusProvider
