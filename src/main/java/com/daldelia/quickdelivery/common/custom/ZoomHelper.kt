package com.daldelia.quickdelivery.common.custom

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * State of one pinch-to-zoom session: the lifted view, where it came from, the dialog that shows
 * it over the screen and the bounds of the scale. -1 marks an unset bound or duration.
 */
class ZoomHelper {
    fun interface StateListener {
        fun onStateChanged()
    }

    fun interface UpdateListener {
        fun onZoomUpdate()
    }

    fun interface EndListener {
        fun onZoomEnd()
    }

    var enabled = true
    var isZoomed = false
    var animateRestore = true
    var animationDuration: Long = -1
    var zoomInDuration: Long = 0
    var backgroundColor: Int = Color.BLACK
    var overlayAlpha = 1f
    var maxScale = 2f
    var startScale = -1f
    var minScale = -1f
    var closeThreshold = -10f
    var zoomLayoutStyle: Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

    var zoomableView: View? = null
    var snapshotView: ZoomSnapshotView? = null
    var overlayView: View? = null
    var zoomDialog: Dialog? = null
    var parentContainer: ViewGroup? = null
    var originalChildIndex: Int? = null
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var zoomLayoutParams: FrameLayout.LayoutParams? = null
    var originalLocation: IntArray? = null
    var targetLocation: IntArray? = null
    var startingDistance = 0
    var startWidth = 0f
    var startHeight = 0f

    val stateListeners = ArrayList<StateListener>()
    val updateListeners = ArrayList<UpdateListener>()
    val endListeners = ArrayList<EndListener>()

    fun notifyEndListeners() {
        for (listener in endListeners) {
            listener.onZoomEnd()
        }
    }

    /**
     * Puts the view back at its index with its old layout params in place of the snapshot, closes
     * the dialog and clears the session.
     */
    fun reset() {
        zoomableView?.let { view ->
            view.scaleX = 1f
            view.scaleY = 1f
            (view.parent as? ViewGroup)?.removeView(view)
            snapshotView?.let { parentContainer?.removeView(it) }
            parentContainer?.addView(view, originalChildIndex ?: 0, originalLayoutParams)
        }
        zoomDialog?.dismiss()
        zoomableView = null
        snapshotView = null
        overlayView = null
        zoomDialog = null
        parentContainer = null
        originalChildIndex = null
        originalLayoutParams = null
        zoomLayoutParams = null
        originalLocation = null
        targetLocation = null
        isZoomed = false
        for (listener in stateListeners) {
            listener.onStateChanged()
        }
    }
}
