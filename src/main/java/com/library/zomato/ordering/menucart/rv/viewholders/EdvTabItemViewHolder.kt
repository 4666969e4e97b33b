/*
 * Holds the views of one tab item and reports a tap anywhere on the row to the listener, passing
 * the holder's adapter position and its current selected flag. This holder never changes selected
 * itself, so whoever binds it must keep that flag current.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.ZTriangle

class EdvTabItemViewHolder(itemView: View, val listener: EdvTabItemListener?) : RecyclerView.ViewHolder(itemView) {
    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val tickIcon: ZIconFontTextView = itemView.findViewById(R.id.tick)
    val triangleView: ZTriangle = itemView.findViewById(R.id.triangle_view)
    val backgroundView: View = itemView.findViewById(R.id.background_view)

    var selected = false

    init {
        itemView.setOnClickListener {
            listener?.onSelectionChanged(adapterPosition, selected)
        }
    }

    interface EdvTabItemListener {
        fun onSelectionChanged(position: Int, tabSelected: Boolean)
    }
}
