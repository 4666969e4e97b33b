/*
 * Persists the in-memory instant cart as a saved delivery cart when taskId equals TASK_ID, and for
 * any other taskId turns primary video on. The saved entry uses the INSTANT_CART identifier and
 * the same multi-cart switch that DeferredTaskRunnable reads when restoring it.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * taskId picks one of two unrelated jobs. TASK_ID saves the instant cart, and any other value
 * enables primary video (the library's kind 1 stays in src/main/library-copies).
 */
class DelayedTask(private val taskId: Int) : Runnable {

    override fun run() {
        when (taskId) {
            TASK_ID -> {
                val listInstantCart = MenuCartHelper.Companion.flattenCartValues(InstantCartManagerImpl.instantCart)
                // An empty cart saves nothing, which leaves any earlier saved cart as it was.
                if (!ListUtils2.isEmpty(listInstantCart)) {
                    val addressResultModel = AddressResultModel(location = LocationHelper.getCurrentLocation())
                    val instantCartToSave = SavedCartEntity()
                    // A null stored restaurant id is saved as 0.
                    instantCartToSave.resId = InstantCartManagerImpl.storedResId ?: 0
                    instantCartToSave.resName = InstantCartManagerImpl.resName
                    instantCartToSave.resThumbImage = InstantCartManagerImpl.resImage

                    val order = Order()
                    // Keeps dishes with a positive quantity plus freebie offers at any quantity;
                    // for example, a regular item at quantity 0 is dropped, while a freebie at
                    // quantity 0 is kept.
                    val dishes = listInstantCart.filter { it.offerData is FreebieOffer || it.quantity > 0 }
                    order.dishes = ArrayList<OrderItem>(dishes)
                    // Only the dishes go into the stored order JSON; restaurant data lives on the
                    // entity's own fields.
                    instantCartToSave.serializedOrder = CommonsKitHelper.getGson2().toJson(order)
                    // The address is attached only when its id is above 0, so a missing address or
                    // a missing id leaves userAddress unset.
                    if ((addressResultModel.userAddress?.id ?: 0) > 0) {
                        instantCartToSave.userAddress = addressResultModel.userAddress
                    }
                    instantCartToSave.isPickup = false
                    instantCartToSave.timeStamp = System.currentTimeMillis()
                    instantCartToSave.orderType = OrderType.DELIVERY
                    instantCartToSave.shouldShowSavedCart = true
                    instantCartToSave.cartIdentifier = SavedCartIdentifier.INSTANT_CART

                    // This branch must match the one in DeferredTaskRunnable, which reads per
                    // restaurant in multi-cart mode and from the single saved cart otherwise.
                    if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                        ZUtilKT.saveCartForMultiCart(instantCartToSave)
                    } else {
                        ZUtilKT.saveCart(instantCartToSave)
                    }
                }
            }
            else -> {
                // Only reads the static field; the value is not used.
                FullScreenVideoPlayer0ViewModel.INITIAL_INDEX.run {}
                VideoPreferences.setPrimaryEnabled(true)
            }
        }
    }

    companion object {
        const val TASK_ID = 0
    }
}
