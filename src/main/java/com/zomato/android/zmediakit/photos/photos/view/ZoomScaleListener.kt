/*
 * Pinch zoom: each scale callback multiplies the camera's current zoom ratio by the gesture's step
 * factor and applies it, so a ratio of 2.0 with a factor of 1.1 requests 2.2.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector

class ZoomScaleListener(val owner: CameraPreviewController) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

  override fun onScale(detector: ScaleGestureDetector): Boolean {
    var scaleFactor = owner.cameraController?.let {
      val currentZoomRatio = it.cameraInfo?.zoomState?.value?.zoomRatio ?: 0f
      currentZoomRatio
    } ?: 0f
    val delta = detector.scaleFactor
    owner.cameraController?.let {
      it.cameraControl?.setZoomRatio(scaleFactor * delta)
    }
    return true
  }

}
