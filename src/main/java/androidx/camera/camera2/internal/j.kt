/*
 * For any taskId other than 0, refreshes the saved instant cart, either for the stored restaurant
 * only when multi-cart aerobar is enabled or as a whole otherwise; id 0 does nothing.
 */
package androidx.camera.camera2.internal

import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager

class j(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> return
            else -> {
                if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                    // A null storedResId means no cart entry is updated.
                    InstantCartManagerImpl.storedResId?.toInt()?.let { ZUtilKT.updateSavedCartForRes(it, SavedCartIdentifier.INSTANT_CART) }
                } else {
                    ZUtilKT.updateSavedCart(SavedCartIdentifier.INSTANT_CART)
                }
            }
        }
    }
}
