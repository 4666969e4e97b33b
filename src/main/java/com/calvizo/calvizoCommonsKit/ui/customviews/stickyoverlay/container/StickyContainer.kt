package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.container

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyHeaderChangeListener
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces.StickyOverlayListener

/**
 * Holds the sticky copy of an item. Its decoration reports the sticky position on every draw; the
 * container shows itself while there is one and tells its listeners when it changes.
 */
class StickyContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val overlayListeners = ArrayList<StickyOverlayListener>()
    private val stickyCallbacks = ArrayList<StickyHeaderChangeListener>()
    private var stickyPosition = NO_POSITION

    fun addStickyOverlayListener(listener: StickyOverlayListener) {
        overlayListeners.add(listener)
    }

    fun addStickyCallback(callback: StickyHeaderChangeListener) {
        stickyCallbacks.add(callback)
    }

    /**
     * NO_POSITION hides the container.
     */
    fun updateStickyPosition(position: Int) {
        if (position == stickyPosition) return
        stickyPosition = position
        visibility = if (position == NO_POSITION) GONE else VISIBLE
        overlayListeners.forEach { it.onStickyPositionChanged(position) }
        if (position != NO_POSITION) {
            stickyCallbacks.forEach { it.onStickyHeaderChanged(position) }
        }
    }

    companion object {
        const val NO_POSITION = -1
    }
}
