package com.library.zomato.ordering.crystal.tips

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider

/**
 * Spacing provider with base spacing on every side except between and top spacing.
 */
class TipsSpacingProvider private constructor(
    provider: GenericBottomSheetSpacingProvider
) : GenericBottomSheetSpacingProvider(
    provider.betweenSpacing,
    { true },
    { true },
    provider.conditionalTopSpacing!!,
    { true },
    { SPACING_BASE }
) {
    // Reuses the between and top spacing of a default bottom sheet provider built on the same adapter
    constructor(adapter: UniversalAdapter) : this(GenericBottomSheetSpacingProvider(SPACING_BASE, adapter))

    companion object {
        // Resolved once, when the companion is first loaded.
        private val SPACING_BASE = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    }
}
