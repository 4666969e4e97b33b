/*
 * Wraps a deep-link button's data for binding and exposes it unchanged through buttonData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.DeepLinkButtonData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class DeepLinkButtonViewModel(deepLinkData: DeepLinkButtonData, listener: DeepLinkListener) :
    ViewModel() {

    val buttonData = deepLinkData

    companion object

}
