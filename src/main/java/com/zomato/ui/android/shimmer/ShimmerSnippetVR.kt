package com.zomato.ui.android.shimmer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Renders ShimmerCardData (the loading card of a list) in a NitroOverlay set to the card's overlay
 * data, which picks the shimmer layout. Worked out: ShimmerCardData is rendered by nothing else and
 * its doc names this use. Guess: [interaction] (the page's snippet interaction) is kept for the
 * callers' signature only; a shimmer card has no taps.
 */
class ShimmerSnippetVR(private val interaction: Any? = null) :
    ViewRenderer<ShimmerCardData, ShimmerSnippetVR.ShimmerViewHolder>(ShimmerCardData::class.java) {

    class ShimmerViewHolder(val overlay: NitroOverlay<NitroOverlayData>) : BaseViewHolder(overlay)

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val overlay = NitroOverlay<NitroOverlayData>(parent.context)
        overlay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ShimmerViewHolder(overlay)
    }

    override fun bindView(item: ShimmerCardData, holder: ShimmerViewHolder?) {
        super.bindView(item, holder)
        holder?.overlay?.setItem(item.overlayData)
    }
}
