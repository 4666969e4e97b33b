/*
 * Holds one FAB list row and drives its expand and select behaviour. After the renderer stores the
 * item, updateSubItems reads isExpanded and subListItem to either fill the container with one
 * SubItemView per sub item or clear it. Clicks on the row or its icon go through handleClick,
 * which either flips isExpanded and rebuilds the sub items or reports a selection; every
 * SubItemView gets this holder's listener, so sub item clicks also reach onItemSelected.
 */
package com.library.zomato.ordering.fab

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FabListViewHolder(
    root: View,
    val listener: FabItemListener,
    val highlightedColor: Int,
    val normalColor: Int
) : RecyclerView.ViewHolder(root) {

    /**
     * Index is the adapter position for row events, but for SubItemView clicks it is the position
     * inside the parent's sub list.
     */
    interface FabItemListener {
        fun onItemSelected(item: MenuFab.FabListData, index: Int)
        fun onItemToggled(item: MenuFab.FabListData, index: Int, expanded: Boolean)
    }

    val titleView: ZTextView = root.findViewById(R.id.title)
    val subtitleView: ZTextView = root.findViewById(R.id.subtitle)
    val expandCollapseIcon: ZIconFontTextView = root.findViewById(R.id.expand_collapse_icon)
    val subItemsContainer: LinearLayout = root.findViewById(R.id.sub_items_container)

    /**
     * Set by the renderer on each bind; while it is null, clicks call no listener method.
     */
    var item: MenuFab.FabListData? = null

    init {
        ViewUtils.setRippleBackground(
            0f,
            ResourceUtils.getColor(R.color.color_transparent),
            ResourceUtils.getColor(R.color.grey_nitro_feedback),
            root
        )

        root.setOnClickListener {
            handleClick(true)
        }

        expandCollapseIcon.setOnClickListener {
            handleClick(true)
        }

        ViewUtils2.setBackgroundWithBorder(expandCollapseIcon, ResourceUtils.getColorFromAttr(R.attr.themeColor100), null, null)
    }

    /**
     * Both click paths pass true, so a row with more than one sub item only toggles and never
     * reports a selection; the toggle flips isExpanded, rebuilds the views, then sends the new
     * state with the current adapterPosition.
     */
    fun handleClick(canToggle: Boolean) {
        if (hasSubItems() && canToggle) {
            // Item has sub items: toggle them and report the new state
            item?.isExpanded = !(item?.isExpanded ?: true)
            updateSubItems()
            item?.let {
                listener.onItemToggled(it, adapterPosition, it.isExpanded)
            }
        } else {
            // Nothing to toggle: item selected, trigger listener
            item?.let {
                listener.onItemSelected(it, adapterPosition)
            }
        }
    }

    /**
     * Only lists of two or more entries count: a row with exactly one sub item acts as a plain
     * selectable row and hides the icon.
     */
    fun hasSubItems() = (item?.subListItem?.size ?: 0) > 1

    fun updateSubItems() {
        if (item?.isExpanded == true && hasSubItems()) {
            subItemsContainer.visibility = View.VISIBLE
            // Clearing before adding keeps repeated binds or toggles from stacking duplicate sub
            // item views; each sub item gets its list index as its reported position.
            subItemsContainer.removeAllViews()
            expandCollapseIcon.visibility = View.VISIBLE
            expandCollapseIcon.text = ResourceUtils.getString(R.string.icon_font_remove)
            item?.subListItem?.forEachIndexed { index, subItem ->
                val subItemView = SubItemView(
                    subItemsContainer.context,
                    listener = listener,
                    highlightedColor = highlightedColor,
                    normalColor = normalColor
                ).apply {
                    this.subItemData = subItem
                    this.position = index
                    this.titleView.text = subItem.title
                    this.subtitleView.text = this.subItemData?.subTitle
                    this.titleView.setTextViewType(24)
                    this.subtitleView.setTextViewType(24)
                    this.titleView.setTextColor(this.normalColor)
                    this.subtitleView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
                }
                subItemsContainer.addView(subItemView)
            }
        } else {
            subItemsContainer.visibility = View.GONE
            subItemsContainer.removeAllViews()
            if (hasSubItems()) {
                expandCollapseIcon.visibility = View.VISIBLE
                expandCollapseIcon.text = ResourceUtils.getString(R.string.icon_font_plus)
            } else {
                expandCollapseIcon.visibility = View.GONE
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
