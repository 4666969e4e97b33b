/*
 * A base item decoration that maps each child view back to its adapter item, so subclasses set
 * offsets per item type rather than per view.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter

abstract class SpacingDecoration : RecyclerView.ItemDecoration() {

    // Sets the offsets of the given adapter item into outRect.
    abstract fun applySpacing(item: RecyclerViewItem, outRect: Rect?, view: View?, parent: RecyclerView?)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes outRect, so any side a subclass leaves alone stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound report NO_POSITION. They keep zero offsets and are
        // never looked up in items.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        (parent.adapter as? RecyclerViewAdapter<*>)?.let {
            val data = it.items[position]
            // Every item must be a RecyclerViewItem, since any other type makes this cast throw.
            applySpacing(data as RecyclerViewItem, outRect, view, parent)
        }
    }
}
