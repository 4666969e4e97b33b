/*
 * Renders a single-choice customisation group by rebuilding the holder's radioGroup from scratch
 * on every bind. It adds one checkable row per menu item and, where an item has a
 * customisationTag, a tag view just above that row. Items with no visible tags get a plain
 * CheckableTextRow, and items with tags get a ZCheckableStripWithTags whose inner strip is set up
 * through the same holder calls. The group's lowest price is computed first and passed to every
 * row's secondary text. The checked-change listener is attached only after all rows exist, and the
 * first bind of each data item also reports the group once through the holder's listener.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneSelectionListener2
import com.library.zomato.ordering.menucart.rv.viewholders.ChooseOneViewHolder2
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.views.CheckableTextRow
import com.library.zomato.ordering.views.ZCheckableStripWithTags
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStrip
import com.zomato.ui.android.buttonSet.ItemSelectionListener
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.SideConfig
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * chooseOneListener is read again on each bind, so reassigning it affects the next bindView;
 * itemColorConfig may be null and goes unchanged to every row's bindTextColors.
 */
class ChooseOneRenderer(
    var chooseOneListener: ItemSelectionListener<MenuCustomisationModel>,
    val itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig? = null,
    val viewHolderListener: ChooseOneViewHolder2.CustomisationListener? = null,
) : ViewRenderer<ChooseOneCustomisationData, ChooseOneViewHolder2>(ChooseOneCustomisationData::class.java) {

    /**
     * Every holder receives the same viewHolderListener given to the renderer.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChooseOneViewHolder2(
                androidx.activity.r.d(
                        parent,
                        R.layout.menu_custom_choose_one,
                        parent,
                        false,
                        "from(parent.context).inf\u2026      false\n            )"),
                viewHolderListener)

    override fun bindView(item: ChooseOneCustomisationData, holder: ChooseOneViewHolder2?) {

        super.bindView(item, holder)
        holder?.let { chooseOneHolder ->

            val listener = chooseOneListener
            val colorConfig = itemColorConfig
            chooseOneHolder.customisationData = item
            // Detaching the listener first keeps the removal and re-checking of rows below from
            // reaching the previous bind's listener; a new one is attached only at the end.
            chooseOneHolder.radioGroup.setOnCheckedChangeListener(null)
            val items = item.zMenuGroup.items
            // Views from an earlier bind of this recycled holder are dropped, so rows never pile
            // up.
            chooseOneHolder.radioGroup.removeAllViews()

            // Lowest price in the group, used as the reference for price display
            var minPrice = Double.MAX_VALUE
            // For prices 120, 90 and 150 minPrice ends at 90; with no items it stays
            // Double.MAX_VALUE, but then no row is built to read it.
            for (zMenuItem in items) {
                minPrice = Math.min(minPrice, zMenuItem.price)
            }

            for ((index, zMenuItem) in items.withIndex()) {
                val visibleTags = item.groupItemConfig?.get(zMenuItem.id)?.visibleTags
                val layout: LinearLayout
                // An item with no groupItemConfig entry, or whose visibleTags are null or empty,
                // gets a plain CheckableTextRow; any visible tag switches it to a tagged strip.
                if (ListHelper.isNullOrEmpty(visibleTags)) {
                    val outOfStockConfig = item.outOfStockConfig
                    val context = chooseOneHolder.itemView.context
                    val reverseLayout = item.reverseLayout
                    val checkableRow = CheckableTextRow(context, type = 0, reverseLayout = reverseLayout)
                    chooseOneHolder.setupCheckView(checkableRow, zMenuItem)
                    MenuItemImageBinder.bindItemImages(zMenuItem, checkableRow, false)
                    chooseOneHolder.bindSecondaryText(checkableRow, item, zMenuItem, minPrice, item.outOfStockConfig)
                    layout = checkableRow
                    // bindSubtitle reports whether the row needs bottom spacing, which the padding
                    // below applies only to the last item.
                    val hasBottomSpacing = chooseOneHolder.bindSubtitle(zMenuItem, checkableRow, outOfStockConfig)
                    checkableRow.isChecked = zMenuItem.isSelected
                    // Each row's id is its position in items (0, 1, 2…), and the listener attached
                    // at the end is given that same items list.
                    layout.id = index
                    // The horizontal padding mirrors with reverseLayout: page_side on the left and
                    // mini on the right when reversed, the other way round otherwise; the bottom
                    // gets base spacing only on the last row with hasBottomSpacing.
                    layout.setPadding(
                            if (item.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                            0,
                            if (item.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                            else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                            if (hasBottomSpacing && index == item.zMenuGroup.items.size - 1)
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0)
                    chooseOneHolder.bindTextColors(checkableRow, zMenuItem, colorConfig)
                } else {
                    val outOfStockConfig = item.outOfStockConfig
                    val context = chooseOneHolder.itemView.context
                    val reverseLayout = item.reverseLayout
                    // gradientColorData and tags come from the same groupItemConfig entry that
                    // supplied visibleTags; the layout config adds base margins and mini padding
                    // above and below.
                    val stripWithTags = ZCheckableStripWithTags(context, type = 0, reverseLayout = reverseLayout)
                    val gradientColorData = item.groupItemConfig?.get(zMenuItem.id)?.gradientColorData
                    val tags = item.groupItemConfig?.get(zMenuItem.id)?.visibleTags
                    val layoutConfigData = LayoutConfigData(
                            marginTop = R.dimen.sushi_spacing_base,
                            marginBottom = R.dimen.sushi_spacing_base,
                            paddingTop = R.dimen.sushi_spacing_mini,
                            paddingBottom = R.dimen.sushi_spacing_mini)
                    stripWithTags.setConfigData(
                            ZCheckableStripWithTags.CheckableConfigData(gradientColorData, tags, layoutConfigData))
                    // Bottom corners are rounded only on the last item, and only when it has
                    // gradientColorData.
                    if (index == item.zMenuGroup.items.size - 1) {
                        val lastGradientColorData = item.groupItemConfig?.get(zMenuItem.id)?.gradientColorData
                        if (lastGradientColorData != null) {
                            // The last item closes the group only when the group has no collapsed items
                            val group = item.zMenuGroup
                            val itemCount = group.items?.size ?: 0
                            val collapseCount = group.collapseData?.collapseCount ?: 0
                            val hiddenCount = itemCount - collapseCount
                            // With 5 items and collapseCount 3, hiddenCount is 2 and the corners
                            // stay square; with collapseData null they are rounded whatever the
                            // count.
                            if (!(group.collapseData != null && hiddenCount > 0)) {
                                ViewUtils2.setBottomCornersRadius(stripWithTags, MenuCartUIHelper.bottomCornerRadius, SideConfig.BOTH)
                            }
                        }
                    }
                    stripWithTags.id = index
                    val checkableStrip = stripWithTags.checkableStrip
                    // If the strip has no checkableStrip, it is still added to the group, but no
                    // check state, texts, padding or colours are bound.
                    if (checkableStrip != null) {
                        chooseOneHolder.setupCheckView(checkableStrip, zMenuItem)
                        MenuItemImageBinder.bindItemImages(zMenuItem, checkableStrip, false)
                        chooseOneHolder.bindSecondaryText(checkableStrip, item, zMenuItem, minPrice, item.outOfStockConfig)
                        val hasBottomSpacing = chooseOneHolder.bindSubtitle(zMenuItem, checkableStrip, outOfStockConfig)
                        checkableStrip.isChecked = zMenuItem.isSelected
                        checkableStrip.id = index
                        checkableStrip.setPadding(
                                if (item.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                                else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                                0,
                                if (item.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                                else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                                if (hasBottomSpacing && index == item.zMenuGroup.items.size - 1)
                                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0)
                        chooseOneHolder.bindTextColors(checkableStrip, zMenuItem, colorConfig)
                    }
                    layout = stripWithTags
                }
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                val customisationTag = zMenuItem.customisationTag
                if (customisationTag != null) {
                    val inflater = LayoutInflater.from(chooseOneHolder.itemView.context)
                    val tagView = MenuCartUIHelper.createCustomisationTagView(
                            customisationTag, inflater, chooseOneHolder.radioGroup, item.reverseLayout, zMenuItem.isVisible)
                    // The negative top margin pulls the row toward its tag view, which is added
                    // first so that it sits directly above the row.
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini_negative)
                    chooseOneHolder.radioGroup.addView(tagView)
                }
                chooseOneHolder.radioGroup.addView(layout, params)
            }

            // A nano top margin is added only when the first item has a non-blank imageUrl and the
            // first child is a SushiCheckableStrip; if the first item has a customisationTag, the
            // first child is that tag view.
            val firstChild = chooseOneHolder.radioGroup.takeIf { it.childCount > 0 }?.getChildAt(0)
            val imageUrl = ListUtils2.getSafely(0, items)?.imageUrl
            if (!imageUrl.isNullOrBlank() && firstChild is SushiCheckableStrip) {
                ViewUtils2.setMarginDimens(firstChild, top = R.dimen.sushi_spacing_nano)
            }
            // The listener is attached only after every row's isChecked has been set.
            chooseOneHolder.radioGroup.setOnCheckedChangeListener(ChooseOneSelectionListener2(items, item, listener))
        }

        // isTracked makes onSelected fire only on the first bind of a data item, even across
        // recycling; the flag is set even when holder is null, and in that case the call never
        // happens.
        if (!item.isTracked) {
            holder?.let {
                it.customisationData?.let { customisationData ->
                    it.listener?.onSelected(customisationData.zMenuGroup, customisationData.groupIndex)
                }
            }
            item.isTracked = true
        }
    }

}
