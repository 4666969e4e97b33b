/*
 * Describes a separator row in a feedback list through shared interfaces: its spacing, its layout
 * margins and its background color.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedbackSectionSeparatorData(
        override val spacingConfiguration: SpacingConfiguration? = null,
        override val layoutConfigData: LayoutConfigData = LayoutConfigData(),
        override var bgColor: ColorData? = null,
) : UniversalRvData, SpacingConfigurationHolder, LayoutConfigHolder, BackgroundColorHolder
