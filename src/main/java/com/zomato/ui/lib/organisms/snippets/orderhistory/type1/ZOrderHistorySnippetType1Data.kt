package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * UI model of the order history card: title, info and status containers, tapped as a whole through
 * clickAction. subtitle1 is the text copied on a long press of the title; tooltipTemplateData, when
 * set, is shown on that long press instead. elevationRequired false draws the card flat.
 */
data class ZOrderHistorySnippetType1Data(
    val titleContainer: ZOrderHistorySnippetTitleContainer? = null,
    val infoContainer: ZOrderHistorySnippetInfoContainer? = null,
    val statusContainer: ZOrderHistorySnippetStatusContainer? = null,
    val clickAction: ActionItemData? = null,
    val subtitle1: ZTextData? = null,
    val tooltipTemplateData: ZTooltipGenericData? = null,
    val enableBorder: Boolean = false,
    val cornerRadius: Int? = null,
    var elevationRequired: Boolean = true,
    override val spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder
