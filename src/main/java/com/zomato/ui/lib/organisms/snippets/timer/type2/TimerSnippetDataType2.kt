/*
 * Holds the data for a timer snippet: a dynamic timer, background color, title, subtitle and right
 * and bottom buttons, each filled by Gson from the JSON key in its @SerializedName.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.timer.DynamicTimerData

data class TimerSnippetDataType2(
        @SerializedName("dynamic_timer") @Expose val timerData: DynamicTimerData? = null,
        @SerializedName("bg_color") @Expose val backgroundColor: ColorData? = null,
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle1") @Expose override val subtitleData: TextData? = null,
        @SerializedName("right_button") @Expose val rightButtonData: ButtonData? = null,
        @SerializedName("bottom_button") @Expose val bottomButtonData: ButtonData? = null,
        var initialTime: Long = 0,
        var shouldShowBGOverlay: Boolean? = false,
        override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, RadiusConfigHolder, SpacingConfigurationHolder
