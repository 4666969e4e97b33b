/*
 * Renders the suborder cart page from LiveData. For type 0 it applies a DineSuborderCartPageModel
 * to the fragment's views; otherwise it forwards progress data to the fragment's action animation
 * helper. The page model is applied in sections, each guarded by its own update flag, so a model
 * changes only the parts it marks. The sections read and write the fragment flags isPlacingOrder
 * and isBottomSheetExpanded, which stop the entry animations from replaying on every update.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.setImageWithDefaults

class DineSuborderCartPageObserver(
    private val fragment: DineSuborderCartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> bindPageModel(value as DineSuborderCartPageModel)
            else -> fragment.dineActionAnimationHelper.updateProgress(value as DineActionProgressData)
        }
    }

    private fun bindPageModel(data: DineSuborderCartPageModel) {
        if (data.updateNitroOverlay) {
            val overlayData = data.nitroOverlayData
            fragment.overlay.setItem(overlayData)
            // Overlay type 0 shows the bottom container. Any other type hides it and clears both
            // flags, so the slide-in and list animations run again when content returns.
            if (overlayData.getOverlayType() == 0) {
                fragment.bottomContainer.visibility = View.VISIBLE
            } else {
                fragment.bottomContainer.visibility = View.GONE
                fragment.isPlacingOrder = false
                fragment.isBottomSheetExpanded = false
            }
        }

        if (data.updateRvItems) {
            val items = data.rvItems
            // A null or empty list clears the adapter and leaves isBottomSheetExpanded unchanged.
            if (items.isNullOrEmpty()) {
                fragment.adapter.clearData()
            } else {
                fragment.adapter.setData(items)
                // The list layout animation runs only for the first non-empty list after the flag
                // was cleared.
                if (!fragment.isBottomSheetExpanded) {
                    fragment.isBottomSheetExpanded = true
                    fragment.rv.scheduleLayoutAnimation()
                }
            }
        }

        if (data.updateCartButtonBanner) {
            val cartButtonBannerData = data.cartButtonBanner
            var showCartButtonBanner = false
            // The banner is shown only when its data is present and enabled; anything else falls
            // through to the hide path below.
            if (cartButtonBannerData != null && cartButtonBannerData.isEnabled) {
                showCartButtonBanner = true
                fragment.bottomButton?.setTopShadowVisible(false)
                fragment.bannerImage?.setImageWithDefaults(cartButtonBannerData.image)
                bindTextOrHide(fragment.bannerTitle, cartButtonBannerData.title)
                bindTextOrHide(fragment.bannerSubtitle, cartButtonBannerData.subtitle)
                val gradientData = cartButtonBannerData.gradientColorData
                fragment.cartButtonBannerContainer?.background =
                    gradientData?.getLinearGradientColorDrawable(fragment.cartButtonBannerContainer.context)
                fragment.cartButtonBannerContainer?.visibility = View.VISIBLE
                // The banner fades in only when it is not already fully opaque. For example, alpha
                // 0 after a hide goes to 1 over 300 ms, while a banner already at 1 is rebound
                // without a flicker.
                if (fragment.cartButtonBannerContainer.alpha != 1f) {
                    fragment.cartButtonBannerContainer.alpha = 0f
                    fragment.cartButtonBannerContainer.animate().alpha(1f).setDuration(300).start()
                }
            }
            // The hide path sets alpha to 1 and fades it to 0, then marks the container GONE when
            // the fade ends; the button's top shadow is shown again while the banner is absent.
            if (!showCartButtonBanner) {
                fragment.bottomButton?.setTopShadowVisible(true)
                fragment.cartButtonBannerContainer?.alpha = 1f
                fragment.cartButtonBannerContainer.animate().alpha(0f)
                    .withEndAction {
                        fragment.cartButtonBannerContainer?.visibility = View.GONE
                    }
                    .setDuration(300).start()
            }
        }

        if (data.updateBottomButton) {
            var showBottombutton = false
            val buttonData = data.bottomButtonData?.genericCartButtonData
            if (buttonData != null) {
                showBottombutton = true
                fragment.bottomButton?.bindData(buttonData)
                fragment.bottomContainer?.visibility = View.VISIBLE
                fragment.bottomButton?.visibility = View.VISIBLE
                // isPlacingOrder lets the slide-from-bottom animation play once each time the
                // button appears.
                if (!fragment.isPlacingOrder) {
                    fragment.isPlacingOrder = true
                    val animationDown = AnimationUtils.loadAnimation(
                        fragment.bottomButton?.context,
                        R.anim.item_animation_slide_from_bottom
                    )
                    fragment.bottomContainer.startAnimation(animationDown)
                }
                // A non-empty cart message makes the button container size_100 tall; without one
                // it uses size_80.
                val height = if (buttonData.cartMessageData?.text.isNullOrEmpty().not()) {
                    ResourceUtils.getDimens(R.dimen.size_100)
                } else {
                    ResourceUtils.getDimens(R.dimen.size_80)
                }
                ViewUtils.setViewHeight(height, fragment.cartButtonContainer)
            }
            // With no button data, the whole bottom container is hidden.
            if (!showBottombutton) {
                fragment.bottomContainer?.visibility = View.GONE
            }
        }
    }
}
