/*
 * Carries the display data for a location snippet: up to three action icons, an image, location
 * title, subtitle and left image, a tag with its fade-out time, accessibility text, a profile
 * animation, tooltip holders and layout config. As a ToolTipDataContainerHolder, it exposes its
 * own tooltip through the overridden toolTipDataContainer.
 */
package com.zomato.android.zcommons.tabbed.location

import com.zomato.android.zcommons.tabbed.data.LocationHeaderData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData

/**
 * Through the secondary constructor, a null header gives null for every field, including
 * shouldHideBottomDashLine. That argument is passed explicitly, so its default of true does not
 * apply, and the last five fields keep their null defaults.
 */
data class LocationSnippetData(
    val firstActionIconFont: IconData?,
    val secondActionIconFont: IconData?,
    val image: ImageData?,
    val leftActionIconFont: IconData? = null,
    val locationTitle: TextData? = null,
    val locationSubtitle: TextData? = null,
    val locationLeftImage: ImageData? = null,
    val shouldHideBottomDashLine: Boolean? = true,
    val locationTag: TagData? = null,
    val tagFadeOutTime: Int? = null,
    val accessibilityText: AccessibilityVoiceOverData? = null,
    val profileAnimation: AnimationData? = null,
    override val toolTipDataContainer: ZTooltipDataContainer? = null,
    val toolTipOnLeftAction: ToolTipDataContainerHolder? = null,
    val toolTipOnFirstAction: ToolTipDataContainerHolder? = null,
    val layoutConfigData: LayoutConfigData? = null
) : ToolTipDataContainerHolder {
    // A header-only snippet: no action icons or image, the location texts from the header data.
    constructor(locationHeaderData: LocationHeaderData?) : this(
        null, null, null, null, locationHeaderData?.title, locationHeaderData?.subtitle, locationHeaderData?.leftImage,
        locationHeaderData?.shouldHideBottomDashLine, locationHeaderData?.locationTag, locationHeaderData?.tagFadeOutTime,
        locationHeaderData?.contentDescription
    )
}
