/*
 * Builds each row in code as a new NitroOverlay, with the list's width and a height that wraps its
 * content. On bind, the item goes to the overlay's setItem. Every click the overlay reports
 * through its click interface becomes onRetryClicked on the renderer's listener; the clicked data
 * is ignored, and without a listener the click is dropped.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewRenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Shows a UniversalOverlayData (loader, shimmer or no-content state) as a full-width list row.
 * A tap on the no-content view's retry button goes to the listener.
 */
class OverlayVR @JvmOverloads constructor(
    private val listener: OverlayListener? = null
) : ViewRenderer<UniversalOverlayData, OverlayVR.OverlayViewHolder>(UniversalOverlayData::class.java) {

    interface OverlayListener {
        fun onRetryClicked()
    }

    /**
     * Keeps the overlay typed, so bindView reaches it without casting itemView.
     */
    class OverlayViewHolder(val overlay: NitroOverlay<UniversalOverlayData>) : RecyclerView.ViewHolder(overlay)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val overlay = NitroOverlay<UniversalOverlayData>(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            overlayClickInterface = object : BaseNitroOverlay.OverlayClickInterface<UniversalOverlayData> {
                override fun onOverlayClick(data: UniversalOverlayData?) {
                    listener?.onRetryClicked()
                }
            }
        }
        return OverlayViewHolder(overlay)
    }

    override fun bindView(item: UniversalOverlayData, holder: OverlayViewHolder?) {
        // Base bind first, then setItem moves the overlay to the state this item describes.
        super.bindView(item, holder)
        holder?.overlay?.setItem(item)
    }
}
