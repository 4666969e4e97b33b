package com.library.zomato.ordering.newpromos.view

import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer

/**
 * The promo card's listener as the renderer's click handlers need it: it reaches the hosting
 * promo screen.
 */
interface PromoRenderListener : PromoViewRenderer.PromoActionListener {
    val activity: PromoActivity
}
