package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration that spaces items as the provider's spacing configuration says, in the same
 * way as [SpacingItemDecoration].
 */
class SpacingConfigItemDecoration(spacingProvider: SpacingItemDecoration.SpacingProvider?) : RecyclerView.ItemDecoration() {

    private val decoration = SpacingItemDecoration(spacingProvider)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        decoration.getItemOffsets(outRect, view, parent, state)
    }
}
