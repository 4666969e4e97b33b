/*
 * Shows snippets in a horizontal grid rail inside a FrameLayout, through a UniversalAdapter built
 * from the renderer list given to the constructor. setData clears the adapter, flattens any
 * HorizontalRvData into its own items, appends the rest, then posts a pass that equalizes child
 * heights. The companion runPendingUpdate repeats that pass for a caller holding the view.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type13

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.RibbonItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ZInfoRailType13 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var list: List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>? = null
) : FrameLayout(ctx, set, defStyleAttr), DataHolder<ZInfoRailType13Data> {

    /**
     * Built on first use from list; with a null list there is no adapter, so setData adds nothing
     * and the rail stays empty.
     */
    private val adapter by lazy {
        list?.let {
            UniversalAdapter(it)
        }
    }

    /**
     * Initialized after the constructor's list and before init, so the lazy adapter is resolved as
     * soon as the view is created.
     */
    val recyclerView = ZTouchInterceptRecyclerView(context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        adapter = this@ZInfoRailType13.adapter
        layoutManager = SpanLayoutConfigGridLayoutManager(context, orientation = RecyclerView.HORIZONTAL)
        addItemDecoration(RibbonItemDecoration(context))
    }

    init {
        addView(recyclerView)
    }

    override fun setData(data: ZInfoRailType13Data?) {
        data ?: return
        recyclerView.removeAllViews()
        adapter?.clearItems()
        data.snippets?.forEach {
            // A horizontal list's items are inserted individually, so nested horizontal lists
            // become cards of this one rail rather than a rail inside a rail.
            if (it is HorizontalRvData) {
                it.horizontalListItems?.let { list ->
                    adapter?.addItemsToEnd(list)
                }
            } else {
                adapter?.addItemToEnd(it)
            }
        }
        // Give every visible child the height of the tallest one
        post {
            // Example: children 120, 180 and 150 px tall all end up 180 px; reassigning each
            // layoutParams requests a new layout with that fixed height.
            var maxHeight = 0
            (0 until recyclerView.childCount).forEach { index ->
                maxHeight =
                    recyclerView.getChildAt(index).height.coerceAtLeast(maxHeight)
            }

            (0 until recyclerView.childCount).forEach { index ->
                with(recyclerView.getChildAt(index).layoutParams) {
                    height = maxHeight
                    recyclerView.getChildAt(index).layoutParams = this
                }
            }
        }
    }

    companion object {
        /** The block setData posts: gives every laid-out child the height of the tallest one. */
        @JvmStatic
        fun runPendingUpdate(view: ZInfoRailType13) {
            with(view) {
                // Same two passes as the posted block in setData, but run at once when called.
                var maxHeight = 0
                (0 until recyclerView.childCount).forEach { index ->
                    maxHeight =
                        recyclerView.getChildAt(index).height.coerceAtLeast(maxHeight)
                }

                (0 until recyclerView.childCount).forEach { index ->
                    with(recyclerView.getChildAt(index).layoutParams) {
                        height = maxHeight
                        recyclerView.getChildAt(index).layoutParams = this
                    }
                }
            }
        }
    }
}
