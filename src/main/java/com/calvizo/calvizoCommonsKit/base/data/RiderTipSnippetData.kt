/*
 * Describes a rider tip snippet parsed from JSON, with a title, a subtitle, a left image, a bottom
 * button and a list of tip pills, typed as BaseSnippetData, UniversalRvData and Marker2.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import java.util.ArrayList

/**
 * Every field is nullable with a null default, so absent keys stay null, and subtitle maps to the
 * "subtitle1" key.
 */
data class RiderTipSnippetData (
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null,
    @SerializedName("tip_buttons") @Expose val tipButtons: ArrayList<ZTipPillViewData>? = null,
    @SerializedName("left_image") @Expose val leftImage: ImageData? = null
) : BaseSnippetData(), UniversalRvData, Marker2
