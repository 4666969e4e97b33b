/*
 * Decides spacing for each row of a cart list built on a UniversalAdapter by passing a set of
 * position-based lambdas to BaseSpacingConfigurationProvider. Each lambda reads the item at the
 * given position from adapter.items, and usually its neighbours too. From the item's type, its
 * neighbours' types and, for RadiusProvider items, its corner radii, it returns either a yes/no
 * answer or a dimension. The lambdas hold no state of their own and read the adapter's list on
 * every call, so their answers follow the list as it is at that moment. Some pairings are tested
 * in several lambdas and must be changed together: a checkbox after MultilineTextSnippetDataType2,
 * and ImageTextSnippetDataType13 as the first item.
 */
package com.zomato.cartkit.genericcartV2

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.emptySnippet.EmptySnippetType2Data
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
 * The default betweenSpacing is resolved once, when the object is built. The adapter itself is
 * captured by every lambda, so adapter.items is read again on each call rather than copied here.
 */
class GenericCartSpacingConfig(
    betweenSpacing: Int = ResourceUtils.h(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position: Int ->
        val prevItem: UniversalRvData? = ListUtils2.getItemAt(position - 1, adapter.items)
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)
        when {
            // The first-item case is the only exception to the constructor value. For the list
            // [Type13, X], position 0 has no prevItem and gets nano, while position 1 gets
            // betweenSpacing. A Type13 at any later position also gets betweenSpacing.
            item is ImageTextSnippetDataType13 && prevItem == null ->
                ResourceUtils.h(R.dimen.sushi_spacing_nano)
            else -> betweenSpacing
        }
    },
    shouldApplyOffset = { position: Int ->
        val prevItem: UniversalRvData? = ListUtils2.getItemAt(position - 1, adapter.items)
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)
        when (item) {
            is TitleRvData, is SavingSnippetDataType2, is MultilineTextSnippetDataType9,
            is SnippetHeaderType4DataV2,
            -> false
            else -> {
                (item is ImageTextCheckBox3Data && prevItem is MultilineTextSnippetDataType2) ||
                    (item is ImageTextCheckBox3Data).not() &&
                    item !is MultilineTextSnippetDataType5 &&
                    ((item is ImageTextSnippetDataType13 && prevItem == null) ||
                        !(
                            item is ImageTextSnippetDataType12 ||
                                item is V2ImageTextSnippetDataType10 ||
                                item is V3ImageTextSnippetDataType22 ||
                                item is ZV3ImageTextSnippetDataType32 ||
                                item is ZV2ResCardData12 ||
                                item is ImageTextSnippetDataType15
                            ))
            }
        }
    },
    shouldApplyTopPadding = { position: Int ->
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val prevItem: UniversalRvData? = ListUtils2.getItemAt(position - 1, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)
        when (item) {
            is ImageTextCheckBox3Data -> prevItem is MultilineTextSnippetDataType2
            else -> {
                (item !is MultilineTextSnippetDataType5) and
                    (item !is EmptySnippetType2Data) and
                    (item !is com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData) and
                    (prevItem !is com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData) and
                    (item !is MultilineTextSnippetDataType9) and
                    (item !is SavingSnippetDataType2) and
                    (item !is ZV2ResCardData12)
            }
        }
    },
    shouldApplyBottomPadding = { position: Int ->
        val prevItem: UniversalRvData? = ListUtils2.getItemAt(position - 1, adapter.items)
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)
        when (item) {
            is ImageTextCheckBox3Data, is MultilineTextSnippetDataType5,
            is V2ImageTextSnippetDataType53,
            is SavingSnippetDataType2,
            -> false
            else -> {
                // The ImageTextCheckBox3Data, Type5, Type53 and Savings types are already false
                // above, even if they have rounded corners. Other items qualify by type, by a
                // Type10-then-separator pairing, or by a positive bottomRadius. A RadiusProvider
                // whose bottomRadius is null or 0f yields false, because the let result must equal
                // true.
                item is SnippetHeaderType4DataV2 ||
                    (item is V2ImageTextSnippetDataType10 && nextItem is SnippetConfigSeparatorType) ||
                    item is ZV3ImageTextSnippetDataType32 ||
                    item is ZV2ResCardData12 ||
                    (item as? RadiusProvider)?.bottomRadius?.let { it > 0f } == true
            }
        }
    },
    conditionalBottomSpacing = { position: Int ->
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)
        when (item) {
            is V2ImageTextSnippetType79Data, is V3ImageTextSnippetDataType14 -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            is V3ImageTextSnippetDataType22 ->
                ResourceUtils.h(R.dimen.dimen_10)
            is ZButtonItemRendererData -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            is ZV2ResCardData12 -> ResourceUtils.h(R.dimen.sushi_spacing_macro)
            else -> {
                // ZV2ResCardData12 and the types above return early, so their radius is never
                // consulted here. For the remaining items, a bottomRadius of 0.5f gives loose
                // spacing, while a null radius or a non-RadiusProvider item gives page side.
                when {
                    (item as? RadiusProvider)?.bottomRadius?.let { it > 0f } == true -> ResourceUtils.h(R.dimen.sushi_spacing_loose)
                    else -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                }
            }
        }
    },
    conditionalTopSpacing = { position: Int ->
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        val prevItem: UniversalRvData? = ListUtils2.getItemAt(position - 1, adapter.items)
        val beforePrevItem: UniversalRvData? = ListUtils2.getItemAt(position - 2, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getItemAt(position + 1, adapter.items)

        when {
            // This pairing must be tested before any type-only branch. shouldApplyTopPadding and
            // shouldApplyOffset use the same check, so the three stay in step: the checkbox
            // gets page side spacing only when it follows MultilineTextSnippetDataType2.
            item is ImageTextCheckBox3Data && prevItem is MultilineTextSnippetDataType2 ->
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            // These two types get page side spacing whatever their neighbours are. They only lose
            // to the checkbox pairing above, which cannot match them anyway, since that pairing
            // needs the item to be ImageTextCheckBox3Data.
            item is V2ImageTextSnippetType79Data || item is V3ImageTextSnippetDataType14 ->
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            // For V3ImageTextSnippetDataType22, the value depends on the two items before it, so
            // it is the one branch here that looks two positions back. Its inner checks are tried
            // in order and stop at the first match.
            item is V3ImageTextSnippetDataType22 ->
                when {
                    // With the list [Type22, separator, Type22 with stepperData], position 2 gets
                    // the negative spacing. If stepperData is null, this check fails and the next
                    // one also fails, because prevItem is the separator rather than an
                    // EmptySnippetType2Data, so the item falls to micro. The smart cast from the
                    // enclosing branch is what allows item.stepperData to be read.
                    prevItem is SnippetConfigSeparatorType && beforePrevItem is V3ImageTextSnippetDataType22 && item.stepperData != null -> ResourceUtils.h(R.dimen.sushi_spacing_negative_10)
                    // Only reached when the separator case above does not match. An
                    // EmptySnippetType2Data directly before the item gives nano; any other
                    // predecessor gives micro.
                    prevItem is EmptySnippetType2Data -> ResourceUtils.h(R.dimen.sushi_spacing_nano)
                    else -> ResourceUtils.h(R.dimen.sushi_spacing_micro)
                }
            // This uses the same size_20 as the rounded-top fallback below, but these two types
            // get it whatever their radius or neighbours are.
            item is V2ImageTextSnippetDataType37 || item is V2ImageTextSnippetDataType59 ->
                ResourceUtils.h(R.dimen.size_20)
            // This is the top spacing of the item that the checkbox pairing follows. Changing it
            // shifts the gap above the whole pairing, not the gap between the two items.
            item is MultilineTextSnippetDataType2 -> ResourceUtils.h(R.dimen.sushi_spacing_extra)
            else ->
                when {
                    (item as? RadiusProvider)?.topRadius?.let { it > 0f } == true -> ResourceUtils.h(R.dimen.size_20)
                    // Order matters here. An item with a positive topRadius after a separator gets
                    // size_20, not femto, because the radius check comes first. Any other item
                    // after a separator gets femto, before the Type15 and Type13 checks are
                    // reached.
                    prevItem is SnippetConfigSeparatorType -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
                    // This only applies when the item before TextSnippetType15Data is
                    // V2ImageTextSnippetDataType53, whose own bottom padding is switched off in
                    // shouldApplyBottomPadding. A Type15 after any other item falls through to
                    // page side, unless its radius or a separator matched above.
                    item is TextSnippetType15Data && prevItem is V2ImageTextSnippetDataType53 ->
                        ResourceUtils.h(R.dimen.sushi_spacing_extra)
                    // getItemAt gives null for position - 1 at index 0, so prevItem == null marks
                    // the first item in the list. The same first-item check sets nano
                    // between-spacing and forces shouldApplyOffset to true for this type.
                    item is ImageTextSnippetDataType13 && prevItem == null ->
                        ResourceUtils.h(R.dimen.sushi_spacing_nano)
                    else -> ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                }
        }
    },
    applyOffsetOnVH = { vh: RecyclerView.ViewHolder -> vh is Marker2 },
    bottomPaddingForRow = { adapterPosition: Int,
        paddingStart: Int,
        paddingEnd: Int,
        bottomSpacingLambda: ((Int) -> Int?),
        ->
        null
    },
    conditionalEdgeSpacing = {
        position: Int,
        left: Int,
        top: Int,
        right: Int,
        statusBarScrolling: Boolean,
        ->
        val item: UniversalRvData? = ListUtils2.getItemAt(position, adapter.items)
        null
    },
    conditionBottomSpacingOnVH = { vh: RecyclerView.ViewHolder -> null }
)
