/*
 * Suspending extension that passes its position, button data and coupon data straight to
 * triggerCouponCollect and returns when that call does.
 */
package com.application.zomato.brandreferral.viewmodel

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.CollectCouponData

internal suspend fun BrandReferralViewModelImpl.runCouponCollection(position: Int, buttonData: ButtonData, collectCouponData: CollectCouponData) {
    triggerCouponCollect(position, buttonData, collectCouponData)
}
