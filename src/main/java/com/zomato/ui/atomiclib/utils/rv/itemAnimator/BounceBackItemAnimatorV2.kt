package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/**
 * Fades added items in over 250 ms and removed items out, and cross-fades changed items. The
 * listener is told when an add or removal of a holder it accepts (canAnimate) has finished.
 */
class BounceBackItemAnimatorV2(
    val listener: Listener? = null,
) : ZBaseItemAnimator() {

    interface Listener {
        fun canAnimate(holder: RecyclerView.ViewHolder): Boolean
        fun onAddFinished()
        fun onRemoveFinished()
    }

    class ChangeInfo(
        val oldHolder: RecyclerView.ViewHolder,
        val newHolder: RecyclerView.ViewHolder,
    )

    class MoveInfo(
        val holder: RecyclerView.ViewHolder,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int,
    )

    /** Batches of moves posted by callers that run them with BounceBackMoveListener. */
    val movesList = ArrayList<ArrayList<MoveInfo>>()

    override fun getMoveDuration(holder: RecyclerView.ViewHolder): Long = 200L

    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animation = view.animate()
        animation.alpha(1f).setDuration(250L)
            .setListener(BounceBackAddListener(view, animation, holder, this)).start()
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animation = view.animate()
        animation.alpha(0f).setDuration(removeDuration)
            .setListener(BounceBackRemoveListener(view, animation, holder, this)).start()
    }

    /** The old view slides by the layout delta while fading out; the new one settles while fading in. */
    override fun animateChange(changeInfo: ZBaseItemAnimator.ChangeInfo) {
        val info = ChangeInfo(changeInfo.oldHolder, changeInfo.newHolder)
        val oldView = changeInfo.oldHolder.itemView
        val oldAnimation = oldView.animate().setDuration(changeDuration)
        changeAnimations.add(changeInfo.oldHolder)
        oldAnimation.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
            .translationY((changeInfo.toY - changeInfo.fromY).toFloat())
            .alpha(0f)
            .setListener(BounceBackChangeListener(this, info, oldAnimation, oldView)).start()

        val newView = changeInfo.newHolder.itemView
        val newAnimation = newView.animate()
        changeAnimations.add(changeInfo.newHolder)
        newAnimation.translationX(0f).translationY(0f).setDuration(changeDuration).alpha(1f)
            .setListener(BounceBackChangeNextListener(this, info, newAnimation, newView)).start()
    }
}
