/*
 * Computes per-position spacing for the wallet page's RecyclerView by passing lambdas to
 * BaseSpacingConfigurationProvider. Each lambda reads the adapter's current items at the given
 * position. Some rules also read position - 1, named belowItem, and position + 1, named aboveItem.
 * Each rule then picks a dimension or a flag from the runtime types of those rows. Items are read
 * on every call, so the result follows whatever the adapter holds at layout time. A null item
 * matches no type check and takes the else branch.
 */
package payments.zomato.wallet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type36.V3ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * betweenSpacing defaults to the base spacing dimension and is returned only for rows that no
 * earlier branch matches.
 */
class ZWalletSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.sushi_spacing_base),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position ->
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)
        val nextItem = ListUtils2.getItemOrNull(position, adapter.items)

        when {
            // Headers and TextSnippetType19Data rows get the extra dimension instead of
            // betweenSpacing.
            currentItem is SnippetHeaderType4DataV2 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            currentItem is TextSnippetType19Data -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            currentItem is V2ImageTextSnippetType79Data &&
                    (nextItem is SnippetConfigSeparatorType || nextItem is TooltipSnippetType2Data) ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)

            currentItem is TooltipSnippetType2Data -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            // Horizontal lists and carousel galleries return the negated base dimension, which is
            // a negative between-spacing value.
            currentItem is HorizontalRvData -> -(ResourceUtils.h(R.dimen.sushi_spacing_base))
            currentItem is ZCarouselGalleryRvData -> -(ResourceUtils.h(R.dimen.sushi_spacing_base))
            else -> betweenSpacing
        }
    },
    shouldApplyTopPadding = { position ->
        val belowItem = ListUtils2.getItemOrNull(position - 1, adapter.items)
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)
        val aboveItem = ListUtils2.getItemOrNull(position + 1, adapter.items)

        when {
            // Rows of these types always get top padding. A SnippetHeaderType4DataV2 qualifies
            // only when belowItem is a V2ImageTextSnippetType79Data and aboveItem is a
            // TextSnippetType17Data. For example, items [type79, header, type17] give true at the
            // header's position.
            currentItem is ZCarouselGalleryRvData ||
                    currentItem is TextSnippetType19Data ||
                    currentItem is ZButtonItemRendererData ||
                    currentItem is V2ImageTextSnippetType79Data ||
                    (currentItem is SnippetHeaderType4DataV2 && belowItem is V2ImageTextSnippetType79Data &&
                            aboveItem is TextSnippetType17Data) ||
                    currentItem is TooltipSnippetType2Data ||
                    currentItem is HorizontalRvData ||
                    currentItem is V3ImageTextSnippetDataType26 -> true

            else -> false
        }
    },
    shouldApplyOffset = { position ->
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)

        when {
            // Only these four row types get the offset. Every other type, and a missing row,
            // returns false.
            currentItem is V3ImageTextSnippetDataType36 ||
                    currentItem is SnippetHeaderType4DataV2 ||
                    currentItem is V2ImageTextSnippetType79Data ||
                    currentItem is TextSnippetType19Data -> true

            else -> false
        }
    },
    shouldApplyBottomPadding = { position ->
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)
        val aboveItem = ListUtils2.getItemOrNull(position + 1, adapter.items)

        when {
            // Bottom padding applies to these seven types whatever their neighbours are.
            currentItem is SnippetHeaderType4DataV2 ||
                    currentItem is ZButtonItemRendererData ||
                    currentItem is TextButtonSnippetDataType3 ||
                    currentItem is TextSnippetType17Data ||
                    currentItem is V2ImageTextSnippetType79Data ||
                    currentItem is TextSnippetType19Data ||
                    currentItem is HorizontalRvData -> true

            else -> false
        }
    },
    conditionalTopSpacing = { position ->
        val belowItem = ListUtils2.getItemOrNull(position - 1, adapter.items)
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)
        val aboveItem = ListUtils2.getItemOrNull(position + 1, adapter.items)

        when {
            // Branches are checked in order, so a header followed by TextSnippetType17Data gets
            // dimen_18 before any later rule can match. Any unmatched or null row gets page-side
            // spacing.
            currentItem is SnippetHeaderType4DataV2 && aboveItem is TextSnippetType17Data ->
                ResourceUtils.h(R.dimen.dimen_18)

            currentItem is V2ImageTextSnippetType79Data && aboveItem is SnippetConfigSeparatorType ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)

            currentItem is TextSnippetType17Data -> ResourceUtils.h(R.dimen.size_20)

            // The branch above already matches a separator after a type79 row, so this branch
            // gives micro spacing only when aboveItem is a TooltipSnippetType2Data.
            currentItem is V2ImageTextSnippetType79Data &&
                    (aboveItem is SnippetConfigSeparatorType || aboveItem is TooltipSnippetType2Data) ->
                ResourceUtils.h(R.dimen.sushi_spacing_micro)

            currentItem is TextSnippetType19Data -> ResourceUtils.h(R.dimen.sushi_spacing_extra)

            // Buttons get extra top spacing only when the row at position - 1 is a form field.
            currentItem is ZButtonItemRendererData &&
                    belowItem is FormFieldDataType2 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)

            currentItem is HorizontalRvData -> ResourceUtils.h(R.dimen.sushi_spacing_macro)

            else -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    },
    conditionalBottomSpacing = { position ->
        val belowItem = ListUtils2.getItemOrNull(position - 1, adapter.items)
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)
        val aboveItem = ListUtils2.getItemOrNull(position + 1, adapter.items)

        when {
            // The most specific header case comes first. A header between type79 at position - 1
            // and type17 at position + 1 gets mini spacing. Any other header falls to the next
            // branch and gets the alone dimension.
            currentItem is SnippetHeaderType4DataV2 &&
                    belowItem is V2ImageTextSnippetType79Data &&
                    aboveItem is TextSnippetType17Data ->
                ResourceUtils.h(R.dimen.sushi_spacing_mini)

            currentItem is SnippetHeaderType4DataV2 ->
                ResourceUtils.h(R.dimen.sushi_spacing_alone)

            // A type79 row followed by a separator or tooltip gets extra spacing. Any other type79
            // row falls through to the next branch and gets base spacing.
            currentItem is V2ImageTextSnippetType79Data &&
                    (aboveItem is SnippetConfigSeparatorType || aboveItem is TooltipSnippetType2Data) ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)

            currentItem is V2ImageTextSnippetType79Data ->
                ResourceUtils.h(R.dimen.sushi_spacing_base)

            currentItem is V3ImageTextSnippetDataType36 ->
                ResourceUtils.h(R.dimen.sushi_spacing_macro)

            // This branch returns the same extra dimension as the fallback.
            currentItem is TextSnippetType19Data ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)

            else ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)
        }
    },
    conditionalEdgeSpacing = { position, index, offset, itemCount, _ ->
        val currentItem = ListUtils2.getItemOrNull(position, adapter.items)

        when {
            // Items at the row's start index and at itemCount - offset use a different spacing on one side
            currentItem is V3ImageTextSnippetDataType26 -> {
                // Only V3ImageTextSnippetDataType26 rows get edge spacing; every other type
                // returns null.
                val differentSpacing = ResourceUtils.h(R.dimen.sushi_spacing_femto)
                val baseSpacing = ResourceUtils.h(R.dimen.sushi_spacing_base)
                val commonSpacing = ResourceUtils.h(R.dimen.sushi_spacing_mini)

                // index is checked against 0 before itemCount - offset, so when both are 0 the
                // first pair wins. For example, with itemCount 5 and offset 1, index 0 gives
                // (femto, mini), index 4 gives (mini, femto) and indices 1 to 3 give (mini, mini).
                when (index) {
                    0 -> Pair(differentSpacing, commonSpacing)
                    itemCount - offset -> Pair(commonSpacing, differentSpacing)
                    else -> Pair(commonSpacing, commonSpacing)
                }
            }

            else -> null
        }
    }
)
