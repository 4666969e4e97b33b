/*
 * Shows a horizontally scrolling strip of staggered image-text columns. The init block wires a
 * horizontal RecyclerView to a StaggeredRvAdapter and to an anonymous ViewGenerator, which sizes
 * each tile to a fifth of the device width and offsets alternate tiles. setData then replaces the
 * adapter's columns and restores the scroll position. Tile taps go through ImageTextClickListener
 * to the Interaction passed in the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.getDeviceWidth
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3

class StaggeredRvType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyle), DataHolder<StaggeredRvDataType1> {
    interface Interaction {
        fun onStaggeredRvSnippetType1itemClicked(clickAction: ActionItemData?)
    }

    companion object {}

    private val sidePadding: Int = R.dimen.dimen_0.getDimensionPixelOffset(context)
    /**
     * Example: on a 1080 px wide device, tiles are 216 px wide.
     */
    val itemWidth: Int = context.getDeviceWidth() / 5

    private var recyclerView: RecyclerView? = null
    var prevDy: Int = 0

    init {
        val view = inflate(context, R.layout.item_horizontal_list, this)
        recyclerView = view.findViewById(R.id.recyclerView)

        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = StaggeredRvAdapter(context, object : ViewGenerator {
            override fun generateView(position: Int, universalRvData: UniversalRvData): ZImageTextSnippetType3? {
                if (universalRvData is ImageTextSnippetDataType3) {
                    val itemView = ZImageTextSnippetType3(
                        context,
                        interaction = ImageTextClickListener(this@StaggeredRvType1View, universalRvData))
                    itemView.layoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

                    // Odd indexes within a column are pushed right by three quarters of itemWidth
                    // (162 px when itemWidth is 216), which makes the zigzag. Even indexes get
                    // sidePadding on both sides.
                    if (position % 2 != 0) {
                        itemView.setMargins(
                            startMargin = (itemWidth * 0.75f).toInt(),
                            topMargin = R.dimen.sushi_spacing_page_side.getDimensionPixelOffset(context),
                            bottomMargin = R.dimen.sushi_spacing_page_side.getDimensionPixelOffset(context))
                    } else {
                        itemView.setMargins(sidePadding,
                            R.dimen.sushi_spacing_page_side.getDimensionPixelOffset(context),
                            sidePadding,
                            R.dimen.sushi_spacing_page_side.getDimensionPixelOffset(context))
                    }
                    itemView.setData(universalRvData)
                    return itemView
                }
                // Other item types yield no view, and the adapter skips them without touching the
                // cell's margin.
                return null
            }

            // The adapter applies this to the whole cell: -54 px for a 216 px itemWidth, so
            // neighbouring columns overlap.
            override fun getItemMargin(universalRvData: UniversalRvData): Int {
                return if (universalRvData is ImageTextSnippetDataType3) {
                    -(itemWidth * 0.25f).toInt()
                } else {
                    sidePadding
                }
            }
        })
    }

    /**
     * Keeps tile construction out of the adapter: the adapter asks for one view per item and for a
     * start margin for the cell.
     */
    interface ViewGenerator {
        fun generateView(position: Int, universalRvData: UniversalRvData): ZImageTextSnippetType3?

        fun getItemMargin(universalRvData: UniversalRvData): Int
    }

    override fun setData(data: StaggeredRvDataType1?) {
        data?.let {
            val linearLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
            // Read before the items are replaced, so the strip can stay where the user left it
            // when it is rebound.
            var prevPosition = linearLayoutManager?.findFirstVisibleItemPosition()

            val listItems = data.listItems
            if (listItems != null) {
                val adapter = recyclerView?.adapter as? StaggeredRvAdapter
                adapter?.clearItems()
                adapter?.addItemsToEnd(listItems)
            }

            // Position 0 and RecyclerView.NO_POSITION (-1, when nothing is laid out) both count as
            // no saved position, so the data's scrollToPos is used instead.
            if (prevPosition != null && prevPosition <= 0) prevPosition = null
            if (prevPosition != null && recyclerView != null) {
                recyclerView?.scrollToPosition(prevPosition.toInt())
            } else {
                data.scrollToPos?.let { recyclerView?.scrollToPosition(it) }
            }
        }
    }
}
