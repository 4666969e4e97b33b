package com.daldelia.quickdelivery.common.helpers

import androidx.lifecycle.MutableLiveData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse

object CartStateHelper {
    /**
     * The last cart the app loaded; null once the cart is cleared.
     */
    val cartLiveData = MutableLiveData<CartResponse?>()
}
