/*
 * Fades items in on add and out on remove, with each remove fade delayed in proportion to the
 * item's old position. animateChange is empty. Add and move durations fall back to 1000 ms when
 * InitModel leaves them null.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class ZFadeSlideRightDecelerateItemAnimator(
    val initModel: InitModel? = null
) : ZBaseItemAnimator() {
    /**
     * Serializable set of optional durations; a null value keeps the fallback used at its call
     * site.
     */
    data class InitModel(
        val addDuration: Long? = null,
        val removeDuration: Long? = null,
        val moveDuration: Long? = null
    ) : Serializable

    override fun getMoveDuration(holder: RecyclerView.ViewHolder): Long = initModel?.moveDuration ?: 1000L

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        // Starting invisible gives animateAdd's fade to 1 something to reveal.
        holder.itemView.alpha = 0f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            alpha(1f)
            duration = initModel?.addDuration ?: 1000L
            interpolator = DecelerateInterpolator()
            setListener(AddListener(holder))
            start()
        }
    }

    override fun resetAfterAdd(holder: RecyclerView.ViewHolder) {}

    override fun animateChange(changeInfo: ChangeInfo) {}

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().apply {
            alpha(0f)
            duration = initModel?.removeDuration ?: removeDuration
            interpolator = interpolator
            setListener(RemoveListener(holder))
            // Items further down the list start fading out later
            startDelay = Math.abs((holder.oldPosition * removeDuration) / 4)
            start()
        }
    }
}
