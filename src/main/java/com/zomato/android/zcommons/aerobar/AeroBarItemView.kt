package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import java.lang.ref.WeakReference

/**
 * One aero bar card: the aerobar item layout bound by [AeroBarView], tappable as a whole and
 * swipeable through [touchListener] as the wrapper's interaction allows.
 */
class AeroBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AeroBarDataListener {

    /** The card content; hidden while the card is covered. */
    val overlayView: View = LayoutInflater.from(context).inflate(R.layout.layout_aerobar_item, this, false)

    private val renderer = AeroBarView(overlayView, false)

    val ratingBar: FeedbackRatingBar
        get() = renderer.ratingBar

    var ratingAnimator: Animator? = null

    var data: AeroBarData? = null
        private set

    var multiCardInteraction: AeroBarCardInteraction? = null
        private set

    var interactionRef: WeakReference<AeroBarAnimationHandler>? = null
        private set

    /** Width of the view revealed behind the card when it is swiped open. */
    var position: Int = 0

    private var wrapperInteraction: AeroBarCardInteraction? = null

    /**
     * Swipes follow the wrapper's interaction; with none set the card does not swipe.
     */
    val touchListener = AeroBarSwipeHandler(this, object : AeroBarTouchInteraction {
        override fun getSwipeWidth(): Int = wrapperInteraction?.getSwipeWidth() ?: 0
        override fun canSwipeLeft(): Boolean = wrapperInteraction?.canSwipeLeft() == true
        override fun canSwipeRight(): Boolean = wrapperInteraction?.canSwipeRight() == true
        override fun getSwipeDistance(): Float = wrapperInteraction?.getSwipeDistance() ?: position.toFloat()
        override fun onSwipeProgress(fraction: Float): Boolean = wrapperInteraction?.onSwipeProgress(fraction) == true
        override fun isTouchEnabled(): Boolean = wrapperInteraction?.isTouchEnabled() == true
        override fun onSwipeLeftComplete(data: AeroBarData?) {
            wrapperInteraction?.onSwipeLeftComplete(data ?: this@AeroBarItemView.data)
        }
        override fun onSwipeStart(data: AeroBarData?) {
            wrapperInteraction?.onSwipeStart(data ?: this@AeroBarItemView.data)
        }
    })

    init {
        addView(overlayView)
        setOnTouchListener(touchListener)
    }

    override fun bindData(data: AeroBarData) {
        this.data = data
        renderer.bindData(data)
        setOnClickListener(AeroBarClickHandler(this, AeroBarClickHandler.TYPE_AERO_BAR_ITEM, data.aeroBarClickListener, data))
    }

    /**
     * Binds the current data again and tells the card interaction it changed.
     */
    fun dispatchDataChanged() {
        val current = data ?: return
        bindData(current)
        multiCardInteraction?.onAeroBarUpdate(current)
    }

    fun setInteraction(interaction: WeakReference<AeroBarAnimationHandler>?) {
        interactionRef = interaction
    }

    fun setMultiCardAeroBarParentChildInteraction(multiCardInteraction: AeroBarCardInteraction?) {
        this.multiCardInteraction = multiCardInteraction
    }

    fun setAeroBarWrapperInteraction(interaction: AeroBarCardInteraction?) {
        wrapperInteraction = interaction
    }

    fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
