/*
 * Describes one selectable pill as a recycler item: an id, a numeric value, title and subtitle
 * text, selection state and colors read from JSON, plus sizing and layout fields with no JSON
 * annotations. ZFEPillVR renders it in a list.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * value defaults to 0 and isSelected to false, and every other field defaults to null. isSelected,
 * borderColor, bgColor, pillHeight and layoutConfigData are var, so they can be changed on an
 * existing item.
 */
data class ZFEPillData(
       @Expose @SerializedName("id") val id : Int? = null,
       @Expose @SerializedName("value") val value: Float? =0.0f,
       @Expose @SerializedName("title") override val titleData: TextData? = null,
       @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
       @Expose @SerializedName("is_selected") var isSelected : Boolean? = false,
       @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
       @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
       var pillHeight: Int? = null,
       var layoutConfigData: LayoutConfigData? = null,
       val cornerRadius: Float? = null,
       val elevation: Float? = null,
       val minHeight: Float? = null,
       val minWidth: Float? = null
) : BaseTrackingData(), RadiusConfigHolder, BackgroundColorHolder,UniversalRvData
