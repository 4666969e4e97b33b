package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The header of an order section of the feedback page; tapping it expands or collapses the rows
 * under it.
 */
class FeedbackPOSectionSnippetData(
    val title: ZTextData? = null,
    val subTitle: ZTextData? = null,
    var isExpanded: Boolean = false,
    override var isVisible: Boolean = true,
    val layoutConfigData: LayoutConfigData = LayoutConfigData(),
    val extraData: Any? = null
) : UniversalRvData, VisibilityAware {

    val subtitle: ZTextData?
        get() = subTitle
}
