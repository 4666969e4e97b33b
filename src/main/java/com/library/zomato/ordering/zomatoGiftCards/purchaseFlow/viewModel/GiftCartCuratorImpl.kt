/*
 * Converts cart API results into list items. The raw results go through the shared search snippet
 * curator, then certain snippet types get cart-specific layout changes, and each snippet is added
 * in order to a new list.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data

class GiftCartCuratorImpl : GiftCartCurator {
    override fun toCartItems(pageData: GiftCardCartApiData): ArrayList<UniversalRvData> {
       return arrayListOf<UniversalRvData>().apply {
           (SearchResultCurator.curateSnippets(pageData.results)
                   as ArrayList<UniversalRvData>).forEach { snippet ->
               when(snippet) {
                   is CrystalSnippetDataType1 -> {
                        // Crystal snippets get the huge sushi corner radius and macro spacing
                        // above and below; these values overwrite whatever the curator set.
                        snippet.apply {
                            cardUIData = CardUIData(radius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius_huge))
                            layoutConfigData = LayoutConfigData(
                                margin_top_dimen_resource = R.dimen.sushi_spacing_macro,
                                margin_bottom_dimen_resource = R.dimen.sushi_spacing_macro
                            )
                        }
                   }
                   is V2ImageTextSnippetType79Data -> snippet.shouldTopAlignRightButton = true
                   else -> {  }
               }
               // Every curated snippet is kept, changed or not, so the output matches the
               // curator's order and count.
               add(snippet)
           }
       }
    }
}
