/*
 * Supplies per-position spacing decisions for a RecyclerView list by handing lambdas to
 * BaseSpacingConfigurationProvider. Each lambda takes an adapter position, looks up that item in
 * the adapter's items and chooses a flag or a pixel size from the item's data type. Sizes are read
 * from dimension resources through ResourceUtils on every call. The lambdas read adapter.items
 * each time they run, so their answers follow the list as it stands at that moment. The row-bottom
 * padding, edge spacing and view-holder bottom spacing lambdas always return null, and
 * applyOffsetOnVH returns true only for Marker2 view holders.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The adapter is captured by every lambda below, so each position the base provider passes in is
 * treated as an index into adapter.items.
 */
class V17GenericListingSpacingConfig(
    spacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { i: Int ->
        val prevData = ListUtils.getItemOrNull(i - 1, adapter.items) as UniversalRvData?
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val nextData = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?
        // Horizontal lists that start with an info rail get a tighter spacing
        if (currentItem is HorizontalListContainer &&
            ListUtils.getItemOrNull(0, currentItem.horizontalListItems) is InfoRailType4Data
        ) {
            // An item qualifies only when it is a HorizontalListContainer whose first horizontal
            // item is InfoRailType4Data; checking only index 0 means an info rail anywhere later
            // in the row does not count.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
        } else {
            // Every other item, including a null lookup, takes sushi_spacing_page_side.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        }
    },
    shouldApplyOffset = { i: Int ->
        val prevData = ListUtils.getItemOrNull(i - 1, adapter.items) as UniversalRvData?
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val nextData = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?
        if (currentItem is TitleRvData ||
            currentItem is ImageTextCheckBox3Data ||
            currentItem is MultilineTextSnippetDataType5 ||
            currentItem is V2RestaurantCardDataType8 ||
            currentItem is ImageTextSnippetDataType12 ||
            currentItem is VideoSnippetDataType4 ||
            currentItem is ImageTextSnippetDataType39
        ) {
            // A null item matches none of the seven listed types, so it falls through to true.
            false
        } else {
            true
        }
    },
    shouldApplyTopPadding = { i: Int ->
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val prevItem = ListUtils.getItemOrNull(i - 1, adapter.items) as UniversalRvData?
        val nextItem = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?
        var shouldEnable = i != 0

        if (currentItem is ImageTextCheckBox3Data ||
            currentItem is MultilineTextSnippetDataType5 ||
            currentItem is ImageTextSnippetDataType12) {
            // Position 0 never gets top padding. These three types are turned off at every
            // position, so this override only changes the result when i is greater than 0.
            shouldEnable = false
        }
        shouldEnable
    },
    shouldApplyBottomPadding = { i: Int ->
        var shouldEnable = true
        val prevData = ListUtils.getItemOrNull(i - 1, adapter.items) as UniversalRvData?
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val nextData = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?

        if (currentItem is ImageTextCheckBox3Data ||
            currentItem is ImageTextSnippetDataType12) {
            // Checkbox and type-12 image-text items never take bottom padding, whatever their
            // corner radius.
            shouldEnable = false
        } else {
            val bottomRadius = (currentItem as? RadiusProvider)?.bottomRadius
            // Otherwise bottom padding follows rounded bottom corners. A bottomRadius of null or
            // 0, or an item that is not a RadiusProvider, gives false. For example, a radius of 8
            // gives true.
            shouldEnable = (bottomRadius != null && bottomRadius.toFloat() > 0f)
        }

        shouldEnable
    },
    conditionalBottomSpacing = { i: Int ->
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val nextItem = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?

        when {
            // The when branches are checked in order, so an item matching an earlier branch never
            // reaches the radius check in the else branch.
            currentItem is HorizontalListContainer &&
            ListUtils.getItemOrNull(0, currentItem.horizontalListItems) is InfoRailType4Data ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

            currentItem is MultilineTextSnippetDataType5 ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

            // Button rows get sushi_spacing_page_side without regard to any corner radius.
            currentItem is ZButtonItemRendererData ->
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

            else -> {
                // Unmatched items use sushi_spacing_loose when the bottom radius is positive and
                // sushi_spacing_page_side otherwise. For example, a radius of 12 gives loose,
                // while a radius of 0 or a non-RadiusProvider item gives page side.
                val bottomRadius = (currentItem as? RadiusProvider)?.bottomRadius
                if (bottomRadius != null && bottomRadius.toFloat() > 0f) {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                } else {
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                }
            }
        }
    },
    conditionalTopSpacing = { i: Int ->
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        val prevItem = ListUtils.getItemOrNull(i - 1, adapter.items) as UniversalRvData?
        val nextItem = ListUtils.getItemOrNull(i + 1, adapter.items) as UniversalRvData?

        val topRadius = (currentItem as? RadiusProvider)?.topRadius
        val result = if (topRadius != null && topRadius.toFloat() > 0f) {
            // The topRadius check runs first, so an item with rounded top corners takes size_20
            // even when the previous item is a SnippetConfigSeparatorType.
            ResourceUtils.getDimensionPixelSize(R.dimen.size_20)
        } else if (prevItem is SnippetConfigSeparatorType && currentItem is ZButtonItemRendererData) {
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        } else {
            // Items without a positive topRadius, including a null lookup, end here.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
        }

        result
    },
    applyOffsetOnVH = { viewHolder: RecyclerView.ViewHolder ->
        viewHolder is Marker2
    },
    bottomPaddingForRow = { _: Int, _: Int, _: Int, _ ->
        null
    },
    conditionalEdgeSpacing = { i: Int, _: Int, _: Int, _: Int, _: Boolean ->
        val currentItem = ListUtils.getItemOrNull(i, adapter.items) as UniversalRvData?
        null
    },
    conditionBottomSpacingOnVH = { _: RecyclerView.ViewHolder -> null }
)
