/*
 * Spacing rules for the write-review list. Every item that is a SpacingMarker passes all three
 * predicates given to BaseSpacingConfigurationProvider, and betweenSpacing defaults to the
 * sushi_spacing_page_side dimension in pixels.
 */
package com.zomato.library.mediakit.reviews.writeReviewV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingMarker

class WriteReviewSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { betweenSpacing },
    { adapter.getItem(it) is SpacingMarker },
    { adapter.getItem(it) is SpacingMarker },
    { adapter.getItem(it) is SpacingMarker }
)
