/*
 * Builds the flat row list for the plan page. Snippets from CurationHelper are copied into a new
 * list, and each curated snippet is then handled by its type. For a type 4 or type 3 tab snippet,
 * the tab whose id matches the selected item is found in tabsList, and the rows that
 * addInstruction returns for its snippets are inserted right after that tab snippet. Accordion
 * type 5 and image-text type 18 snippets get their spacing and card styling set in place.
 */
package com.application.zomato.pro.planPage.v2.domain

import com.application.zomato.R
import com.application.zomato.pro.planPage.v1.data.TabData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData

class ProPlanPageV2CuratorImpl : ProPlanPageV2Curator {
    override fun curate(
        snippets: List<SnippetResponseData>?,
        tabsList: List<TabData>?,
    ): ArrayList<UniversalRvData> {
        val curatedList = CurationHelper.curateSnippets(snippets).toMutableList()
        // Insertions go into newList while the loop walks curatedList, so the loop never visits
        // the inserted rows.
        val newList = arrayListOf<UniversalRvData>()
        newList.addAll(curatedList)
        // Snippets of any other type pass through unchanged. Both lists hold the same snippet
        // objects, so the property changes below show up in the returned rows.
        curatedList.forEachIndexed { index, snippetData ->
            when (snippetData) {
                is TabSnippetDataType4 -> {
                    val selectedItem = snippetData.items?.firstOrNull { item -> item.isSelected == true }
                    // A tab matches only when both ids are non-null and equal. If no item is
                    // selected or no tab matches, tabData is null, and a null snippet list is
                    // still passed to addInstruction.
                    val tabData = tabsList?.firstOrNull { tabData ->
                        selectedItem?.id != null &&
                                tabData.id != null &&
                                tabData.id == selectedItem.id
                    }
                    // The selected tab's snippets go right after the first tab snippet
                    val index = newList.indexOfFirst { data -> data is TabSnippetDataType4 }
                    if (index != -1) {
                        // Example: curated rows [A, tab, B] with a matching tab become A, tab,
                        // then the rows returned for that tab's snippets, then B.
                        newList.addAll(index + 1, tabData?.snippets.addInstruction(null))
                    }
                }

                is TabSnippetType3Data -> {
                    val selectedItem = snippetData.items?.firstOrNull { item -> item.isSelected == true }
                    val tabData = tabsList?.firstOrNull { tabData ->
                        selectedItem?.id != null &&
                                tabData.id != null &&
                                tabData.id == selectedItem.id
                    }
                    // Same lookup as the type 4 case, but the rows go after the first type 3 tab
                    // snippet in newList.
                    val index = newList.indexOfFirst { data -> data is TabSnippetType3Data }
                    if (index != -1) {
                        newList.addAll(index + 1, tabData?.snippets.addInstruction(null))
                    }
                }

                is AccordionSnippetDataType5 -> {
                    // This replaces any layout config the accordion already had.
                    snippetData.layoutConfigData = LayoutConfigData(
                        0,
                        0,
                        0,
                        0,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                    )
                }

                is ImageTextSnippetDataType18 -> {
                    // Title spacing is set only when a title exists, while cardUIData below is set
                    // on every type 18 snippet.
                    if (snippetData.titleData != null) {
                        snippetData.titleLayoutConfigData = LayoutConfigData(
                            0,
                            0,
                            0,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                        )
                    }
                    snippetData.cardUIData = CardUIData(
                        ResourceUtils.f(R.dimen.sushi_spacing_extra),
                        ResourceUtils.f(R.dimen.elevation_medium),
                    )
                }
            }
        }
        // Curated order is kept, with each matched tab's content placed just after its tab
        // snippet.
        return newList
    }
}
