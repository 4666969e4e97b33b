package com.zomato.chatsdk.utils.helpers

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.application.zomato.R

/**
 * Shows an error message as a banner sliding down over the top of the screen, kept for a few
 * seconds and slid back up. An empty message, or a finishing activity, shows nothing.
 */
object HeaderAnimationTask {

    private const val ANIMATION_DURATION = 300L
    private const val DISPLAY_DURATION = 3000L

    fun showError(activity: Activity, message: String?) {
        if (message.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val padding = activity.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val banner = TextView(activity).apply {
            text = message
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.RED)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        content.addView(
            banner,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        banner.post {
            banner.translationY = -banner.height.toFloat()
            banner.animate().translationY(0f).setDuration(ANIMATION_DURATION).withEndAction {
                banner.animate().translationY(-banner.height.toFloat()).setStartDelay(DISPLAY_DURATION)
                    .setDuration(ANIMATION_DURATION).withEndAction { content.removeView(banner) }.start()
            }.start()
        }
    }
}
