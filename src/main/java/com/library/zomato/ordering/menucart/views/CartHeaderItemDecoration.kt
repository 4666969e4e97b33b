/*
 * Measures the first visible cart header or location row during drawing and reports its height to
 * a HeightListener. onDrawOver measures the row once and caches height and width, so later draws
 * just report the cached height. If the row is not laid out yet, a one-shot layout listener
 * measures it after layout.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class CartHeaderItemDecoration(val listener: HeightListener) : RecyclerView.ItemDecoration() {

    interface HeightListener {
        fun onHeightChanged(height: Int)
    }

    var height: Int = 0
    var width: Int = 0
    val decoratedClasses: List<Class<out Any>> = listOf(CartHeaderData::class.java, CartLocationData::class.java)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the topmost attached child is checked; an empty list or a position of -1 (no
        // adapter position) exits without reporting.
        val view = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) return
        val data = (parent.adapter as? UniversalAdapter)?.getItemOrNull(position) ?: return
        // Compares exact runtime classes, so subclasses of the two listed types are not decorated.
        val isSupported = decoratedClasses.contains(data.javaClass)
        if (isSupported.not()) return
        // Once either dimension is cached, the cached height is reported on every draw, even if
        // the row has resized since.
        if (height > 0 || width > 0) {
            listener.onHeightChanged(height)
        } else {
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                height = view.height
                width = view.width
                listener.onHeightChanged(height)
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so each registration reports once.
                        view.removeOnLayoutChangeListener(this)
                        height = view.height
                        width = view.width
                        listener.onHeightChanged(height)
                    }
                })
            }
        }
    }
}
