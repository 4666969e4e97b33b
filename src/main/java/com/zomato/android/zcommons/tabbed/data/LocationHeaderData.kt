/*
 * Holds the data for a location header: left icon or image, title and subtitle, background colour,
 * a tag with a fade-out duration, a tooltip and voice-over text, each read by Gson from a
 * snake_case key.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import java.io.Serializable

/**
 * The overriding constructor properties let code that knows only AccessibilityDataProvider or
 * ToolTipDataContainerHolder read the voice-over data and tooltip; note that the key tag maps to
 * locationTag and tag_fade_out_duration to tagFadeOutTime.
 */
data class LocationHeaderData(
    @SerializedName("left_icon") @Expose val leftIcon: IconData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("should_hide_bottom_dash_line") @Expose val shouldHideBottomDashLine: Boolean? = false,
    @SerializedName("left_image") @Expose val leftImage : ImageData? = null,
    @SerializedName("bg_color") @Expose val bgColor : ColorData? = null,
    @SerializedName("tag") @Expose val locationTag : TagData? = null,
    @SerializedName("tag_fade_out_duration") @Expose val tagFadeOutTime : Int? = null,
    @SerializedName("tooltip") @Expose override val toolTipDataContainer: ZTooltipDataContainer? = null,
    @SerializedName("accessibility_info") @Expose override val contentDescription: AccessibilityVoiceOverData? = null
) : Serializable, AccessibilityDataProvider, ToolTipDataContainerHolder
