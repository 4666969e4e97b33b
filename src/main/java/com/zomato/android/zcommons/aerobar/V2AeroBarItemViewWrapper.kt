/*
 * Stacks a hidden AeroBarSwipeState under an AeroBarItemView in a FrameLayout, both aligned to the
 * bottom, with the main view added last so it draws on top. setDimensions sizes the secondary view
 * and reveals it, and collapse snaps an opened swipe back to zero. Data, interaction and
 * visibility calls go to the main view, and the multi-card interaction goes to both children.
 */
package com.zomato.android.zcommons.aerobar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import java.lang.ref.WeakReference

class V2AeroBarItemViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), AeroBarDataListener {
    var secondaryView: AeroBarSwipeState?
    var mainView: AeroBarItemView?
    init {
        // Params each child copies: match parent width, wrap content height, pinned to the bottom
        // so both children line up.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        }
        secondaryView = AeroBarSwipeState(context, attrs).apply {
            layoutParams = lp
        }

        mainView = AeroBarItemView(context, attrs).apply {
            // A copy gives each child its own params object, so setDimensions can resize the
            // secondary view without changing the main view.
            layoutParams = FrameLayout.LayoutParams(lp)
        }
        // Stays hidden until setDimensions shows it.
        secondaryView?.visibility = View.GONE

        addView(secondaryView)
        addView(mainView)

        clipToPadding = false
        // Turning off clipping lets a translated main view draw outside the wrapper's bounds.
        clipChildren = false

        mainView?.setAeroBarWrapperInteraction(AeroBarTapAreaCallbacks(this))

        secondaryView?.setAeroBarWrapperInteraction(AeroBarTapHandler(this))
    }


    fun setContentVisibility(visible: Boolean) {
        mainView?.overlayView?.visibility = if(visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Resets the touch handler's state directly and animates to 0 over 100 ms; it returns true
     * only if the view was swiped open, and false when there is no main view.
     */
    fun collapse(): Boolean {
        val mView = mainView ?: return false
        val touchHandler = mView.touchListener
        if(touchHandler.isSwipedOpen) {
            touchHandler.currentTranslation = 0f
            touchHandler.isSwipedOpen = false
            mView.animate().translationX(0f).setDuration(100).setListener(null)
            return true
        }
        return false
    }
    /**
     * Returns the handler's isSwipedOpen, true while swiped open, or null when mainView is null.
     */
    fun getCollapsedState() = mainView?.touchListener?.isSwipedOpen
    fun setDimensions(width: Int, height: Int) {
        mainView?.position = width
        secondaryView?.apply {
            // The size is stored in fixedWidth and fixedHeight and also written into the current
            // layout params before the relayout.
            fixedWidth = width
            fixedHeight = height
            layoutParams?.apply {
                this.width = fixedWidth
                this.height = fixedHeight
            }
            visibility = View.VISIBLE
            requestLayout()
        }
    }
    override fun bindData(data: AeroBarData) {
        mainView?.bindData(data)
    }

    fun setInteraction(interaction: WeakReference<AeroBarAnimationHandler>?) {
        mainView?.setInteraction(interaction)
    }

    fun setMultiCardAeroBarParentChildInteraction(multiCardInteraction: AeroBarCardInteraction?) {
        mainView?.setMultiCardAeroBarParentChildInteraction(multiCardInteraction)
        secondaryView?.setMultiCardAeroBarParentChildInteraction(multiCardInteraction)
    }

    /**
     * A Boolean overload, separate from View.setVisibility(Int), that affects only the main view.
     */
    fun setVisibility(visible: Boolean) {
        mainView?.setVisibility(visible)
    }


}
