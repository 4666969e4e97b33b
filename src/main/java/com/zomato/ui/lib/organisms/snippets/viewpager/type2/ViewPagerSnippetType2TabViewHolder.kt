/*
 * Hosts one tab of a type 2 view pager snippet as a horizontal, content-width RecyclerView of
 * items, filled through a UniversalAdapter that has a single ViewPagerSnippetType2ItemRenderer.
 * The holder implements ViewPagerSnippetType2View2.ItemIdProvider and passes itself to that
 * renderer, so item callbacks come back here. tabData is assigned from outside and is read on
 * every getTabId and bindItem call. When an item is chosen, TabInteraction hears of it first, and
 * then every item is sent a SelectedItemPayload. ItemSpacingDecoration spaces the items.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class ViewPagerSnippetType2TabViewHolder(
    itemView: View,
    val tabInteraction: TabInteraction?,
    type: Int
) : RecyclerView.ViewHolder(itemView), ViewPagerSnippetType2View2.ItemIdProvider {

    val adapter: UniversalAdapter
    var tabData: ViewPagerSnippetType2TabData? = null

    init {
        adapter = UniversalAdapter(
            mutableListOf(
                ViewPagerSnippetType2ItemRenderer(this, type)
            )
        )

        // The inflated layout must hold R.id.recycler_view with layout params already attached.
        // Its width becomes WRAP_CONTENT so the row is only as wide as its items, and the params
        // are reassigned so that the change triggers a new layout.
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_view)
        (recyclerView.layoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }.also {
            recyclerView.layoutParams = it
        }
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemSpacingDecoration(itemView))
    }

    /**
     * The tab's own id goes through orEmptyString, is mapped by TabInteraction.resolveTabId, and
     * the result goes through orEmptyString again, which also covers a null tabInteraction.
     */
    override fun getTabId(): String = ListUtils2.orEmptyString(tabInteraction?.resolveTabId(ListUtils2.orEmptyString(tabData?.id)))

    override val colorConfiguration: ViewPagerSnippetType2ColorConfigurationData?
        get() = tabInteraction?.colorConfiguration

    /**
     * Reached from an item tap. The host is told first, with this tab's unresolved id, before any
     * item repaints.
     */
    override fun bindItem(itemData: ViewPagerSnippetType2ItemData) {
        tabInteraction?.onItemBound(itemData, tabData?.id)
        val payload = SelectedItemPayload(ListUtils2.orEmptyString(itemData.id))
        // every item gets the payload so it can refresh its selection state
        adapter.items.forEachIndexed { index, _ -> adapter.notifyItemChanged(index, payload) }
    }

    /**
     * Callbacks from the host: id mapping, shared colors, and notices that an item was chosen.
     */
    interface TabInteraction {
        fun resolveTabId(id: String): String
        val colorConfiguration: ViewPagerSnippetType2ColorConfigurationData?
        fun onItemBound(itemData: ViewPagerSnippetType2ItemData, tabId: String?)
    }

    class ItemSpacingDecoration(private val itemView: View) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // This is resolved again on every call, once for each child that is laid out.
            val paddingPx = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, itemView.context)

            //set the item offsets according to the position
            when {
                //if first item, set the paddingPx as left
                position == 0 -> {
                    outRect.top = paddingPx
                    outRect.left = paddingPx
                    outRect.bottom = paddingPx
                    outRect.right = paddingPx / 2
                }

                // The last item mirrors the first, with half padding on the left and full padding
                // on the right. A single item matches the position 0 branch, so its right side
                // gets only half.
                parent.adapter?.let { position == it.itemCount - 1 } == true -> {
                    outRect.top = paddingPx
                    outRect.left = paddingPx / 2
                    outRect.bottom = paddingPx
                    outRect.right = paddingPx
                }

                else -> {
                    // Middle items get half padding on each side, so two neighbours leave a full
                    // gap between them. For example, a paddingPx of 16 gives 8 + 8 = 16, which
                    // equals the outer edges.
                    outRect.top = paddingPx
                    outRect.left = paddingPx / 2
                    outRect.bottom = paddingPx
                    outRect.right = paddingPx / 2
                }
            }
        }
    }
}
