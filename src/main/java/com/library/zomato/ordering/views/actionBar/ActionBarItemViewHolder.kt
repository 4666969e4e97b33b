/*
 * Caches what one action bar row needs in a RecyclerView: two dimension values, the inner layout
 * and separator found by id, and a nullable listener that is handed an ActionBarItemData.
 */
package com.library.zomato.ordering.views.actionBar

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.data.ActionBarItemData
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class ActionBarItemViewHolder(
    itemView: View,
    val listener: ActionItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * getDimension returns pixels as a Float and toInt() truncates, so 2.75 px becomes 2.
     */
    val spacing = itemView.context.resources.getDimension(R.dimen.sushi_spacing_femto).toInt()
    val textSize = itemView.context.resources.getDimension(R.dimen.sushi_textsize_040).toInt()
    val innerLayout: LinearLayout = itemView.findViewById(R.id.inner_linear_layout)
    val separator: NitroZSeparator = itemView.findViewById(R.id.separator)

    companion object

    interface ActionItemClickListener {
        fun onActionItemClicked(itemData: ActionBarItemData)
    }
}
