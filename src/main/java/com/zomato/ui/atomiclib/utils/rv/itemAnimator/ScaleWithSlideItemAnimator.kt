/*
 * Animates RecyclerView items being added, changed and removed, picking an effect per item from
 * the SlideAnimationCallback and an optional TargetView rectangle. animateAdd and animateRemove
 * each choose one branch (horizontal-list fade, card-stack slide with optional scaling, or plain
 * fade), then add shared timing, and fall back to a basic alpha animation when no branch applies.
 * Every animation registers a listener that resets the view and reports completion through the
 * base class bookkeeping (dispatchAnimationFinished, the add/change/remove holder lists,
 * dispatchFinishedWhenDone). The callback is told when add and remove animations start, when adds
 * finish and when either is cancelled.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

import java.io.Serializable

/**
 * duration drives the chosen add and remove branches; the fallback paths use the base addDuration
 * and removeDuration instead. targetView, when set, gives the rectangle that sliding cards scale
 * from on add and toward on remove.
 */
class ScaleWithSlideItemAnimator constructor(
    val duration: Long = 300,
    val targetView: TargetView? = null,
    val callback: SlideAnimationCallback
) : ZBaseItemAnimator() {

    override fun preAnimateAdd(holder: RecyclerView.ViewHolder) {
        // Items start invisible so nothing flashes before animateAdd runs; resetAlpha restores
        // full opacity.
        holder.itemView.alpha = 0f
    }

    override fun resetAlpha(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        var viewPropertyAnimator: ViewPropertyAnimator? = null
        // The horizontal-list check comes before shouldSlide here, while animateRemove checks
        // shouldSlide first, so such a holder can fade in yet slide out.
        if (holder is HorizontalListViewHolder) {
            // For horizontal list view holder, let's do a simple animation.
            view.alpha = 0f

            viewPropertyAnimator = view.animate().apply {
                alpha(1f)
                duration = this@ScaleWithSlideItemAnimator.duration
            }
        } else if (callback.shouldSlide(view)) {
            view.apply {
                // Start a cardStack animation.
                alpha = 0.1f
                // Starts the card 80% of its width off to the left, e.g. width 500 gives
                // translationX -400, then slides it back to 0.
                translationX = -0.8f * width.toFloat()
            }
            viewPropertyAnimator = view.animate().apply {
                alpha(1f)
                translationX(0f)

                targetView?.rect?.let { targetRect ->
                    targetRect.takeIf { it.top >= 0 && it.bottom > 0 }?.let {
                        // With the default visibleCards of 2.1, the card starts at about 0.476 of
                        // its width; pivotX 0 keeps its left edge fixed while it grows.
                        val scaleX = 1 / targetView.visibleCards
                        // Starts the card at the target's height, e.g. a 200px-tall rect on a
                        // 400px view gives 0.5, then grows to 1.
                        val scaleY = (targetRect.bottom - targetRect.top).toFloat() / view.height
                        view.pivotX = 0f
                        view.scaleX = scaleX
                        view.scaleY = scaleY

                        scaleX(1f)
                        scaleY(1f)
                    }
                }
            }
        } else if (callback.shouldFade(view)) {
            view.alpha = 0f
            viewPropertyAnimator = view.animate().apply {
                alpha(1f)
                // Fades run at half the configured duration, e.g. 300 becomes 150 ms.
                duration = this@ScaleWithSlideItemAnimator.duration / 2
            }
        }

        // Any chosen branch gets a 100 ms delay and accelerate-decelerate easing; with no branch
        // chosen, the fallback fades in over addDuration with neither.
        viewPropertyAnimator?.apply {
            startDelay = 100
            interpolator = AccelerateDecelerateInterpolator()
        } ?: run {
            viewPropertyAnimator = view.animate().alpha(1f).setDuration(addDuration)
        }

        viewPropertyAnimator?.setListener(object : AnimatorListenerAdapter() {
            // The holder is removed from addAnimations before dispatchFinishedWhenDone so that
            // call sees the updated list; onAddFinished is called last.
            override fun onAnimationEnd(animator: Animator) {
                clearView(view)
                dispatchAnimationFinished(holder)
                addAnimations.remove(holder)
                dispatchFinishedWhenDone()
                callback.onAddFinished(holder)
            }

            // Cancellation only resets the view and informs the callback; it does not dispatch
            // finish or touch addAnimations.
            override fun onAnimationCancel(animation: Animator) {
                clearView(view)
                callback.onAnimationCancelled(holder)
            }

            override fun onAnimationStart(animation: Animator) {
                callback.onAddStarted(holder)
            }
        })?.start()
    }

    override fun animateChange(changeInfo: ItemChange) {
        var oldView: View? = null
        var oldHolder: RecyclerView.ViewHolder? = null
        var newView: View? = null
        var newHolder: RecyclerView.ViewHolder? = null

        // Either holder may be null, so each side is animated only when present.
        changeInfo.oldHolder?.let {
            oldHolder = it
            oldView = it.itemView
        }

        changeInfo.newHolder?.let {
            newHolder = it
            newView = it.itemView
        }

        oldView?.let {
            val view: View = it
            val oldViewAnim = it.animate()
                .setDuration(changeDuration)

            oldHolder?.let { changeAnimations.add(it) }

            // The old view moves by the position delta, e.g. fromX 0 and toX 120 shift it 120px
            // right, while fading out over changeDuration.
            oldViewAnim.translationX(((changeInfo.toX - changeInfo.fromX).toFloat()))
                .translationY(((changeInfo.toY - changeInfo.fromY).toFloat()))
                .alpha(0f)
                .setListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        clearView(view)
                    }

                    // Resets alpha and translation so a recycled view is not left faded or offset,
                    // then removes the holder from changeAnimations.
                    override fun onAnimationEnd(animator: Animator) {
                        oldViewAnim.setListener(null)
                        view.alpha = 1f
                        view.translationX = 0f
                        view.translationY = 0f
                        dispatchAnimationFinished(changeInfo.oldHolder)
                        changeAnimations.remove(changeInfo.oldHolder)
                        dispatchFinishedWhenDone()
                    }
                }).start()
        }

        newView?.let {
            val view: View = it
            // The new view animates toward no translation and full opacity; its listener clears
            // itself and resets the same properties on end.
            val newViewAnimation = it.animate()
            newHolder?.let { changedHolder -> changeAnimations.add(changedHolder) }

            newViewAnimation.setListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    clearView(view)
                }

                override fun onAnimationEnd(animator: Animator) {
                    newViewAnimation.setListener(null)
                    view.apply {
                        alpha = 1f
                        translationX = 0f
                        translationY = 0f
                    }
                    dispatchAnimationFinished(changeInfo.newHolder)
                    changeAnimations.remove(changeInfo.newHolder)
                    dispatchFinishedWhenDone()
                }
            }).translationX(0f)
                .translationY(0f)
                .setDuration(changeDuration)
                .alpha(1f)
                .start()
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        var viewPropertyAnimator: ViewPropertyAnimator? = null
        if (callback.shouldSlide(view)) {
            view.apply {
                // Start a cardStack animation.
                alpha = 1f
                translationY = 0f
                translationX = 0f
                // Raised translationZ lets the leaving card draw above its siblings while it
                // shrinks toward the target.
                translationZ = 10f
            }
            viewPropertyAnimator = view.animate().apply {
                alpha(0f)
                targetView?.rect?.let { targetRect ->
                    targetRect.takeIf {
                        it.top >= 0 && it.bottom > 0 && it.right > 0
                    }?.let {
                        // Width ratio of target to view less the loose spacing, e.g. target 300px,
                        // view 1000px, spacing 40px gives 300/960 ≈ 0.31.
                        val scaleX: Float =
                            (targetRect.right - targetRect.left).toFloat() / (view.width - dimenToPixels(
                                R.dimen.sushi_spacing_loose, view.context
                            ))

                        val scaleY: Float =
                            (targetRect.bottom - targetRect.top).toFloat() / view.height
                        // The pivot at the top-left corner makes the card shrink toward that
                        // corner, matching the translation to the target's top.
                        view.pivotX = 0f
                        view.pivotY = 0f
                        view.scaleX = 1f
                        view.scaleY = 1f
                        scaleX(scaleX)
                        scaleY(scaleY)
                        // Moves left by 90% of the target width, offset right by the mini spacing.
                        translationX((dimenToPixels(R.dimen.sushi_spacing_mini, view.context) + (-0.9f * (targetRect.right - targetRect.left))).toFloat())
                        translationY(targetRect.top.toFloat())
                        // The 400 ms delay applies only when the target rect passes the check
                        // above.
                        startDelay = 400
                    }
                }
            }
        } else if (holder is HorizontalListViewHolder) {
            // For horizontal list view holder, let's do a simple animation.
            view.alpha = 1f

            viewPropertyAnimator = view.animate().apply {
                alpha(0f)
                startDelay = 200
            }
        } else if (callback.shouldFade(view)) {
            view.alpha = 1f
            viewPropertyAnimator = view.animate().apply {
                alpha(0f)
            }
        }

        // Chosen branches run for the configured duration with easing; otherwise the view fades
        // out over removeDuration.
        viewPropertyAnimator?.apply {
            duration = this@ScaleWithSlideItemAnimator.duration
            interpolator = AccelerateDecelerateInterpolator()
        } ?: run {
            viewPropertyAnimator = view.animate().setDuration(removeDuration).alpha(0f)
        }

        viewPropertyAnimator?.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                callback.onRemoveStarted(holder)
            }

            override fun onAnimationCancel(animation: Animator) {
                clearView(view)
                callback.onAnimationCancelled(holder)
            }

            // Unlike adds, removal has no completion callback; only the base bookkeeping runs.
            override fun onAnimationEnd(animator: Animator) {
                clearView(view)
                dispatchAnimationFinished(holder)
                removeAnimations.remove(holder)
                dispatchFinishedWhenDone()
            }
        })?.start()
    }

    /**
     * Consulted by animateAdd and animateRemove to choose between sliding, fading or the fallback
     * per item view, and told of start, finish and cancellation.
     */
    interface SlideAnimationCallback {

        fun shouldSlide(view: View): Boolean
        fun shouldFade(view: View): Boolean

        fun onRemoveStarted(viewHolder: RecyclerView.ViewHolder)

        fun onAddStarted(viewHolder: RecyclerView.ViewHolder)

        fun onAddFinished(viewHolder: RecyclerView.ViewHolder)

        fun onAnimationCancelled(viewHolder: RecyclerView.ViewHolder)
    }

    /** Which item views scale or slide in, and the start/end of each. */
    interface AnimationCallback {
        fun isScaleView(itemView: View): Boolean
        fun onScaleStart(holder: RecyclerView.ViewHolder)
        fun onScaleEnd(holder: RecyclerView.ViewHolder)
        fun isSlideView(itemView: View): Boolean
        fun onSlideStart(holder: RecyclerView.ViewHolder)
        fun onSlideEnd(holder: RecyclerView.ViewHolder)
    }

    /** Told when an item's animation starts and ends and when it appears or goes; says which views scale. */
    interface ItemAnimatorCallback {
        fun onAnimationStart(holder: RecyclerView.ViewHolder)
        fun onAnimationEnd(holder: RecyclerView.ViewHolder)
        fun onAppear(holder: RecyclerView.ViewHolder)
        fun onDisappear(holder: RecyclerView.ViewHolder)
        fun isScalable(view: View): Boolean
        fun isV2Type3Card(view: View): Boolean
    }

    /**
     * Serializable holder for the target rectangle; visibleCards is the divisor for the starting
     * horizontal scale of sliding cards.
     */
    data class TargetView(val rect: Rect, val visibleCards: Float = 2.1f) : Serializable
}
