/*
 * Holds the state for a button that expands or collapses a feedback section: one button payload
 * for each state, whether the expanded part shows, and how many items stay visible while
 * collapsed.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

import java.io.Serializable

class FeedbackSectionButtonSnippetData(
        val expandButtonData: ButtonData?,
        val collapseButtonData: ButtonData?,
        var showExpandSection: Boolean = true,
        var itemVisibleCountInCollapsedState: Int,
        override var spacingConfiguration: SpacingConfiguration? = null,
        override var topRadius: Float? = null,
        override var bottomRadius: Float? = null,
        override var isVisible: Boolean = true
) : Serializable, UniversalRvData, SpacingConfigurationHolder, RadiusProvider, VisibilityAware
