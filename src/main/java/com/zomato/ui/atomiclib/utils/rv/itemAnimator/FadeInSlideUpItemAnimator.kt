/*
 * Fades each added row in while it slides up from half its own height to its place, taking
 * duration ms for the add, on top of the base animator's batching and reporting.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/**
 * Added items fade in while sliding up by half their height, over duration ms.
 */
class FadeInSlideUpItemAnimator(val duration: Long) : ZBaseItemAnimator() {

    init {
        addDuration = duration
    }

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
        // A row 200 px tall starts 100 px below its place.
        holder.itemView.translationY = holder.itemView.height / 2f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().alpha(1f).translationY(0f).setDuration(getAddDuration(holder))
            .setListener(AddListener(holder)).start()
    }

    override fun resetAfterAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f
        holder.itemView.translationY = 0f
    }
}
