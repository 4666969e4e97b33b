/*
 * Shows or hides an image view and its paired Lottie view from ImageData. A shared preference flag
 * makes the animation play at most once while that flag stays set.
 */
package com.zomato.android.zcommons.tabbed.uiconfigs

import android.text.TextUtils
import android.view.View
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData

object ImageAnimationBinder {

    fun bindImageAndAnimation(imageData: ImageData, animationView: ZLottieAnimationView, imageView: ZRoundedImageView, hide: Boolean) {
        if (hide) {
            if (animationView.isAnimating()) {
                // Paused before hiding so that a gone view does not keep animating.
                animationView.pauseAnimation()
            }
            animationView.visibility = View.GONE
            imageView.visibility = View.GONE
        } else {
            if (imageData.animationData != null && !BasePreferencesManager.getBoolean("home_grocery_tab", false)) {
                BasePreferencesManager.putBoolean("home_grocery_tab", true)
                animationView.visibility = View.VISIBLE
                animationView.playAnimation()
            }

            // Image visibility depends only on the url: a null or empty url hides it, whatever the
            // animation does.
            imageView.visibility = if (TextUtils.isEmpty(imageData.url)) View.GONE else View.VISIBLE
        }
    }
}
