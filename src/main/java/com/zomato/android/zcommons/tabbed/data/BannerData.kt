/*
 * Holds the server payload for a banner, which Gson fills from JSON by each field's serialized
 * name. When Gson is set to honour Expose, it reads only annotated fields. Gradient, background
 * color and click action override properties from the shared accessor interfaces, so UI code can
 * read them through those types. Tracking data comes from BaseTrackingData.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every parameter has a default, so Kotlin also builds a no-argument constructor. overlapFactor
 * starts at 0 and aspectRatio at 1, but both stay nullable, so readers must handle null.
 * gradientColorData and bgColor are var and can be replaced after parsing.
 */
class BannerData(
        @SerializedName("media")
        @Expose
        val banner: Media? = null,

        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("subtitle1")
        @Expose
        val subTitle: TextData? = null,

        @SerializedName("gradient")
        @Expose
        override var gradientColorData: GradientColorData? = null,

        @SerializedName("bg_color")
        @Expose
        override var bgColor : ColorData? = null,

        @SerializedName("overlap_factor")
        @Expose
        var overlapFactor: Float? = 0f,

        @SerializedName("aspect_ratio")
        @Expose
        var aspectRatio: Float? = 1f,

        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData? = null,

        @SerializedName("snippet_bottom_inset")
        @Expose
        val bottomMarginPercent: Float? = null,

        @SerializedName("snippet")
        @Expose
        val snippet: SnippetResponseData? = null

): BaseTrackingData(),GradientColorAccessor , BackgroundColorHolder, ClickActionProvider
