/*
 * Declares the calls a cart screen exposes for showing a gifting view, toggling loaders, reaching
 * its host activity and reloading the cart.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.fragment.app.FragmentActivity
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData

interface CartFragment2 {
    fun showGifting(placeHolder: String, data: GiftingData)
    fun getHostActivity(): FragmentActivity?
    fun setLoading(toShow: Boolean)
    fun hideLoader()
    fun loadCart()
}
