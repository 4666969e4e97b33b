package com.daldelia.quickdelivery.common.custom

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Holds the place of a lifted view with a picture of it taken at creation. Disabled, it keeps
 * its place but draws nothing.
 */
class ZoomSnapshotView(sourceView: View) : View(sourceView.context) {
    private val snapshot: Bitmap? =
        if (sourceView.width > 0 && sourceView.height > 0) {
            Bitmap.createBitmap(sourceView.width, sourceView.height, Bitmap.Config.ARGB_8888)
                .also { sourceView.draw(Canvas(it)) }
        } else null

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isEnabled) {
            snapshot?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        }
    }
}
