/*
 * Maps an adapter position to a spacing in pixels. The dimension resource is chosen by the item's
 * type and, in many branches, by the type of the item after it, or in one case the item before it.
 * A single when expression decides, tried top to bottom, so pair rules placed earlier override
 * single-type rules for the same item. Sizes are resolved through ResourceUtils, some with
 * getDimenPixelSize and most with getDimenPixelOffset. The list is read through the fragment's
 * adapter on every call, so results follow the adapter's current items.
 */
package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.Version
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

// Spacing for the item at a position, chosen from the item and its neighbours.
internal class SuggestionSpacingFunction(private val fragment: AutoSuggestionV14Fragment) :
    Function1<Int, Int> {

    /**
     * The result depends only on the three items around the position, so a change to a neighbour
     * can change the value returned for this position.
     */
    override fun invoke(position: Int): Int {
        // The as? cast makes any non-UniversalRvData entry null, and a null item reaches only the
        // final else.
        val itemData = (ListUtils2.getItemAt(position, adapter?.items) as? UniversalRvData)
        // The item after the position; most pair rules below key on it.
        val nextItem = (ListUtils2.getItemAt(position + 1, adapter?.items) as? UniversalRvData)
        // The item before the position; only the separator rule for generic rows uses it.
        val prevItem = (ListUtils2.getItemAt(position - 1, adapter?.items) as? UniversalRvData)

        // This is true only for a generic suggestion row whose aditionalInfo version is LITE. A
        // null item, another type or a null aditionalInfo all compare null to Version.LITE and
        // give false.
        val versionLite = (itemData as? AutoSuggestionGenericRenderer.Data)?.aditionalInfo?.version == Version.LITE

        return when {
            // LITE rows are settled wholly by this inner when, so the later generic-row rules
            // (header-next and separator-before) apply only to non-LITE rows.
            itemData is AutoSuggestionGenericRenderer.Data && versionLite -> {
                when {
                    // For example, a LITE row followed by another generic row gets
                    // sushi_spacing_macro, while one followed by a footer gets
                    // sushi_spacing_extra.
                    nextItem is SnippetConfigSeparatorType || nextItem is AutoSuggestFooterData -> ResourceUtils.getDimenPixelSize(
                        R.dimen.sushi_spacing_extra
                    )
                    nextItem is AutoSuggestionGenericRenderer.Data -> ResourceUtils.getDimenPixelSize(
                        R.dimen.sushi_spacing_macro
                    )
                    nextItem is SnippetHeaderType4DataV2 -> ResourceUtils.getDimenPixelSize(R.dimen.dimen_20)
                    else -> ResourceUtils.getDimenPixelSize(R.dimen.sushi_spacing_micro)
                }
            }

            itemData is OrderHistorySnippetType2Data && nextItem is OrderHistorySnippetType2Data -> ResourceUtils.getDimenPixelSize(
                R.dimen.sushi_spacing_extra
            )

            // A horizontal list is classified by its first entry only. If that entry is an
            // ImageTextSnippetDataType43 and a title follows, the list gets femto spacing.
            itemData is HorizontalRvData &&
                    itemData.horizontalListItems?.let { ListUtils2.getItemAt(0, it) } as? UniversalRvData is ImageTextSnippetDataType43
                    && nextItem is TitleRvData -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            // Because this rule comes first, a type-1 tag before a title gets femto, not the base
            // spacing that the later type-1 rule would give.
            itemData is TagLayoutDataType1 && nextItem is TitleRvData -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            // Only non-LITE generic rows reach this rule. HomeSpacingConfigV2.isHeaderData decides
            // whether the next item counts as a header.
            itemData is AutoSuggestionGenericRenderer.Data &&
                    HomeSpacingConfigV2.isHeaderData(nextItem) -> ResourceUtils.getDimenPixelSize(
                R.dimen.sushi_spacing_extra
            )
            itemData is AutoSuggestionSectionHeaderRenderer.Data -> ResourceUtils.getDimenPixelOffset(
                R.dimen.sushi_spacing_base
            )
            itemData is TagLayoutDataType1 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            itemData is ZTextViewItemRendererData -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            // Pills directly above a LITE generic row get femto. The cast gives null for any other
            // next item, so the comparison fails.
            itemData is HorizontalPillRvData && (nextItem as? AutoSuggestionGenericRenderer.Data)?.aditionalInfo?.version == Version.LITE ->
                ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            // A title gets extra spacing only before a type-30 snippet or a type-1 tag; other
            // titles fall to the macro fallback.
            itemData is TitleRvData && nextItem is ImageTextSnippetDataType30 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is TitleRvData && nextItem is TagLayoutDataType1 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            // Same-type neighbours get extra spacing: two type-23 snippets, two type-8 restaurant
            // cards or two type-15 snippets in a row.
            itemData is V2ImageTextSnippetDataType23 && nextItem is V2ImageTextSnippetDataType23 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is V2RestaurantCardDataType8 && nextItem is V2RestaurantCardDataType8 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is V3ImageTextSnippetDataType15 && nextItem is V3ImageTextSnippetDataType15 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            // The nextItem?.let { ... } == true test is false when nextItem is null, so this rule
            // needs a generic row right after the horizontal list.
            itemData is HorizontalRvData &&
                    itemData.horizontalListItems?.let {
                        ListUtils2.getItemAt(0, it)
                    } as? UniversalRvData is V2ImageTextSnippetDataType34 && nextItem?.let { nextItem -> nextItem is AutoSuggestionGenericRenderer.Data } == true -> ResourceUtils.getDimenPixelSize(
                R.dimen.dimen_16
            )
            itemData is ImageTextSnippetDataType30 && nextItem is ImageTextSnippetDataType30 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            itemData is SnippetConfigSeparatorType && nextItem is AutoSuggestFooterData -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            itemData is SnippetHeaderType4DataV2 && nextItem is ZV3ImageTextSnippetDataType40 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            // Type-40 snippets get loose spacing whatever follows them.
            itemData is ZV3ImageTextSnippetDataType40 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_loose)
            itemData is AutoSuggestFooterData -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            itemData is ZV3ImageTextSnippetDataType51 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            itemData is SeparatorRenderer.Data -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            itemData is AutoSuggestionGenericRenderer.Data && prevItem is SeparatorRenderer.Data -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
            itemData is SnippetHeaderType4DataV2 && (nextItem is ZV3ImageTextSnippetDataType51 || nextItem is AutoSuggestionGenericRenderer.Data) -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_extra)
            // A type-5 tag chooses by its next item: femto before a type-4 header, size_32 before
            // a type-51 snippet, and macro otherwise, including when nothing follows.
            itemData is TagLayoutDataType5 -> {
                when (nextItem) {
                    is SnippetHeaderType4DataV2 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
                    is ZV3ImageTextSnippetDataType51 -> ResourceUtils.getDimenPixelOffset(R.dimen.size_32)
                    else -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_macro)
                }
            }
            // Type-30 snippets not followed by another type-30 snippet or a header fall through to
            // the macro fallback.
            itemData is ImageTextSnippetDataType30 && nextItem is SnippetHeaderType4DataV2 -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_femto)
            itemData is ImageTextSnippetDataType13 && nextItem is SnippetHeaderType4DataV2 -> ResourceUtils.getDimenPixelOffset(R.dimen.dimen_20)
            // This is the fallback. Any readable item with a real position gets macro. NO_POSITION
            // (-1) or no readable item gets base.
            position != RecyclerView.NO_POSITION && itemData != null -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_macro)
            else -> ResourceUtils.getDimenPixelOffset(R.dimen.sushi_spacing_base)
        }
    }

    /**
     * This is a computed getter over the fragment, so it returns whatever adapter the fragment
     * holds at call time, possibly null.
     */
    private val adapter
        get() = fragment.adapter
}
