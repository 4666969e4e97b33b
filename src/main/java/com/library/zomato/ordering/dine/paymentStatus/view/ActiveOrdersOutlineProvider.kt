package com.library.zomato.ordering.dine.paymentStatus.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the active orders list to the fragment's corner radius and clips it to that shape.
 */
class ActiveOrdersOutlineProvider(private val fragment: DinePaymentStatusFragment) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        view ?: return
        outline?.setRoundRect(0, 0, view.width, view.height, fragment.cornerRadius.toFloat())
        view.clipToOutline = true
    }
}
