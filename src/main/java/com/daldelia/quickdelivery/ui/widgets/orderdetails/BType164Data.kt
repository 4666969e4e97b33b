/*
 * Gson model for a collapsible refund-timeline widget whose header, footer, timeline content and
 * separator use shared UI library types. mapBType164DataToRefundTimelineData copies all six fields
 * into a RefundTimelineData.
 */
package com.daldelia.quickdelivery.ui.widgets.orderdetails

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

/**
 * When the keys are absent, isCollapsible defaults to false and isExpanded to true, but an
 * explicit JSON null sets them to null.
 */
data class BType164Data(
    @SerializedName("is_collapsible")
    @Expose
    var isCollapsible: Boolean? = false,
    @SerializedName("is_expanded")
    @Expose
    var isExpanded: Boolean? = true,
    @SerializedName("header")
    @Expose
    val header: Header? = null,
    @SerializedName("footer")
    @Expose
    val footer: FooterType2? = null,
    @SerializedName("content")
    @Expose
    val content: TimelineDataType1? = null,
    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparatorType? = null,

) : BaseWidgetData() {


    /**
     * Arguments are passed by position, so their order must match RefundTimelineData's
     * constructor. Changing isCollapsible or isExpanded later does not affect an instance that was
     * already built.
     */
    fun mapBType164DataToRefundTimelineData() = RefundTimelineData(
        isCollapsible,
        isExpanded,
        header,
        footer,
        content,
        bottomSeparator
    )

}
