package com.zomato.dining.home

import com.application.zomato.R
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Spacing rules for the dining home list: every row is spaced by [spacing] on its sides and below,
 * horizontal rails and pill strips run edge to edge, and only the first row gets a top gap. Rules
 * read the adapter's live items by position, so they follow list changes.
 */
class DiningHomeSpacingConfigV2(
    spacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { spacing },
    shouldApplyOffset = {
        val current: UniversalRvData? = adapter.getItemOrNull(it)
        current !is HorizontalRvData && current !is HorizontalPillRvData
    },
    shouldApplyTopPadding = { it == 0 },
    conditionalTopSpacing = { spacing }
)
