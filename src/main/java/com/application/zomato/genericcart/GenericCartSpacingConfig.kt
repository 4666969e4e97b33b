/*
 * Decides spacing for each position of the cart list. Each lambda passed to
 * BaseSpacingConfigurationProvider looks up the item at a position, and its previous and next
 * items, in the UniversalAdapter's items, then picks an answer by the item's data type. The
 * lambdas read adapter.items each time they run, so they follow the adapter's current list. In
 * each when, branches are checked top to bottom and the first match decides. A positive top or
 * bottom radius on a RadiusProvider is a fallback that changes answers for types not listed
 * earlier.
 */
package com.application.zomato.genericcart

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardData12
import com.zomato.ui.lib.organisms.snippets.savings.type2.SavingSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * betweenSpacing defaults to the snippets_between_spacing dimension. The first lambda returns it
 * for every item except an ImageTextSnippetDataType13 with no previous item.
 */
class GenericCartSpacingConfig(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    // Spacing between items; the first ImageTextSnippetDataType13 gets a smaller one
    { position ->
        val previousItem = getSafely(position - 1, adapter.items)
        val currentItem = getSafely(position, adapter.items)
        val nextItem = getSafely(position + 1, adapter.items)
        /**
         * The code treats a null previous item as the first position, so an
         * ImageTextSnippetDataType13 further down the list gets betweenSpacing.
         */
        if (currentItem is ImageTextSnippetDataType13 && previousItem == null) {
            ResourceUtils.h(R.dimen.sushi_spacing_nano)
        } else {
            betweenSpacing
        }
    },
    { position -> isBetweenSpacingEnabledGetter(adapter, position) },
    { position ->
        val currentItem = getSafely(position, adapter.items)
        val previousItem = getSafely(position - 1, adapter.items)
        val nextItem = getSafely(position + 1, adapter.items)
        // An ImageTextCheckBox3Data gives true only right after a MultilineTextSnippetDataType2,
        // and the five listed types give false. Any other type gives true unless the item before
        // it is an EmptySnippetData. Example: a TitleRvData after an EmptySnippetData gives false,
        // and the same item at position 0 gives true.
        when (currentItem) {
            is ImageTextCheckBox3Data -> previousItem is MultilineTextSnippetDataType2
            is MultilineTextSnippetDataType5,
            is EmptySnippetData,
            is MultilineTextSnippetDataType9,
            is SavingSnippetDataType2,
            is ZV2ResCardData12,
            -> false
            else -> previousItem !is EmptySnippetData
        }
    },
    { position ->
        val previousItem = getSafely(position - 1, adapter.items)
        val currentItem = getSafely(position, adapter.items)
        val nextItem = getSafely(position + 1, adapter.items)
        // Branch order matters: a listed type returns its fixed answer even if it implements
        // RadiusProvider with a rounded bottom.
        when (currentItem) {
            is ImageTextCheckBox3Data,
            is MultilineTextSnippetDataType5,
            is V2ImageTextSnippetDataType53,
            is SavingSnippetDataType2,
            -> false
            is SnippetHeaderType4DataV2,
            is ZV3ImageTextSnippetDataType32,
            is ZV2ResCardData12,
            -> true
            // Otherwise only a V2ImageTextSnippetDataType10 followed by a separator, or an item with a rounded bottom
            else -> (currentItem is V2ImageTextSnippetDataType10 && nextItem is SnippetConfigSeparatorType) ||
                (currentItem as? RadiusProvider)?.bottomRadius?.let { it.toFloat() > 0f } == true
        }
    },
    { position ->
        val currentItem = getSafely(position, adapter.items)
        val nextItem = getSafely(position + 1, adapter.items)
        // Returns a pixel size from ResourceUtils.h, chosen only by the current item's type and,
        // in the fallback, by its bottom radius.
        when (currentItem) {
            is V2ImageTextSnippetType79Data,
            is V3ImageTextSnippetDataType14,
            -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            is V3ImageTextSnippetDataType22 -> ResourceUtils.h(R.dimen.dimen_10)
            is ZButtonItemRendererData -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            is ZV2ResCardData12 -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
            // Items with a rounded bottom get a looser spacing
            else -> if ((currentItem as? RadiusProvider)?.bottomRadius?.let { it.toFloat() > 0f } == true) {
                // bottomRadius is converted to Float, so any positive value counts as rounded.
                ResourceUtils.h(R.dimen.sushi_spacing_loose)
            } else {
                // Also reached when the item is not a RadiusProvider or its bottomRadius is null.
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            }
        }
    },
    { position ->
        val currentItem = getSafely(position, adapter.items)
        val previousItem = getSafely(position - 1, adapter.items)
        val nextItem = getSafely(position + 1, adapter.items)
        // The first true condition wins, which sets precedence. For example, a
        // MultilineTextSnippetDataType2 with a positive topRadius still gets sushi_spacing_extra.
        // An ImageTextSnippetDataType13 at position 0 with a positive topRadius gets size_20, not
        // nano.
        when {
            // This gives the same size as the fallback, but here it depends on the previous item.
            currentItem is ImageTextCheckBox3Data && previousItem is MultilineTextSnippetDataType2 ->
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            currentItem is V2ImageTextSnippetType79Data || currentItem is V3ImageTextSnippetDataType14 ->
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            currentItem is V3ImageTextSnippetDataType22 -> ResourceUtils.h(R.dimen.sushi_spacing_micro)
            // size20 here and size_20 in the radius branch are separate dimension resources.
            currentItem is V2ImageTextSnippetDataType37 || currentItem is V2ImageTextSnippetDataType59 ->
                ResourceUtils.h(R.dimen.size20)
            currentItem is MultilineTextSnippetDataType2 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            (currentItem as? RadiusProvider)?.topRadius?.let { it.toFloat() > 0f } == true ->
                ResourceUtils.h(R.dimen.size_20)
            // Reached only by items that matched no earlier type and have no rounded top.
            previousItem is SnippetConfigSeparatorType -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
            currentItem is TextSnippetType15Data && previousItem is V2ImageTextSnippetDataType53 ->
                ResourceUtils.h(R.dimen.sushi_spacing_extra)
            // Because it sits below the radius and separator checks, this applies only to a
            // leading ImageTextSnippetDataType13 with no positive topRadius.
            currentItem is ImageTextSnippetDataType13 && previousItem == null ->
                ResourceUtils.h(R.dimen.sushi_spacing_nano)
            else -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
        }
    },
    applyOffsetOnVH = { vh -> vh is Marker2 },
    bottomPaddingForRow = { _, _, _, _ -> null },
    conditionalEdgeSpacing = { position, _, _, _, _ ->
        val currentItem = getSafely(position, adapter.items)
        null
    },
    conditionBottomSpacingOnVH = { null }
)
{
    companion object {
        /**
         * Declared in the companion so the constructor-argument lambda can call it before the
         * instance exists. For the same reason, the adapter is passed in as an argument.
         */
        private fun isBetweenSpacingEnabledGetter(adapter: UniversalAdapter, position: Int): Boolean {
            val previousItem = getSafely(position.minus(1), adapter.items)
            val currentItem = getSafely(position, adapter.items)
            val nextItem = getSafely(position.plus(1), adapter.items)
            // TitleRvData, SavingSnippetDataType2, MultilineTextSnippetDataType9,
            // SnippetHeaderType4DataV2 and MultilineTextSnippetDataType5 give false.
            // ImageTextCheckBox3Data gives true only after a MultilineTextSnippetDataType2,
            // matching the third lambda's rule for it. Types not named in any branch give true.
            return when (currentItem) {
                is TitleRvData,
                is SavingSnippetDataType2,
                is MultilineTextSnippetDataType9,
                is SnippetHeaderType4DataV2,
                -> false
                is ImageTextCheckBox3Data -> previousItem is MultilineTextSnippetDataType2
                is MultilineTextSnippetDataType5 -> false
                // Disabled for these, unless it is the first ImageTextSnippetDataType13
                is ImageTextSnippetDataType12,
                is V2ImageTextSnippetDataType10,
                is V3ImageTextSnippetDataType22,
                is ZV3ImageTextSnippetDataType32,
                is ZV2ResCardData12,
                is ImageTextSnippetDataType15,
                -> currentItem is ImageTextSnippetDataType13 && previousItem == null
                else -> true
            }
        }
    }
}
