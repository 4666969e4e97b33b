/*
 * Handles touches on the camera preview. Every event goes to the scale detector for pinch zoom.
 * When a finger lifts outside a pinch, the focus indicator is centred on that point and CameraX
 * focus-metering starts there. FocusResultRunnable waits for the outcome on the owner's executor,
 * then tells the overlay updater whether focus locked.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import com.application.zomato.R
import com.google.common.util.concurrent.ListenableFuture
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class FocusTouchListener(
  val detector: ScaleGestureDetector,
  val owner: CameraPreviewController
) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    var processed = false
    detector.onTouchEvent(event)
    when (event.action) {
      // Returning true for ACTION_DOWN claims the gesture, so the view keeps delivering its later
      // events.
      MotionEvent.ACTION_DOWN ->
        // Let pointer down through
        processed = true
      MotionEvent.ACTION_UP ->
        if (!detector.isInProgress) {
          processed = true

          // The factory is sized to the preview, so touch coordinates in view pixels map to
          // metering points on the camera surface.
          val factory = SurfaceOrientedMeteringPointFactory(
            owner.previewView!!.width.toFloat(),
            owner.previewView!!.height.toFloat()
          )
          val meteringPoint = factory.createPoint(event.x, event.y)
          try {
            val x = event.x
            val y = event.y
            // The indicator is treated as a 200 px square and centred on the tap, so a tap at
            // (500, 300) puts its top-left at (400, 200).
            val drawableSize = 200
            owner.focusView?.let{
              it.x = (x - (drawableSize / 2))
              it.y = (y - (drawableSize / 2))
              it.setImageDrawable(AtomicLibGlobals.getDrawable(R.drawable.camera_overlay))
              it.visibility = View.VISIBLE
              it.bringToFront()
            }
            var future: ListenableFuture<FocusMeteringResult>? = null
            owner.cameraController?.let {
              it.cameraControl?.let {
                val actionBuilder = FocusMeteringAction.Builder(meteringPoint, 1)
                // With auto-cancel disabled, the focus holds until the next metering action
                // replaces it.
                actionBuilder.disableAutoCancel()
                future = it.startFocusAndMetering(actionBuilder.build())
              }
            }
            future?.let{
              // The listener runs only when the future completes, so get() inside the runnable
              // returns without waiting.
              it.addListener(FocusResultRunnable(it, owner), owner.executor)
            }

          } catch (e: CameraInfoUnavailableException) {
            AtomicLibGlobals.logThrowable(e)
          } catch (t: Throwable) {
            AtomicLibGlobals.logThrowable(t)
          }
        }
      else ->
        // Let all else through when a scaling action is in progress
        processed = detector.isInProgress
    }
    return processed
  }

  class FocusResultRunnable(val future: ListenableFuture<FocusMeteringResult>, val owner: CameraPreviewController) : Runnable {
    override fun run() {

      try {
        val result = future.get()
        owner.overlayUpdater?.let {
          // A null result counts as a failed focus, so the indicator is tinted red.
          it.isFocusLocked = result != null && result.isFocusSuccessful
          it.run()
        }
      } catch (throwable: Throwable) {
        AtomicLibGlobals.logThrowable(throwable)
      }
    }

  }

}
