/*
 * Describes a timer snippet for a recycler-view list. Gson fills its timer and title text, font
 * size, colors, shimmer border, gradient and click action from their JSON keys. The spacing field
 * has no JSON annotations, unlike the others. Through its interfaces, shared list and styling code
 * can read the background color, gradient and spacing without knowing this type.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorAccessor

/**
 * Only timerTextData, bgColor, gradientColorData and spacingConfiguration are var, so they can be
 * reassigned after parsing. The timer font size arrives as a String, so any sizing code has to
 * parse it.
 */
data class TriviaTimerSnippetType1Data(
    @SerializedName("timer")
    @Expose
    var timerTextData: TextData? = null,

    @SerializedName("timer_font_size")
    @Expose
    val timerFontSize: String? = null,

    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("snippet_bg_color")
    @Expose
    val snippetBGColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("shimmering_gradient")
    @Expose
    val shimmeringGradient: Border? = null,

    @SerializedName("bg_gradient")
    @Expose
    override var gradientColorData: GradientColorData? = null,

    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null

) : BaseTrackingData(), UniversalRvData, GradientColorAccessor, BackgroundColorHolder, SpacingConfigurationHolder
