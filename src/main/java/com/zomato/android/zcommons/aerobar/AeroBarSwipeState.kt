package com.zomato.android.zcommons.aerobar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The view behind an aero bar card, revealed when the card slides; setDimensions on the wrapper
 * gives it its fixed size, and the swipe view inside widens with a swipe past that width.
 */
class AeroBarSwipeState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var fixedWidth: Int = 0

    var fixedHeight: Int = 0

    /** Swipes shorter than the revealed width leave the swipe view as it is. */
    val minSwipeWidth: Int
        get() = fixedWidth

    val swipeView: View = View(context)

    var touchInteraction: AeroBarCardInteraction? = null
        private set

    var multiCardInteraction: AeroBarCardInteraction? = null
        private set

    init {
        // Pinned to the end, where the card slides away from.
        addView(swipeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setAeroBarWrapperInteraction(interaction: AeroBarCardInteraction?) {
        touchInteraction = interaction
    }

    fun setMultiCardAeroBarParentChildInteraction(multiCardInteraction: AeroBarCardInteraction?) {
        this.multiCardInteraction = multiCardInteraction
    }
}
