/*
 * Animates a subcategory rail container between zero height and a fixed expanded height and fades
 * its RecyclerView in and out. setRailExpanded is the entry point. The isExpanding and
 * isCollapsing flags make a repeated request a no-op, and a request in the opposite direction
 * cancels the running height animator before it starts its own animation. Expanding hides the list
 * and animates toward expandedHeight, with the fade-in passed as the completion lambda. Collapsing
 * fades the list out while animating to 0. updateRail changes content while the list is invisible.
 */
package com.library.zomato.ordering.menucart.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class MenuSubcategoryRailViewHelper(val containerView: View?, val auxiliaryView: View?, private val recyclerView: RecyclerView?) {

    private var isExpanding: Boolean = false
    private var isCollapsing: Boolean = false

    /**
     * Read once at construction, in pixels, from the size_100 dimension.
     */
    private val expandedHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)

    private val targetAlpha = 1.0f
    private val animationDuration = 200L

    var heightAnimator: ValueAnimator? = null

    /**
     * This is the layout-param height, so it can be a LayoutParams constant such as MATCH_PARENT
     * (-1) rather than a pixel size. It is null when the container or its params are missing.
     */
    val containerHeight: Int?
        get() {
            if (containerView != null) {
                val params = containerView.layoutParams
                if (params != null) {
                    return params.height
                }
            }
            return null
        }

    /**
     * Example: the rail is collapsing and an expand request arrives. isCollapsing is cleared, the
     * animator is cancelled, and expandRail starts again from whatever height containerHeight
     * reports at that moment.
     */
    fun setRailExpanded(shouldExpand: Boolean) {
        if (shouldExpand) {
            if (isExpanding) return

            if (isCollapsing) {
                isCollapsing = false
                heightAnimator?.cancel()
                expandRail()
            } else expandRail()
        } else {
            if (isCollapsing) return

            if (isExpanding) {
                isExpanding = false
                heightAnimator?.cancel()
                collapseRail()
            } else collapseRail()
        }
    }

    fun expandRail() {
        // When the rail is already at full height, no height animation runs and the list is only
        // made visible.
        if (containerHeight == expandedHeight) {
            fadeInRecyclerView()
            return
        }

        isExpanding = true
        // The list stays invisible until the completion lambda given to animateHeight fades it in.
        recyclerView?.alpha = 0f

        animateHeight(expandedHeight) {
            isExpanding = false
            fadeInRecyclerView()
        }
    }

    fun fadeInRecyclerView() {
        // No new animation starts when alpha is already 1. setListener(null) removes the end
        // listener left by fadeOutRecyclerView, so a fade-in does not rerun an old callback.
        if (recyclerView?.alpha != targetAlpha) {
            recyclerView
                ?.animate()
                ?.alpha(targetAlpha)
                ?.setDuration(150)
                ?.setListener(null)
                ?.start()
        }
    }

    fun collapseRail() {
        // When the rail is already collapsed, the list is only faded out, with an empty end
        // action.
        if (containerHeight == 0) {
            fadeOutRecyclerView { }
            return
        }

        isCollapsing = true
        fadeOutRecyclerView { }

        animateHeight(0) { isCollapsing = false }
    }

    fun animateHeight(finalHeight: Int, finalLambda: () -> Unit) {
        // The animation starts from the current layout height and falls back to expandedHeight
        // when that is null. For example, collapsing a container with no params animates from
        // expandedHeight to 0.
        heightAnimator = ValueAnimator.ofInt(containerHeight ?: expandedHeight, finalHeight)
        heightAnimator?.apply {
            duration = animationDuration
            addUpdateListener(TranslationUpdateListener(this@MenuSubcategoryRailViewHelper, finalHeight, finalLambda))
            start()
        }
    }

    /**
     * Fades the list out, runs the update while it is hidden, then fades it back in.
     */
    fun updateRail(update: () -> Unit) {
        fadeOutRecyclerView {
            update()
            fadeInRecyclerView()
        }
    }

    fun fadeOutRecyclerView(finalLambda: () -> Unit) {
        // At alpha 0 the callback runs at once on the calling thread. Otherwise it runs from the
        // end listener after the 150 ms fade.
        if (recyclerView?.alpha != 0f) {
            recyclerView?.animate()?.alpha(0f)?.setDuration(150)?.setListener(AnimationEndListener(finalLambda))?.start()
        } else {
            finalLambda()
        }
    }

    /**
     * Lets a plain lambda serve as the end action of a ViewPropertyAnimator.
     */
    class AnimationEndListener(val finalLambda: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            finalLambda()
        }
    }
}
