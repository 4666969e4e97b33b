/*
 * After every layout change, sets the handler's viewHeight to the view's current height, so drag
 * actions report the latest height.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.View

class HeightTrackingListener(
    private val handler: DragAndPullHandler
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        handler.viewHeight = v.height
    }
}
