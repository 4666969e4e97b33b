package com.application.zomato.tabbed.home

import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager

class DeferredTaskRunnable(private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            TASK_FETCH_INSTANT_CART -> {
                val instance = InstantCartManagerImpl
                // With multi-cart enabled, the lookup needs storedResId, so a null id loads
                // nothing.
                val dbItem = if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled)
                    InstantCartManagerImpl.storedResId
                        ?.let { ZUtilKT.getSavedCartForRes(it.toInt(), SavedCartIdentifier.INSTANT_CART) }
                else ZUtilKT.getSavedCart(SavedCartIdentifier.INSTANT_CART)

                // Each dish replaces the list for its item id with a one-element list. Dishes
                // sharing an id keep only the last one, and entries for other ids remain.
                dbItem?.let { savedCartEntity ->
                    savedCartEntity.getOrder()?.dishes?.forEach { orderItem: OrderItem ->
                        instance.instantCart[orderItem.item_id] = arrayListOf(orderItem)
                    }
                    // Restaurant fields come from the first dish that has a resId. If no dish has
                    // one, the earlier values stay.
                    savedCartEntity.getOrder()?.dishes?.firstOrNull {
                        it.resId != null
                    }?.let {
                        instance.storedResId = it.resId
                        instance.resName = it.resName
                        instance.resImage = it.resImage
                    }
                    // This runs whenever a saved cart was found, even one with no dishes.
                    instance.updateContextualParams()
                }
            }
            1 -> {
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.f::class.java)) {
                    try {
                        com.facebook.appevents.f.e = null
                        // The timer flush is skipped when the flush behavior is EXPLICIT_ONLY.
                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                            com.facebook.appevents.f.d(FlushReason.TIMER)
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.f::class.java)
                    }
                }
            }
            2 -> {
                // Only reads the static field; nothing else is done.
                AlarmManagerSchedulerBroadcastReceiver.a
            }
            else -> {
                // Every registered attribute is flushed in registry order.
                for (attribute in AttributeRegistry.attributes) {
                    attribute.flush()
                }
            }
        }
    }

    companion object {
        private const val TASK_FETCH_INSTANT_CART = 0
    }
}
