/*
 * Builds a spacing configuration that applies offsets and top and bottom padding at every
 * position, using fixed pixel sizes whose defaults come from dimension resources.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Each size argument is evaluated once at construction, so every lambda returns the same value for
 * every position. By default the between spacing uses the base size and both conditional spacings
 * use the macro size.
 */
class HomeListToolbarSpacingConfig(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
    conditionalTopSpacing : Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { betweenSpacing },
    shouldApplyOffset = { true },
    shouldApplyTopPadding = { true },
    shouldApplyBottomPadding = { true },
    conditionalTopSpacing = { conditionalTopSpacing },
    conditionalBottomSpacing = {
        conditionalBottomSpacing
    }
)
