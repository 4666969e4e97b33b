/*
 * Holds the views and callback for one quick-navigation strip row: it finds a title, a subtitle
 * and a right icon in the row layout once, and keeps the current QuickNavStripData in a mutable
 * field so that the callbacks can report it.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class QuickNavStripViewHolder(
    itemView: View,
    val listener: QuickNavListener,
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The host implements this interface to receive both section clicks and impressions of the
     * strip data.
     */
    interface QuickNavListener {
        fun onQuickNavSectionClicked(actionItemData: ActionItemData?)
        fun onQuickNavSectionImpression(quickNavStripData: QuickNavStripData?)
    }

    /**
     * This starts as null and is reassigned whenever the row shows new data.
     */
    var quickNavStripData: QuickNavStripData? = null
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val rightIconView: ZIconFontTextView = itemView.findViewById(R.id.right_icon)
}
