/*
 * Paints each attached RecyclerView child with the background colour its data provider gives for
 * that child's adapter position, on every decoration draw pass.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class BackgroundColorItemDecoration(dataProvider: BackgroundDecoration.DataProvider?) :
    BackgroundDecoration(dataProvider) {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (index in 0..childCount) {
            val view = parent.getChildAt(index) ?: continue
            val adapterPosition = parent.getChildAdapterPosition(view)
            // Children with no provider or a null colour keep the background they already have.
            dataProvider?.getBackgroundColor(adapterPosition)?.let {
                view.setBackgroundColor(it)
            }
        }
    }
}
