/*
 * Keeps an indicator's view, a mutable slot for the data bound to it, and an optional
 * IndicatorClickListener that takes such data.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PagerIndicatorViewHolder(
    itemView: View,
    val listener: IndicatorClickListener? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until a binder assigns it.
     */
    var indicatorData: ZImageViewSnippetTypeData? = null

    interface IndicatorClickListener {
        fun onIndicatorClicked(data: ZImageViewSnippetTypeData?)
    }
}
