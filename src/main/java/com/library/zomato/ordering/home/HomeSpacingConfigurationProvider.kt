package com.library.zomato.ordering.home

import com.application.zomato.R
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Spacing of a home-style snippet list: [betweenSpacing] between snippets and the home feed's
 * rules for paddings and edges, taken from the commons home provider built for the same adapter.
 */
class HomeSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter,
    homeRules: CommonsHomeSpacingConfigurationProvider = CommonsHomeSpacingConfigurationProvider(betweenSpacing, adapter)
) : BaseSpacingConfigurationProvider(
    betweenSpacing = homeRules.betweenSpacing,
    shouldApplyOffset = homeRules.shouldApplyOffset,
    shouldApplyTopPadding = homeRules.shouldApplyTopPadding,
    shouldApplyBottomPadding = homeRules.shouldApplyBottomPadding,
    conditionalBottomSpacing = homeRules.conditionalBottomSpacing,
    conditionalTopSpacing = homeRules.conditionalTopSpacing,
    staggeredGridViewSpanSizeProvider = homeRules.staggeredGridViewSpanSizeProvider,
    applyOffsetOnVH = homeRules.applyOffsetOnVH,
    bottomPaddingForRow = homeRules.bottomPaddingForRow,
    conditionalEdgeSpacing = homeRules.conditionalEdgeSpacing,
    orientationHorizontalConditionalTopSpacing = homeRules.orientationHorizontalConditionalTopSpacing,
    conditionBottomSpacingOnVH = homeRules.conditionBottomSpacingOnVH
)
