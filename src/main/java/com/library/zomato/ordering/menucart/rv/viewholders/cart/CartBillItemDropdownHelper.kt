/*
 * Renders the nested snippet list of a bill item as real child views inside a LinearLayout, and
 * rotates an arrow icon to match the expanded state. toggleDropdown flips dropdownData.isExpanded
 * and then calls bindDropdown. When the item is expanded, bindDropdown rebuilds the container from
 * scratch, reusing ViewHolders through findFreeViewHolder and registerViewHolder. The per-class
 * cache is state shared across rebinds: each rebuild first marks every cached holder free, and
 * then marks each holder it uses as busy. Because of this, two snippets of the same type never
 * share one view. The companion functions send expand and collapse analytics events that carry a
 * comma-joined list of the child bill item types.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.data.cart.BaseCartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.cart.RemoveBottomPaddingProvider
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartBillItemVR
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRemovableBillItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartRemovableBillItemWithPopupRenderer
import com.library.zomato.ordering.menucart.rv.renderers.cart.ClickableBillItemVR
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Helper that renders a bill item's dropdown snippet list inside [dropdownContainer] and rotates
 * [dropdownIcon] according to the expanded state.
 *
 * Child ViewHolders are created through the cart renderers and kept per class name in
 * [viewHoldersByClassName]; a cached one is reused only while it is not marked as in use.
 */
class CartBillItemDropdownHelper(
    private val dropdownIcon: ZIconFontTextView,
    private val dropdownContainer: LinearLayout,
    private val listener: CartBillItemViewHolder.CartBillItemInteraction?,
) {
    /**
     * The icon rotation in degrees: 0 means collapsed and 180 means expanded.
     */
    private val expandedRotation = 180f
    private val animationDuration = 200L
    /**
     * This is the multiplier applied in the value returned by the expand and collapse lambdas. For
     * example, 120 at a density of 2.0 gives 60, which times 3 is 180.
     */
    private val spacingUnit = 3L

    /**
     * Maps a ViewHolder class name to a map of holder instances and their in-use flags. Nothing in
     * this class removes entries, so each inner map keeps every holder it has ever created.
     */
    var viewHoldersByClassName = HashMap<String, HashMap<Any, Boolean>>()

    /**
     * Returns the first cached holder of this class not marked in use, or null if none. Holders
     * are marked true when registered and marked free again each time the expanded container is
     * rebuilt.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findFreeViewHolder(className: String): Any? {
        // An unknown class name yields an empty map, so the method returns null and the caller
        // creates a new holder.
        val viewHolders: HashMap<Any, Boolean> = viewHoldersByClassName[className] ?: hashMapOf()
        for ((key, value) in viewHolders) {
            // HashMap iteration order is unspecified, so the choice among several free holders is
            // not fixed.
            if (value) continue
            return key
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerViewHolder(viewHolder: RecyclerView.ViewHolder, className: String) {
        // Putting true marks the holder busy for the current rebuild. For a reused holder, this
        // just overwrites its false flag.
        val viewHolders: HashMap<Any, Boolean> = viewHoldersByClassName[className] ?: hashMapOf()
        viewHolders.put(viewHolder, true)
        // Storing the map back is needed when it was freshly created above. Otherwise the new
        // holder would never be cached.
        viewHoldersByClassName[className] = viewHolders
    }

    /**
     * Flips the item's expanded state and rebinds with animation. Does nothing for a null item;
     * an item without dropdownData stays collapsed.
     */
    fun toggleDropdown(data: CartBillItemData?) {
        data ?: return
        // A null isExpanded counts as collapsed, so the first toggle expands: null != true
        // evaluates to true.
        data.dropdownData?.let { it.isExpanded = it.isExpanded != true }
        // A user toggle is animated and does send tracking.
        bindDropdown(data, true, false)
    }

    /**
     * @param animate when true, the icon rotation and the container expand/collapse are animated;
     *   otherwise they are applied in place.
     */
    @Suppress("NestedBlockDepth")
    fun bindDropdown(
        data: CartBillItemData,
        animate: Boolean,
        // When true, the expand/collapse analytics events are not sent.
        suppressTracking: Boolean,
    ) {
        // The dropdown icon is shown only when this list is non-empty; a null or empty list
        // collapses everything, whatever isExpanded says.
        val snippets = data.dropdownSnippetList
        val isNonEmptyDropdownSnippets = !snippets.isNullOrEmpty()
        val isExpanded = data.dropdownData?.isExpanded == true

        if (isNonEmptyDropdownSnippets) {
            dropdownIcon.visibility = View.VISIBLE
            if (isExpanded) {
                if (animate) {
                    dropdownIcon.animate().rotation(expandedRotation).setDuration(animationDuration).start()
                } else {
                    dropdownIcon.rotation = expandedRotation
                }
                if (!suppressTracking) {
                    // Passing false sends "0" as the passedFromAdapter field of the event.
                    trackSectionExpanded(data, false)
                }
                // The container is cleared and every cached holder of every class is freed before
                // the rebuild. Without the reset, findFreeViewHolder would find nothing free, and
                // each rebind would create and cache new holders.
                dropdownContainer.removeAllViews()
                viewHoldersByClassName.values.forEach { holders ->
                    for (entry in holders.entries) entry.setValue(false)
                }

                // With no listener, nothing is rendered: the container is hidden, although the
                // icon still shows the expanded rotation.
                if (listener == null) {
                    dropdownContainer.visibility = View.GONE
                } else {
                    // Find index for last bill item
                    // Examples: for [D,D,D,D]: lastBillItemIndex=-1; for [D,B1,D,B2]: lastBillItemIndex=3
                    val lastBillItemIndex = snippets?.indexOfLast {
                        it is CartBillItemData || it is CartRemovableBillItemData || it is CartClickableBillItemData
                    } ?: -1
                    snippets?.forEachIndexed { index, item ->
                        // set the removeBottomPadding flag for the dropdown snippets
                        (item as? RemoveBottomPaddingProvider)?.removeBottomPadding = index == lastBillItemIndex
                        // Each supported snippet type gets its own holder class and cache key. Any
                        // other type yields null and is skipped.
                        val childView: View? = when (item) {
                            is CartBillItemData -> {
                                // showDash is set on the child data before bind, so the bound row
                                // reads it.
                                item.showDash = true
                                val className = CartBillItemViewHolder::class.java.name
                                // A free cached holder of this class is reused; if there is none,
                                // the renderer inflates a new one against dropdownContainer.
                                val vh = (findFreeViewHolder(className) as? CartBillItemViewHolder)
                                    ?: CartBillItemVR(null).createViewHolder(dropdownContainer)
                                // The holder is marked busy right away, so a later snippet of the
                                // same type in this pass gets a different holder.
                                registerViewHolder(vh, className)
                                vh.bind(item)
                                vh.itemView
                            }
                            is CartClickableBillItemData -> {
                                if (listener != null) {
                                    item.showDash = true
                                    val className = CartClickableBillItemViewHolder::class.java.name
                                    val vh = (findFreeViewHolder(className) as? CartClickableBillItemViewHolder)
                                        ?: ClickableBillItemVR(listener).createViewHolder(dropdownContainer)
                                    registerViewHolder(vh, className)
                                    vh.bind(item)
                                    vh.itemView
                                } else null
                            }
                            is CartRemovableBillItemData -> {
                                if (listener != null) {
                                    item.showDash = true
                                    val className = CartRemovableBillItemViewHolder::class.java.name
                                    val vh = (findFreeViewHolder(className) as? CartRemovableBillItemViewHolder)
                                        ?: CartRemovableBillItemRenderer(listener).createViewHolder(dropdownContainer)
                                    registerViewHolder(vh, className)
                                    vh.bind(item)
                                    vh.itemView
                                } else null
                            }
                            is CartRemovableBillItemWithPopupData -> {
                                if (listener != null) {
                                    item.showDash = true
                                    val className = CartRemovableBillItemPopupViewHolder::class.java.name
                                    val vh = (findFreeViewHolder(className) as? CartRemovableBillItemPopupViewHolder)
                                        ?: CartRemovableBillItemWithPopupRenderer(listener).createViewHolder(dropdownContainer)
                                    registerViewHolder(vh, className)
                                    vh.bind(item)
                                    vh.itemView
                                } else null
                            }
                            else -> null
                        }
                        if (childView != null) {
                            // Detach from any previous parent before attaching to the container.
                            (childView.parent as? ViewGroup)?.removeView(childView)
                            dropdownContainer.addView(childView)
                        }
                    }
                    dropdownContainer.visibility = View.VISIBLE
                    if (animate) {
                        // The lambda converts the value it receives by the screen density and
                        // scales it by spacingUnit. For example, a value of 300 at a density of
                        // 3.0 returns 300.
                        UiViewUtils.animateExpand(dropdownContainer) {
                            (it / dropdownContainer.resources.displayMetrics.density).toLong() * spacingUnit
                        }
                    }
                }
            } else {
                if (animate) {
                    dropdownIcon.animate().rotation(0f).setDuration(animationDuration).start()
                } else {
                    dropdownIcon.rotation = 0f
                }
                if (!suppressTracking) {
                    trackSectionCollapsed(data, false)
                }
                if (animate) {
                    // The collapse animation leaves removing the views to UiViewUtils. The child
                    // views stay attached until the next expanded rebind clears them.
                    UiViewUtils.animateCollapse(dropdownContainer) {
                        (it / dropdownContainer.resources.displayMetrics.density).toLong() * spacingUnit
                    }
                } else {
                    // Without animation, the children are dropped at once. Their holders stay
                    // cached and are freed on the next expanded rebind.
                    dropdownContainer.removeAllViews()
                    dropdownContainer.visibility = View.GONE
                }
            }
        } else {
            dropdownIcon.visibility = View.GONE
            dropdownContainer.removeAllViews()
            dropdownContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Sends the event name, the item's billItemType, the joined child types, resId (or "" when
         * it is null), and "1" or "0" for passedFromAdapter.
         */
        fun trackSectionExpanded(data: CartBillItemData, passedFromAdapter: Boolean) {
            AnalyticsTracker.trackEvent(
                "CartBillingSectionExpanded", data.billItemType, joinBillItemTypes(data), data.resId ?: "", if (passedFromAdapter) "1" else "0",
            )
        }

        fun trackSectionCollapsed(data: CartBillItemData, passedFromAdapter: Boolean) {
            AnalyticsTracker.trackEvent(
                "CartBillingSectionCollapsed", data.billItemType, joinBillItemTypes(data), data.resId ?: "", if (passedFromAdapter) "1" else "0",
            )
        }

        /**
         * Example: for children with types [A, a non-bill snippet, C], the result is "A,,C". A
         * non-bill snippet adds an empty slot, and a null or empty list gives "".
         */
        private fun joinBillItemTypes(data: CartBillItemData): String {
            var listTypes = ""
            data.dropdownSnippetList?.forEachIndexed { index, it ->
                listTypes = listTypes + ((it as? BaseCartBillItemData)?.billItemType ?: "")
                // A comma follows every element except the last, judged by the index against the
                // list size.
                if (index < (data.dropdownSnippetList?.size ?: 0) - 1) listTypes = "$listTypes,"
            }
            return listTypes
        }
    }
}
