/*
 * Wraps a CarouselData as a list item, adding scroll position and scroll flags, indicator, timer
 * and fullscreen-button options, and corner radii.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

import com.zomato.ui.android.restaurantCarousel.CarouselData
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * currentPosition, the two scroll flags and both radii are var, so they can change after
 * construction while carouselData stays fixed; as a data class, equality compares them too, so a
 * moved position makes two otherwise equal items differ.
 */
data class MenuCustomisationsCarouselData(
        val carouselData: CarouselData,
        var currentPosition: Int = 0,
        var autoScrollCarousel: Boolean = true,
        var shouldScrollCarousel: Boolean = true,
        val applyPaddingAndClip: Boolean = false,
        val maxIndicatorCount: Int? = null,
        override var bottomRadius: Float? = null,
        override var topRadius: Float? = null,
        val shouldShowTimer: Boolean = false,
        val shouldShowCarouselFullscreenBtn: Boolean = false,
        val fullscreenBtnLeftSpacing: Int? = null
) : UniversalRvData, LifecycleStateListenerData, RadiusProvider
