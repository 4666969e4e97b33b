/*
 * Configures spacing for the subscription header list by passing six per-position lambdas to
 * BaseSpacingConfigurationProvider. Each lambda reads items from the given UniversalAdapter and
 * returns either a flag or a pixel size taken from dimension resources.
 */
package com.application.zomato.subscription.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data

/**
 * betweenSpacing defaults to the page-side dimension and is the fallback value of the first
 * lambda.
 */
class SubscriptionHeaderSnippetSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { p1 ->
        val currentData = adapter.getItem(p1)
        if (currentData is OffsetRemovable) {
            // Only an explicit true counts here. A null shouldRemoveOffset falls through to the
            // type checks, so an OffsetRemovable V3ImageTextSnippetType8Data with null still gets
            // the extra spacing.
            if (currentData.shouldRemoveOffset == true) {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base_negative)
            } else if (currentData is V3ImageTextSnippetType8Data) {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }else {
                betweenSpacing
            }
        } else if (currentData is V3ImageTextSnippetType8Data) {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        } else {
            betweenSpacing
        }
    },
    { p1 ->
        val data = adapter.getItem(p1)
        true
    },
    { true },
    { true },
    { p1 ->
        val nextData = adapter.getItem(p1 + 1)
        val currentData = adapter.getItem(p1)
        // The result is always the page-side dimension, whatever item sits at p1.
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
    },
    { p1 ->
        val nextData = adapter.getItem(p1 + 1)
        val currentData = adapter.getItem(p1)
        // Type 79 and V3 type 6 items get base spacing. Any other item, including null, matches
        // neither type check and gets femto.
        when (currentData) {
            is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            is V3ImageTextSnippetType6Data -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
    },
    applyOffsetOnVH = null,
    bottomPaddingForRow = null,
    conditionalEdgeSpacing = null
)
