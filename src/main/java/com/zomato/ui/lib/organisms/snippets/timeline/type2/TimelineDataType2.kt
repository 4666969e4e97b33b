package com.zomato.ui.lib.organisms.snippets.timeline.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

/**
 * Collapsible timeline card: a header, the timeline (content) and a footer. isExpanded is the
 * card's open state; it is copied into the content on each bind.
 */
data class TimelineDataType2(
    @SerializedName("is_collapsible") @Expose var isCollapsible: Boolean? = false,
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = true,
    @SerializedName("header") @Expose val header: Header? = null,
    @SerializedName("footer") @Expose val footer: FooterType2? = null,
    @SerializedName("content") @Expose val content: TimelineDataType1? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparatorType? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder {
    /**
     * View type the hosting adapter draws this card with (the order summary tags refund rows 16);
     * set by the host, not part of the JSON.
     */
    @Transient
    var type: Int = 0
}
