package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.SimpleOnItemTouchListener] that forwards intercepted touch events to the given
 * [GestureDetector].
 *
 * @param detector The [GestureDetector] to handle gesture recognition.
 */
class GestureTouchInterceptor(val detector: GestureDetector) :
    RecyclerView.SimpleOnItemTouchListener() {

  /**
   * Forwards all intercepted touch events to the [GestureDetector].
   *
   * @param rv The RecyclerView receiving the touch event.
   * @param e The [MotionEvent] being intercepted.
   * @return The result of [GestureDetector.onTouchEvent].
   */
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
      detector.onTouchEvent(e)
}
