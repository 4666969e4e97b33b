/*
 * Renders a multi-select customisation group as checkable rows inside a ZCheckableStripGroup and
 * reports check changes outward. On each bind, bindData rebuilds every row from the group's items.
 * For each item it picks a plain CheckableTextRow or a tag-decorated ZCheckableStripWithTags, then
 * styles the row through applyCheckStyle, applyPriceText, applySubtitle and applyTextColors in
 * that order. While a collapsible group is not expanded, hideCollapsedItems hides the trailing
 * children. The strip group enforces the min and max counts and toasts at the max. Each toggle
 * goes through CheckedChangeListener, which maps the row index back to its ZMenuItem and hands a
 * MenuCustomisationModel to the validating listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.data.OutOfStockConfig
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.CheckableTextRow
import com.library.zomato.ordering.views.ZCheckableStripWithTags
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStrip
import com.zomato.sushilib.molecules.inputfields.SushiCheckableStripGroup
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.molecules.ZCheckableStripGroup
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ChooseManySectionVH(itemView: View, val listener : GroupActionListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Container for every row; bindData empties and refills it on each bind because the holder is
     * reused for other groups.
     */
    val checkGroup: ZCheckableStripGroup = itemView.findViewById(R.id.checkbox_group)
    /**
     * Last bound data; bindData assigns it first so the first-row padding check further down can
     * read groupItemConfig from it.
     */
    var data: ChooseManyCustomisationData? = null
    interface GroupActionListener {
        fun onGroupAction(group: ZMenuGroup, position: Int)
    }

    fun bindData(data: ChooseManyCustomisationData,
                 checkListener: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>?,
                 itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig?)
    {
        this.data = data
        val items = data.zMenuGroup.items
        // Without clearing, rows from the previous binding of this recycled holder would stay
        // above the new ones.
        checkGroup.removeAllViews()
        // The same max value also feeds the max-reached toast text, so the limit and the message
        // stay in step.
        checkGroup.setMaxChecked(data.zMenuGroup.max)
        checkGroup.setMinChecked(data.zMenuGroup.min)
        items.forEachIndexed { index, zMenuItem ->
            val tagsData = data.groupItemConfig?.get(zMenuItem.id)?.visibleTags
            var hasSubtitle = false

            // Items with no visible tags get a bare CheckableTextRow; items with tags get a
            // ZCheckableStripWithTags whose inner checkableStrip receives the same styling steps.
            val view: LinearLayout =
                if (ListUtils2.isNullOrEmpty(tagsData)) {
                    val stripView = CheckableTextRow(itemView.context, type = 1, reverseLayout = data.reverseLayout)
                    stripView.apply {
                        applyCheckStyle(zMenuItem)
                        MenuItemImageBinder.bindItemImages(zMenuItem, stripView, false)
                        applyPriceText(data, zMenuItem, data.outOfStockConfig)
                        // Must run after applyCheckStyle, which centres the row vertically;
                        // applySubtitle switches to top alignment when a subtitle exists, and its
                        // result decides the bottom padding below.
                        hasSubtitle = applySubtitle(zMenuItem, stripView, data.outOfStockConfig)
                        isChecked = zMenuItem.getIsSelected()

                        // The id equals the item's position in items, the same index
                        // CheckedChangeListener uses to look the item up.
                        id = index
                        // Reverse layout swaps the side paddings: left page_side and right mini
                        // when reversed, left mini and right page_side otherwise. Bottom padding
                        // is sushi_spacing_base only for the last item when it shows a subtitle;
                        // e.g. with 4 items, only index 3 with a subtitle gets it.
                        setPadding(
                            if (data.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else ResourceUtils.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_mini
                            ), 0,
                            if (data.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini) else ResourceUtils.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_page_side
                            ),
                            if (hasSubtitle && index == data.zMenuGroup.items.size - 1) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0
                        )
                        applyTextColors(this, zMenuItem, itemColorConfig)
                    }
                } else {
                    // Tags and gradient come from groupItemConfig keyed by the item id, wrapped in
                    // fixed base/mini paddings.
                    ZCheckableStripWithTags(itemView.context, type = 1, reverseLayout = data.reverseLayout).apply {
                        this.setConfigData(ZCheckableStripWithTags.CheckableConfigData(
                            gradientColorData = data.groupItemConfig?.get(
                                zMenuItem.id
                            )?.gradientColorData,
                            tags = data.groupItemConfig?.get(zMenuItem.id)?.visibleTags,
                            layoutConfigData = LayoutConfigData(
                                paddingLeft = R.dimen.sushi_spacing_base,
                                paddingRight = R.dimen.sushi_spacing_base,
                                paddingBottom = R.dimen.sushi_spacing_mini,
                                paddingTop = R.dimen.sushi_spacing_mini
                            )
                        ))

                        // Extra spacing goes on the last row only when it has a gradient and would
                        // stay visible. With 5 items and collapseCount 3, sizeOfItemsToCollapse is
                        // 2 and no spacing is added. With 3 items and collapseCount 3 it is 0, so
                        // spacing is applied.
                        if (index == data.zMenuGroup.items.size - 1 && data.groupItemConfig?.get(zMenuItem.id)?.gradientColorData != null) {
                            val sizeOfItemsToCollapse = (data.zMenuGroup.items?.size
                                ?: 0) - (data.zMenuGroup.collapseData?.collapseCount ?: 0)
                            if (data.zMenuGroup.collapseData == null || sizeOfItemsToCollapse <= 0) {
                                ViewUtils2.applySpacing(this, MenuCartUIHelper.extraSpacing)
                            }
                        }
                        // When checkableStrip is null none of the styling runs, but the wrapper is
                        // still added to the group. Here id is set on the inner strip, not the
                        // wrapper.
                        this.checkableStrip?.apply {
                            applyCheckStyle(zMenuItem)
                            MenuItemImageBinder.bindItemImages(zMenuItem, this, false)
                            applyPriceText(data, zMenuItem, data.outOfStockConfig)
                            hasSubtitle = applySubtitle(zMenuItem, this, data.outOfStockConfig)
                            isChecked = zMenuItem.getIsSelected()

                            id = index
                            setPadding(
                                if (data.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side) else ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_mini
                                ), 0,
                                if (data.reverseLayout) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini) else ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_page_side
                                ),
                                if (hasSubtitle && index == data.zMenuGroup.items.size - 1) ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) else 0
                            )
                            applyTextColors(this, zMenuItem, itemColorConfig)
                        }

                    }
                }
            // Full-width, content-height params; the tag block below may give them a negative top
            // margin.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // A customisation tag is added as its own child just before the item row. The row's
            // negative top margin pulls it up under the tag.
            zMenuItem.customisationTag?.let { tag ->
                val inflater = LayoutInflater.from(itemView.context)
                val tagView = MenuCartUIHelper.inflateTagView(
                    tag,
                    inflater,
                    checkGroup,
                    data.reverseLayout,
                    zMenuItem.isVisible
                )
                params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini_negative)
                checkGroup.addView(tagView)
            }

            checkGroup.addView(view, params)
        }

        // Collapse is applied only after all children exist, since hideCollapsedItems works on
        // child positions.
        if (data.zMenuGroup.collapseData != null && !data.zMenuGroup.isExpanded) {
            hideCollapsedItems(data)
        }

        (if (checkGroup.childCount > 0) checkGroup else null)?.getChildAt(0)?.let { firstChildView ->
            items.getOrNull(0)?.let { firstMenuItem ->
                firstMenuItem.imageUrl?.let { imageUrl ->
                    if (!imageUrl.isBlank() && firstChildView is SushiCheckableStrip) {
                        // The nano top padding applies only when the first child is a
                        // SushiCheckableStrip and the first item has a non-blank image URL. It is
                        // also skipped whenever any groupItemConfig is present.
                        if (this.data?.groupItemConfig == null)
                            ViewUtils2.setPaddingRes(
                                firstChildView,
                                null,
                                top = R.dimen.sushi_spacing_nano
                            )
                    }
                }
            }
        }

        // A new listener is set on every bind so it captures the current items and data, not those
        // of a previous binding.
        checkGroup.setOnCheckedChangeListener(
            CheckedChangeListener(items, data, checkListener)
        )
        // Fires when a check would exceed max; the message is built from the group's max.
        checkGroup.setOnMaxCheckedReachedListener {
            Toast.makeText(
                itemView.context,
                ResourceUtils.getString(
                    R.string.max_n_choices,
                    data.zMenuGroup.max
                ), Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * bindData calls this only when collapseData is non-null and the group is collapsed. It hides
     * children from the last index down to collapseCount inclusive. E.g. 5 children and
     * collapseCount 3 hide positions 4 and 3, leaving 0 to 2 visible.
     */
    fun hideCollapsedItems(data: ChooseManyCustomisationData) {
        // Nothing to hide when there are no children beyond the collapse count, e.g. 3 children
        // with collapseCount 3 gives 0.
        if (checkGroup.childCount - (data.zMenuGroup.collapseData.collapseCount ?: 0) < 1) {
            return
        }
        var childView: View?
        val stopPos = data.zMenuGroup.collapseData.collapseCount ?: 0
        var position = checkGroup.childCount - 1
        if (stopPos <= position) {
            // Post-decrement compares the old value, so the child at stopPos is hidden before the
            // loop stops.
            do {
                childView = checkGroup.getChildAt(position)
                childView?.visibility = View.GONE
            } while (position-- != stopPos)
        }
    }

    /**
     * The colour comes from activeTextColor when the item is selected, else inactiveTextColor.
     */
    fun applyTextColors(
        checkableTextRow: CheckableTextRow,
        item: ZMenuItem,
        itemColorConfig: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig?
    ) {
        val color = itemView.context?.let {
            ViewUtils2.resolveColor(
                it,
                if (item.isSelected()) itemColorConfig?.activeTextColor else itemColorConfig?.inactiveTextColor
            )
        }
        // A resolved config colour sets only primary and secondary text and returns early, so the
        // compound button colour and typeface are left unchanged on this path.
        if (color != null) {
            checkableTextRow.setPrimaryTextColor(color.toInt())
            checkableTextRow.setSecondaryTextColor(color.toInt())
            return
        }
        // Fallback: textColorPrimary for all three texts. The typeface argument is 1 only for a
        // selected, visible item and 0 otherwise.
        checkableTextRow.setPrimaryTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
        checkableTextRow.setSecondaryTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
        checkableTextRow.setCompoundButtonTextColor(ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary))
        checkableTextRow.setTextViewTypeFace(if (item.isSelected() && item.isVisible) 1 else 0)
    }


    /**
     * Extension on the row so it can be used on both a plain row and a tagged strip's inner strip.
     */
    fun CheckableTextRow.applyCheckStyle(item: ZMenuItem) {

        // Compound text appearance style
        setCompoundTextAppearance(R.style.MenuCustomizationCheckStyle)
        setSecondaryTextAppearance(R.style.MenuCustomizationCheckStyle)

        // Check box style
        val vSpacingInSp3 = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        (compoundButton as? SushiCheckBox)?.setPaddingRelative(0, vSpacingInSp3, 0, 0)


        // The checkbox-to-title gap goes on the right margin in reverse layout and on the left
        // otherwise.
        val rSpaceBetweenCheckboxAndTitle = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        if (reverseLayout) {
            ViewSpacingUtils.setMargins(this, rightMargin = rSpaceBetweenCheckboxAndTitle)
        } else {
            ViewSpacingUtils.setMargins(this, leftMargin = rSpaceBetweenCheckboxAndTitle)
        }

        setPrimaryText(item.name)
        setControlColor(ResourceUtils.getColor(R.color.sushi_red_400))

        // Default centre alignment; applySubtitle may later replace it with top alignment.
        alignCenterVertical()
    }

    /**
     * Three cases are tried in order: a non-empty price prefix text, then a zero price, then a
     * normal price. A zero price only blanks the text when there is no prefix.
     */
    fun CheckableTextRow.applyPriceText(data: ChooseManyCustomisationData, item: ZMenuItem, outOfStockConfig: OutOfStockConfig?) {
        if (!item.displayPriceEntities?.prefixText?.text.isNullOrEmpty()) {
            val price = ZUtil.formatPrice(data.currency, item.price, data.isCurrencySuffix)
            val prefixText = item.displayPriceEntities?.prefixText
            // The prefix and formatted price go to setOutOfStockText, along with an out-of-stock
            // flag that is true when the item is not visible.
            setOutOfStockText(ViewUtils2.formatText(context, prefixText?.text ?: "")?.toString(), price, data.outOfStockConfig, !item.isVisible)
        } else if (item.price == 0.0) {
            secondaryText = ""
        } else {
            val price = ZUtil.formatPrice(data.currency, item.price, data.isCurrencySuffix)
            when {
                // Plain price text for visible items, or when there is no out-of-stock config to
                // colour with.
                item.isVisible || outOfStockConfig == null -> {
                    secondaryText = price
                }
                else -> {
                    val spannableString = SpannableString(price)
                    // The colour is the config's inActiveColor, falling back to sushi_grey_600
                    // when context is null or the lookup yields null.
                    val colorInt = outOfStockConfig?.let { itemView.context?.let { it1 -> ViewUtils2.getColorInt(it1, it.inActiveColor) } } ?: ResourceUtils.getColor(R.color.sushi_grey_600)
                    val fcsSpan = ForegroundColorSpan(colorInt)
                    spannableString.setSpan(
                        fcsSpan, 0,
                        price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // secondaryText holds the plain string, while the coloured span is pushed to
                    // the text view separately.
                    secondaryText = spannableString.toString()
                    setSpannableToSecondaryTextView(spannableString)
                }
            }
        }
    }

    /**
     * Returns whether a subtitle is shown; bindData uses it to add bottom padding to the last row.
     * The parameter itemView shadows the holder's own itemView.
     */
    fun applySubtitle(item: ZMenuItem, itemView: CheckableTextRow, outOfStockConfig: OutOfStockConfig?): Boolean {
        itemView.let {
            // An offer's display title wins over subtitle1Data; an empty string means no subtitle.
            var subtitle = item.offerData?.displayOnlyTitle?.text ?: item.displayPriceEntities?.subtitle1Data?.text ?: ""
            // Set from subtitle1Data alone, so it can be true even when the offer title is the
            // text shown.
            it.shouldIgnoreCustomFontInSubtitle = !item.displayPriceEntities?.subtitle1Data?.text.isNullOrEmpty()
            it.updateState(
                item.isVisible,
                item.disabledText?.text ?: "",
                subtitle,
                outOfStockConfig?.itemSubtitle,
                outOfStockConfig?.inActiveColor
            )
            if (subtitle.isEmpty()) {
                it.alignCenterVertical()
                return false
            } else {
                it.alignTop(R.dimen.sushi_spacing_micro, R.dimen.size14)
            }
        }
        return true
    }

    /**
     * Turns the group's index-based callback into item-level events.
     */
    internal class CheckedChangeListener(private val items: ArrayList<ZMenuItem>,
                                         private val data: ChooseManyCustomisationData,
                                         private val checkedListener: MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>?)
        :
        SushiCheckableStripGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(
            group: SushiCheckableStripGroup, index: Int,
            isChecked: Boolean
        ) {
            // The index must be a valid position in items, since ArrayList indexing throws
            // otherwise.
            val item = items[index]
            // Selection state is read from the item at callback time, not taken from isChecked.
            val model = MenuCustomisationModel(
                item,
                data.zMenuGroup,
                data.currency,
                data.isCurrencySuffix,
                item.getIsSelected(), false
            )

            if (isChecked)
                checkedListener?.onItemChecked(model)
            else
                checkedListener?.onItemUnchecked(
                    model
                )
        }
    }
}
