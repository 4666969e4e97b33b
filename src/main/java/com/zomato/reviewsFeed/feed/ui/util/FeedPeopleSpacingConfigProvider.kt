/*
 * Feeds BaseSpacingConfigurationProvider four constant lambdas: the first returns betweenSpacing,
 * sushi_spacing_mini by default, and the others return false, true and true.
 */
package com.zomato.reviewsFeed.feed.ui.util

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

class FeedPeopleSpacingConfigProvider(betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)) :
    BaseSpacingConfigurationProvider(
        { betweenSpacing },
        { false },
        { true },
        { true }
    )
