package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.fragment.app.FragmentActivity
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData

/**
 * What the cart's snippet clicks ask of the cart screen, which CartSnippetInteraction holds weakly.
 */
interface CartFragmentCallbacks {

    fun getFragmentActivity(): FragmentActivity?

    fun loadCart()

    fun applyCredits(credits: Boolean)

    fun openPromotions()

    fun openGifting(pageUrl: String?, data: GiftingData?)
}
