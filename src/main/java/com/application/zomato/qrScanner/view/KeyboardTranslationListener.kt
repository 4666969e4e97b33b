/*
 * Keeps activity.bottomSheetContainer above a shrinking visible window frame by comparing each
 * pre-draw frame height with activity.previousVisibleHeight, which this listener updates on every
 * change.
 */
package com.application.zomato.qrScanner.view

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

// Moves the bottom sheet up by the height the keyboard takes from the visible frame
class KeyboardTranslationListener(val contentView: View, val activity: QrCaptureActivity) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val visibleFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val currentHeight = visibleFrame.height()

        // -1 means no reading yet, so the first pass only records the height. Example: 2000 then
        // 1200 gives translationY -800. The offset is the change from the last reading, not from
        // the first one, and any growth resets it to 0.
        if (activity.previousVisibleHeight == -1) {
            activity.previousVisibleHeight = currentHeight
        } else if (activity.previousVisibleHeight < currentHeight) {
            activity.bottomSheetContainer?.translationY = 0f
            activity.previousVisibleHeight = currentHeight
        } else if (activity.previousVisibleHeight > currentHeight) {
            val diff = activity.previousVisibleHeight - currentHeight
            activity.bottomSheetContainer?.translationY = (-diff).toFloat()
            activity.previousVisibleHeight = currentHeight
        }
        return true
    }
}
