/*
 * Shapes a view's outline as a rounded rectangle covering its full bounds, then clips the view's
 * drawing to that shape.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.application.zomato.R

class DineWelcomeOutlineProvider(private val fragment: DineWelcomeFragment) : ViewOutlineProvider() {
	override fun getOutline(view: View?, outline: Outline?) {
		view ?: return
		// The radius is the sushi_corner_radius dimension, converted to whole pixels.
		outline?.setRoundRect(0, 0, view.width, view.height, fragment.resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat())
		view.clipToOutline = true
	}
}
