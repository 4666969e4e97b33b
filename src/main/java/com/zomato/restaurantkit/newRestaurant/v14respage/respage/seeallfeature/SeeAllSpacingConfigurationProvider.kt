/*
 * Sets item spacing for the see-all list by passing five lambdas to
 * BaseSpacingConfigurationProvider. Two of them return the same fixed spacing. One marks positions
 * holding three image-text snippet data types, one always returns true, and one matches only the
 * adapter's last index.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40

/**
 * betweenSpacing defaults to the page side spacing dimension.
 */
class SeeAllSpacingConfigurationProvider(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter?
) : BaseSpacingConfigurationProvider(
    { betweenSpacing },
    { position ->
        val item = ListUtils.getItemAtPosition(position, adapter?.items)
        // If the lookup gives null, for example with a null adapter, the result is false, because
        // null matches none of these types.
        item is V2ImageTextSnippetDataType51 || item is ZV2ImageTextSnippetDataType27 || item is ZV3ImageTextSnippetDataType40
    },
    { true },
    { position ->
        adapter?.items?.lastIndex == position
    },
    { betweenSpacing }
)
