/*
 * Supplies RecyclerView spacing rules for the cart list by delegating every rule to a
 * HomeSpacingConfigV2 built from the adapter and a base spacing. The public constructor takes only
 * the adapter; the private one maps each config value or function onto the base provider. The
 * lambdas read the config's nullable rules at call time, per position, so those rules must be set
 * before spacing is computed.
 */
package com.application.zomato.feedingindia.cartPage.view

import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

class FeedingIndiaSpacingConfiguration : BaseSpacingConfigurationProvider {
    private constructor(listData: UniversalAdapter,
                        spacingConfigV2: HomeSpacingConfigV2) : super(betweenSpacing = spacingConfigV2.betweenSpacing,
        shouldApplyOffset = { position: Int -> spacingConfigV2.shouldApplyOffset.invoke(position) },
        shouldApplyTopPadding = { position: Int -> spacingConfigV2.shouldApplyTopPadding!!.invoke(position) },
        shouldApplyBottomPadding = { position: Int -> spacingConfigV2.shouldApplyBottomPadding!!.invoke(position) },
        conditionalBottomSpacing = { position: Int -> spacingConfigV2.conditionalBottomSpacing!!.invoke(position) },
        conditionalTopSpacing = { position: Int -> spacingConfigV2.conditionalTopSpacing!!.invoke(position) },
        applyOffsetOnVH = spacingConfigV2.applyOffsetOnVH,
        bottomPaddingForRow = spacingConfigV2.bottomPaddingForRow,
        staggeredGridViewSpanSizeProvider = { position: Int -> spacingConfigV2.staggeredGridViewSpanSizeProvider.invoke(position) })
    constructor(listData: UniversalAdapter) : this(listData, HomeSpacingConfigV2(baseSpacing, listData))

    companion object {
        // This is read once from the sushi_spacing_base dimension when the companion is first
        // used, so every instance shares the same pixel value.
        val baseSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }
}
