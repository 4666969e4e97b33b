/*
 * Load-more footer row for a UniversalAdapter, built around a BaseNitroOverlay that fills the
 * row's width. showLoading, showError and resetState each change the overlay's state in place.
 * Loading and error set overlayType, error also installs a click handler bound to this holder, and
 * reset replaces the overlay's item with a fresh NitroOverlayData.
 */
package com.zomato.android.zcommons.recyclerview

import android.content.Context
import android.view.ViewGroup

import com.application.zomato.collections.v14.views.NitroOverlayDispatcher
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class RecyclerViewHolder(
    context: Context,
    val provider: UniversalAdapter.LoadMoreProvider
) : LoadMoreViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {

    val overlay: BaseNitroOverlay<NitroOverlayData>

    init {
        // The overlay passed to the superclass becomes itemView, so this cast recovers it with its
        // full type. The layout params make it span the parent's width and wrap its own height.
        this.overlay = (itemView as BaseNitroOverlay<NitroOverlayData>).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun showLoading(loadMoreExtras: Any?) {
        overlay.overlayType = 2
    }

    override fun resetState() {
        overlay.setItem(
            NitroOverlayData().apply {
                sizeType = 3
                progressBarType = DEFAULT_TYPE
            }
        )
    }

    override fun showError(loadMoreExtras: Any?, errorTitle: String?) {
        overlay.overlayType = 1
        overlay.setOverlayClickInterface(NitroOverlayDispatcher(this, 2))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
