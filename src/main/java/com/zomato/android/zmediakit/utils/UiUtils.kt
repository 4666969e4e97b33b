/*
 * Small UI helpers: a fading visibility change and a toast that is skipped once the camera
 * activity is finishing or destroyed.
 */
package com.zomato.android.zmediakit.utils

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity

/*
  utility functions for UI usage should be placed here
 */
object UiUtils {
    @JvmStatic
    fun setVisibilityAnimated(view: View, visibility: Int) {
        val fade = Fade()
        fade.duration = 400
        fade.addTarget(view)
        // The view's parent must be a ViewGroup; the fade animates the visibility change set right
        // after beginDelayedTransition.
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, fade)
        view.visibility = visibility
    }

    @JvmStatic
    fun showToast(activity: CameraActivity, message: String) {
        if (!activity.isFinishing && !activity.isDestroyed)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
