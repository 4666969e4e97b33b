/*
 * Animator callback for animateMapVisibility: only the end of a hide animation acts, so a
 * cancelled hide leaves the container visible.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

/**
 * Hides the map container once its slide-out animation ends.
 */
class LocationSearchActivityAnimatorListener(
  private val mapContainer: FrameLayout,
  private val mapVisibilityStatus: Boolean,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    if (!mapVisibilityStatus) {
      mapContainer.visibility = View.GONE
    }
  }

  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}
}
