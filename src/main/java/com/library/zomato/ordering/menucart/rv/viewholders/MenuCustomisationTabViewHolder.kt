/*
 * Looks up the tab's views once and attaches one click listener at creation. The listener is given
 * the holder, while tabData holds whichever tab was bound last.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.ZTriangle

/**
 * One tab of the customisation sheet; a tap hands the bound tab to the communicator.
 */
class MenuCustomisationTabViewHolder(
    itemView: View,
    val communicator: MenuCustomisationTabCommunicator
) : RecyclerView.ViewHolder(itemView) {

    interface MenuCustomisationTabCommunicator {
        /**
         * The tab passed in may be null.
         */
        fun onTabSelected(data: MenuCustomisationTabRvData?)
    }

    /**
     * Null until a tab is bound.
     */
    var tabData: MenuCustomisationTabRvData? = null
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val endIconView: ZIconFontTextView = itemView.findViewById(R.id.end_icon)
    val triangle: ZTriangle = itemView.findViewById(R.id.triangle)

    init {
        // Attached once, here, and given this holder instead of any bound tab.
        itemView.setOnClickListener(SwitchingClickListener(this, 3))
    }
}
