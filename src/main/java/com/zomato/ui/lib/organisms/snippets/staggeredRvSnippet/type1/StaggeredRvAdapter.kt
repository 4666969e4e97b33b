/*
 * Supplies the horizontal strip's cells. Each cell is a vertical LinearLayout that is filled on
 * bind with views the ViewGenerator builds from one inner list of items. The item count is
 * effectively unbounded, and each bound position maps back to a column by modulo, so the strip
 * repeats its columns endlessly.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class StaggeredRvAdapter(
    val context: Context,
    private val viewGenerator: StaggeredRvType1View.ViewGenerator
) : HelperAdapter<List<UniversalRvData>, RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView)

    // endless scrolling: positions wrap around the item list
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Integer.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        val viewGroup = viewholder.itemView as? LinearLayout
        // Cells are recycled, so the views from the previous column are cleared first.
        viewGroup?.removeAllViews()
        // Positions wrap: with 3 columns, position 7 binds 7 % 3 = 1, the second column.
        val items = items[position % items.size] as List<UniversalRvData>

        items.forEachIndexed { index, universalRvData ->
            // get the new view from the view generator
            val viewToAdd = viewGenerator.generateView(index, universalRvData)
            if (viewToAdd != null) {

                // Each generated view sets the cell's start margin again, so the last one decides
                // it. For image-text items that margin is minus a quarter of itemWidth, so the
                // column overlaps the previous one.
                viewGroup.setMargins(
                    startMargin = viewGenerator.getItemMargin(universalRvData),
                )

                if (viewGroup != null) {
                    viewGroup.addView(viewToAdd)
                }
            }
        }
    }
}
