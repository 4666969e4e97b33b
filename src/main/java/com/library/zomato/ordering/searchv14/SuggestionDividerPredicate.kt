/*
 * Answers a yes/no question for an adapter position by checking the type of the item there,
 * reading the list from the fragment's current adapter on each call. Most types in the list return
 * true on their own. A few types return true only in certain cases: when they sit at position 0,
 * or when the item before or after them is of a certain kind. The conditions are tried top to
 * bottom and the first one that holds decides, so the order of branches matters when two
 * conditions could both match.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Keeps only the fragment, so the item list is looked up fresh on every call and never cached
 * here.
 */
internal class SuggestionDividerPredicate(private val fragment: AutoSuggestionV14Fragment) :
    Function1<Int, Boolean> {

    override fun invoke(elePosition: Int): Boolean {

        // The as? cast turns anything that is not UniversalRvData into null, and a null item
        // matches no branch but the else.
        val itemData = (ListUtils2.getItemAt(elePosition, adapter?.items) as? UniversalRvData)
        // This reads index elePosition - 1, the item before the position; the let skips the lookup
        // entirely when the adapter or its items are null.
        val nextItemData = (adapter?.items?.let { ListUtils2.getItemAt(elePosition - 1, it) } as? UniversalRvData)
        // This reads index elePosition + 1, the item after the position.
        val nextNextItemData = (ListUtils2.getItemAt(elePosition + 1, adapter?.items) as? UniversalRvData)

        // The first true branch wins, so a TitleRvData returns true here whatever its neighbours
        // are.
        return when {
            itemData is TitleRvData -> true
            // A generic row counts here only at position 0; at other positions it can still match
            // the separator check further down.
            itemData is AutoSuggestionGenericRenderer.Data && elePosition == 0 -> true
            itemData is ImageTextSnippetDataType29 -> true
            itemData is ZCarouselGalleryRvData -> true
            itemData is AutoSuggestionSectionHeaderRenderer.Data -> true
            itemData is V2RestaurantCardDataType8 -> true
            itemData is ZV3ImageTextSnippetDataType51 -> true
            // The as? cast binds tighter than is, which binds tighter than &&. So this branch
            // tests whether the next item is a HorizontalRvData whose first horizontal entry is a
            // V2ImageTextSnippetDataType34.
            itemData is SnippetHeaderType4DataV2 &&
                    (nextNextItemData as? HorizontalRvData)?.horizontalListItems?.let {
                        ListUtils2.getItemAt(0, it)
                    } as? UniversalRvData is V2ImageTextSnippetDataType34 -> true
            itemData is SnippetHeaderType4DataV2 -> true
            // A type-30 snippet counts only when nothing usable was read before it: no
            // UniversalRvData at elePosition - 1, or no adapter items.
            itemData is ImageTextSnippetDataType30 && nextItemData == null -> true
            itemData is TitleRvData && nextItemData is ImageTextSnippetDataType13 -> true
            itemData is TagLayoutDataType5 && nextItemData is ZV3ImageTextSnippetDataType51 -> true
            // For example, items [SeparatorRenderer.Data, AutoSuggestionGenericRenderer.Data] give
            // true at index 1.
            itemData is AutoSuggestionGenericRenderer.Data && nextItemData is SeparatorRenderer.Data -> true
            itemData is ImageTextSnippetDataType13 -> true
            itemData is V2ImageTextSnippetDataType23 -> true
            else -> false
        }
    }

    /**
     * This is a computed getter, so each access goes through the fragment and may yield null.
     */
    private val adapter
        get() = fragment.adapter
}
