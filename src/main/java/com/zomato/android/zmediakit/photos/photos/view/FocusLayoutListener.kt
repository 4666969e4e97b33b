/*
 * Waits until the view has been measured to a size above zero, then removes itself so it runs only
 * once, and installs tap-to-focus and pinch handling on the owner's preview.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

class FocusLayoutListener(
  val view: View,
  val owner: CameraPreviewController,
  val detector: ScaleGestureDetector
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    // Wait until the view has been measured
    if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
      owner.previewView!!.setOnTouchListener(FocusTouchListener(detector, owner))
    }
  }
}
