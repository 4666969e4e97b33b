/*
 * Bridges aerobar code to the ordering module and to event tracking. notifyCartSync reads the
 * multi-cart flag from AeroBarManager and asks the ordering listener either to start a cart sync
 * or just to refresh. reportUploadError turns a failed upload into an UPLOAD_ERROR event and logs,
 * rather than throws, any exception raised while building or sending it.
 */
package com.application.zomato.app.utils

import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.init.OrderingActions
import com.zomato.android.zcommons.aerobar.AeroBarCommunicator
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.UploadEntity

class AerobarCommunicatorImpl : AeroBarCommunicator {
    fun notifyCartSync() {
        // OrderingActions.instance can be null; the safe calls below then notify no one.
        val cartSyncListener = OrderingActions.instance
        if (AeroBarManager.instance.isMultiCartAeroBarEnabled) {
            cartSyncListener?.onCartSyncStarted()
        } else {
            cartSyncListener?.onRefreshRequested()
        }
    }

    companion object {
        @JvmStatic
        fun reportUploadError(errMessage: String?, uploadEntity: UploadEntity) {
            try {
                val eventRecordBuilder = EventRecord.EventRecordBuilder()
                eventRecordBuilder.eventName = "UPLOAD_ERROR"
                eventRecordBuilder.var1 = errMessage
                // The entity's user id and timestamp travel as strings in var2 and var3, beside
                // the error message in var1.
                eventRecordBuilder.var2 = uploadEntity.userId.toString()
                eventRecordBuilder.var3 = uploadEntity.timeStamp.toString()
                eventRecordBuilder.send()
            } catch (exc: Exception) {
                ExceptionLogger.logException(exc)
            }
        }
    }
}
