/*
 * Sets the spacing rules for the offer wall list: a base gap between items, top padding on every
 * item, no bottom padding and no offset. Conditional top and bottom spacing first take the shared
 * home provider's value for the position and otherwise fall back to page-side spacing.
 * PromoSnippetDataType3 items are the exception and get a fixed top spacing instead.
 */
package com.zomato.dining.diningOfferWall.view

import com.application.zomato.R
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetDataType3

/**
 * Every lambda receives an adapter position. conditionalBottomSpacing ignores the item type and
 * uses the home provider's value for that position when it is present.
 */
class DiningOfferWallSpacingConfiguration(
    homeSpacingConfigurationProvider: CommonsHomeSpacingConfigurationProvider,
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = {
        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    },
    shouldApplyOffset = {
        val currentItem = adapter.getItemOrNull(it) as UniversalRvData?
        false
    },
    shouldApplyTopPadding = {
        val currentItem = adapter.getItemOrNull(it) as UniversalRvData?
        val previousItem = adapter.items?.getOrNull(it - 1) as? UniversalRvData
        val nextItem = adapter.items?.getOrNull(it + 1) as? UniversalRvData

        val isPromoSnippet = currentItem is PromoSnippetDataType3
        true
    },
    shouldApplyBottomPadding = {
        val currentItem = adapter.getItemOrNull(it) as UniversalRvData?
        val previousItem = adapter.items?.getOrNull(it - 1) as? UniversalRvData
        val nextItem = adapter.items?.getOrNull(it + 1) as? UniversalRvData

        val isPromoSnippet = currentItem is PromoSnippetDataType3
        false
    },
    conditionalBottomSpacing = {
        val currentItem = adapter.getItemOrNull(it) as UniversalRvData?
        val previousItem = adapter.items?.getOrNull(it - 1) as? UniversalRvData
        val nextItem = adapter.items?.getOrNull(it + 1) as? UniversalRvData
        homeSpacingConfigurationProvider.conditionalBottomSpacing?.invoke(it)
            ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    },
    conditionalTopSpacing = {
        val currentItem = adapter.getItemOrNull(it) as UniversalRvData?
        val previousItem = adapter.items?.getOrNull(it - 1) as? UniversalRvData
        val nextItem = adapter.items?.getOrNull(it + 1) as? UniversalRvData
        when (currentItem) {
            is PromoSnippetDataType3 -> {
                // Type 3 promo cards always take dimen_20 at the top and bypass the home provider.
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_20)
            }
            else -> {
                // Any other item, including a null one, uses the home provider's value and
                // otherwise page-side spacing.
                homeSpacingConfigurationProvider.conditionalTopSpacing?.invoke(it)
                    ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            }
        }
    }
)
