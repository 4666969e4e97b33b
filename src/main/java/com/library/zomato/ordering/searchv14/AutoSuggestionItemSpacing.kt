/*
 * Returns one spacing size for the adapter item at a position. The size depends on the item's data
 * type, and often on the types of the items just before and after it. A neighbour is null when it
 * lies outside the list or when the adapter or its items are missing. Every rule sits in a single
 * when that is checked from top to bottom, so the first match wins and the order of branches
 * matters. Any item no rule matches falls back to femto.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.application.zomato.R
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class AutoSuggestionItemSpacing(private val fragment: AutoSuggestionV14Fragment) :
    (Int) -> Int {
    override fun invoke(position: Int): Int {
        var spacing: Int
        val item = fragment.adapter?.items?.getOrNull(position)
        // At position 0 this is null, and several branches use that as their first-item test.
        val previousItem = fragment.adapter?.items?.getOrNull(position - 1)
        val nextItem = fragment.adapter?.items?.getOrNull(position + 1)
        spacing = when {
            // Type13 is checked before every neighbour rule, so it always gets extra.
            item is ImageTextSnippetDataType13 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            // The specific TitleRvData cases come before the general TitleRvData branch. Any new
            // title case must be placed above that general branch or it will never be reached.
            item is TitleRvData && previousItem is ImageTextSnippetDataType13 -> ResourceUtils.h(
                R.dimen.sushi_spacing_mini
            )
            // Only the first entry of the horizontal list decides its snippet type. A null or
            // empty list fails this check.
            item is TitleRvData && previousItem is HorizontalRvData &&
                previousItem.horizontalListItems?.getOrNull(0) is ImageTextSnippetDataType43 ->
                ResourceUtils.h(R.dimen.sushi_spacing_femto)
            item is SnippetHeaderType4DataV2 && nextItem is HorizontalRvData &&
                nextItem.horizontalListItems?.getOrNull(0) is V2ImageTextSnippetDataType34 ->
                ResourceUtils.h(R.dimen.dimen_16)
            item is TitleRvData -> ResourceUtils.h(R.dimen.sushi_spacing_base)
            // This applies only while the sticky pill view is GONE and auto-suggest is enabled.
            // Example: the first generic item, with previousItem null, gets dimen_20, and any
            // later one gets base. Otherwise the item can still reach the separator rule further
            // down, or femto.
            item is AutoSuggestionGenericRenderer.Data && fragment.stickyPillView.visibility == View.GONE && fragment.autoSuggestView?.isAutoSuggestEnabled() == true ->
                if (previousItem == null) ResourceUtils.h(R.dimen.dimen_20)
                else ResourceUtils.h(R.dimen.sushi_spacing_base)
            // This branch and the next few read their value through ResourceUtils.i rather than h.
            item is ImageTextSnippetDataType29 -> ResourceUtils.i(R.dimen.sushi_spacing_base)
            item is AutoSuggestionSectionHeaderRenderer.Data -> ResourceUtils.i(R.dimen.sushi_spacing_macro)
            // A carousel at the top of the list gets base, and any later carousel gets macro.
            item is ZCarouselGalleryRvData && previousItem == null -> ResourceUtils.i(R.dimen.sushi_spacing_base)
            item is ZCarouselGalleryRvData -> ResourceUtils.i(R.dimen.sushi_spacing_macro)
            item is V2ImageTextSnippetDataType23 && position == 0 -> ResourceUtils.i(R.dimen.sushi_spacing_extra)
            item is V2RestaurantCardDataType8 && position == 0 -> ResourceUtils.i(R.dimen.sushi_spacing_extra)
            // A header's spacing is chosen by the type of the item after it. If the next item
            // matches none of these types, a header at the top gets dimen_20 and any other header
            // gets femto.
            item is SnippetHeaderType4DataV2 && nextItem is V3ImageTextSnippetDataType15 -> ResourceUtils.h(R.dimen.size_20)
            item is SnippetHeaderType4DataV2 && nextItem is ZV3ImageTextSnippetDataType40 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            item is SnippetHeaderType4DataV2 && nextItem is ZV3ImageTextSnippetDataType51 -> ResourceUtils.h(R.dimen.sushi_spacing_loose)
            item is SnippetHeaderType4DataV2 && previousItem == null -> ResourceUtils.h(R.dimen.dimen_20)
            // A generic item right after a separator reaches this branch only when the earlier
            // generic rule did not match.
            item is AutoSuggestionGenericRenderer.Data && previousItem is SeparatorRenderer.Data -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            item is TagLayoutDataType5 && previousItem is ZV3ImageTextSnippetDataType51 -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
            item is ImageTextSnippetDataType30 && previousItem == null -> ResourceUtils.h(R.dimen.dimen_20)
            else -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
        }
        return spacing
    }
}
