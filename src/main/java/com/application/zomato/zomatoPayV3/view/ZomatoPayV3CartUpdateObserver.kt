/*
 * Applies cart changes to the fragment from three LiveData streams, picked by type: 0 schedules
 * deleteCart after a delay, 1 pushes a changed order item into the list adapter, and any other
 * type starts a location fetch for the view model. Branches run inside fragment.apply and share
 * the fragment's handler, universalAdapter and viewModel.
 */
package com.application.zomato.zomatoPayV3.view

import android.os.Handler
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZomatoPayV3CartUpdateObserver(
    private val fragment: ZomatoPayV3CartFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when(type){
            0 -> fragment.apply {
                // The handler is created on the first signal and reused after that. Handler()
                // binds to the calling thread's looper. Each signal posts another deleteCart one
                // second later, so repeated signals queue repeated calls.
                if (handler == null) {
                    handler = Handler()
                }
                handler?.postDelayed(Runnable { deleteCart() }, 1000L)
            }
            1 -> fragment.apply {
                val doIt = o as CartOrderItemData?
                if(doIt != null){
                    // Every CartOrderItemData row gets a stepper payload based on the update's
                    // disableStepper flag. Only the first row with a matching uuid takes the new
                    // orderItem.
                    val list = universalAdapter.items
                    var isDeleted = false
                    val iterator: MutableIterator<UniversalRvData> = list.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item is CartOrderItemData) {
                            // The position is looked up with indexOf for each row as the loop
                            // walks the list.
                            val position = list.indexOf(item)
                            universalAdapter.updateItem(
                                position,
                                if (doIt.disableStepper == true)
                                    CartOrderItemData.DisableStepperTapPayload
                                else CartOrderItemData.EnableStepperTapPayload
                            )

                            if(isDeleted == false && item.orderItem.uuid == doIt.orderItem.uuid){
                                item.orderItem = doIt.orderItem
                                // For example, quantity 0 without always-show-on-checkout removes
                                // the row. Quantity 2 keeps the row and refreshes it with a null
                                // payload.
                                if (doIt.orderItem.quantity == 0 && !doIt.orderItem.isAlways_show_on_checkout) {
                                    iterator.remove()
                                    universalAdapter.removeItem(position)
                                } else universalAdapter.updateItem(position, null)

                                // The flag stops any later row with the same uuid from being
                                // changed again, whether the first match was removed or updated.
                                isDeleted = true
                            }
                        }
                    }
                }
            }
            else -> fragment.apply {
                val hostActivity = (if (isAdded) this else null)?.activity
                // The view model is registered as a location listener before the fetch starts, and
                // both happen only while the host activity is alive.
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    LocationHelper.getInstance().addLocationListener(viewModel)
                    LocationHelper.getInstance().fetchLocation(hostActivity, false)
                }
            }
        }
    }

}
