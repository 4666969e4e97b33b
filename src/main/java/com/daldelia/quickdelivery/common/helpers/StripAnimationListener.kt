/*
 * Reveals an information strip when an animation starts: it sets a background colour through the
 * optional callback, shows the root, data view and confetti, then records an impression event. The
 * end, cancel and repeat callbacks do nothing.
 */
package com.daldelia.quickdelivery.common.helpers

import android.animation.Animator
import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationStripSnippetType
import com.calvizo.calvizoCommonsKit.utils.extensions.setVisible
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.quickdelivery.databinding.InformationStripBinding

class StripAnimationListener(
    val callback: StripActionListener?,
    val binding: InformationStripBinding,
    val eventData: HashMap<String, Any?>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // With a null callback the colour step is skipped, but the strip is still shown and
        // tracked.
        callback?.setBackgroundColor(R.color.sushi_white)
        binding.root.visibility = View.VISIBLE
        val strip: InformationStripSnippetType = binding.informationStrip
        strip.binding.viewData.setVisible(true)
        strip.binding.confetti.setVisible(true)
        // This writes into the caller's own map, replacing any earlier value under this key before
        // tracking.
        eventData["event_name"] = "Information Strip Shown"
        ImpressionAnalytics.trackEvent(eventData)
    }

    override fun onAnimationEnd(animation: Animator) {
        // No action needed when animation ends
    }

    override fun onAnimationCancel(animation: Animator) {
        // No action needed when animation is cancelled
    }

    override fun onAnimationRepeat(animation: Animator) {
        // No action needed when animation repeats
    }
}
