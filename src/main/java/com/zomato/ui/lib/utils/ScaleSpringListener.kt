/*
 * Uniformly scales a CrystalOfferSnippetView from a rebound spring's current value using fixed
 * constants. It keeps no state between updates and does nothing at rest.
 */
package com.zomato.ui.lib.utils

import android.view.View
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView

class ScaleSpringListener(val view: CrystalOfferSnippetView): SimpleSpringListener() {
    val baseScale: Float = 1F
    val shiftFactor: Float = 0.001F
    val scaleFactor: Float = 0.05F

    override fun onSpringUpdate(spring: Spring) {
        val mappedValue = spring.currentValue.toFloat()
        // At spring value 1 this gives 1 + 0.001 = 1.001, which e.k then combines with scaleFactor
        // 0.05.
        val newScale = baseScale + shiftFactor * mappedValue
        val scale = android.support.v4.media.e.k(scaleFactor, mappedValue, mappedValue, newScale)
        view.scaleX = scale
        view.scaleY = scale
    }

    override fun onSpringAtRest(spring: Spring) {}
}
