package com.application.zomato.pro.planPage.v2.domain

import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Spacing of the plan page list: the home feed's rules, as given by [homeSpacingConfigurationProvider]
 * for the same [adapter].
 */
class ProPlanV2SpacingConfig(
    homeSpacingConfigurationProvider: HomeSpacingConfigurationProvider,
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = homeSpacingConfigurationProvider.betweenSpacing,
    shouldApplyOffset = homeSpacingConfigurationProvider.shouldApplyOffset,
    shouldApplyTopPadding = homeSpacingConfigurationProvider.shouldApplyTopPadding,
    shouldApplyBottomPadding = homeSpacingConfigurationProvider.shouldApplyBottomPadding,
    conditionalBottomSpacing = homeSpacingConfigurationProvider.conditionalBottomSpacing,
    conditionalTopSpacing = homeSpacingConfigurationProvider.conditionalTopSpacing,
    staggeredGridViewSpanSizeProvider = homeSpacingConfigurationProvider.staggeredGridViewSpanSizeProvider,
    applyOffsetOnVH = homeSpacingConfigurationProvider.applyOffsetOnVH,
    bottomPaddingForRow = homeSpacingConfigurationProvider.bottomPaddingForRow,
    conditionalEdgeSpacing = homeSpacingConfigurationProvider.conditionalEdgeSpacing,
    orientationHorizontalConditionalTopSpacing = homeSpacingConfigurationProvider.orientationHorizontalConditionalTopSpacing,
    conditionBottomSpacingOnVH = homeSpacingConfigurationProvider.conditionBottomSpacingOnVH
)
