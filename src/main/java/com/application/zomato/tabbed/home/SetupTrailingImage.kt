/*
 * Loads the bottom bar's trailing image, sizes it to the navigation bar, and wires its click to
 * tracking and action dispatch; visibility is left to the load listener.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.BottomBarData
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.lib.utils.UiViewUtils

private fun HomeActivity.setupTrailingImage(data: BottomBarData?) {
    val imageView = binding.trailingImage
    imageView.loadImage(data?.trailingImage, onCompletion = TrailingImageLoadListener(imageView, data))

    val layoutParams = imageView.layoutParams

    // Width = (bar height − vertical padding) × aspect ratio, 1.75 if absent; e.g. (56 − 16) ×
    // 1.75 = 70.
    layoutParams.width = ((UiViewUtils.measureViewHeight(
        imageView.context,
        binding.bottomNavigationBar,
        0
    ) - (imageView.paddingTop + imageView.paddingBottom)).toFloat() *
            (data?.trailingImage?.aspectRatio ?: 1.75f)).toInt()

    imageView.setOnClickListener {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(data?.trailingImage)
        ZomatoClickActionHandler.dispatchClickAction(data?.trailingImage?.clickAction, this, null)
    }
}
