package com.library.zomato.ordering.nitro.menu

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class ShineAnimation : Animation(), Animation.AnimationListener {

    val spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
    var target: ImageView? = null
    private var backAnim: TranslateAnimation? = null
    private var forwardAnim: TranslateAnimation? = null

    val translationDistance: Float = 20F
    val repeatLimit: Int = 2
    val shineDuration: Long = 900
    val pauseDuration: Long = 500

    private var shineCount: Int = 0
    private var running: Boolean = false
    private var movingForward: Boolean = true

    /**
     * Detaches the listeners before cancelling, so the cancel cannot call back into
     * onAnimationEnd.
     */
    fun reset() {
        forwardAnim?.setAnimationListener(null)
        backAnim?.setAnimationListener(null)
        forwardAnim?.cancel()
        backAnim?.cancel()
        // After a reset, the next onAnimationEnd would take the back branch first.
        movingForward = false
        running = false
        shineCount = 0
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    // Alternates between the forward and back animations, stopping after repeatLimit shines.
    override fun onAnimationEnd(animation: Animation?) {
        // Ends that arrive after reset are ignored.
        if(!running) return
        // With repeatLimit 2, a forward then back pair counts once, so the check stops on the end
        // following the second forward start, when shineCount is 1.
        if(!movingForward && shineCount == repeatLimit - 1) {
            reset()
            return
        }
        if(movingForward) {
            backAnim?.cancel()
            target?.startAnimation(forwardAnim)
            movingForward = false
        } else {
            forwardAnim?.cancel()
            target?.startAnimation(backAnim)
            movingForward = true
            // shineCount counts completed back moves.
            shineCount += 1
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
