/*
 * Connects order tracking to app services by storing and reading active orders in a local cache
 * and forwarding click and API actions to shared helpers. Writes are launched on GlobalScope
 * without waiting, while reads block the calling thread until the lookup ends. A read made right
 * after addOrder may therefore run before the new row is written. Both database paths silently do
 * nothing or return null when the cache database is absent.
 */
package com.application.zomato.ordertracking

import android.app.Activity
import android.content.Context
import com.library.zomato.ordering.utils.OrderingClickActionHandler
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference
import com.library.zomato.commonskit.communicator

object OrderTrackingActionImpl {

  fun addOrder(title: String?, orderId: String, data: String? , imageUrl: String?) {
    // The coroutine is tied to no lifecycle, and the caller cannot wait for it or observe its
    // outcome.
    GlobalScope.launch {
      val activeOrderCache = ActiveOrderCache
      activeOrderCache.database?.activeOrderDao()?.addOrder(title, orderId, data, imageUrl)
    }
  }

  fun getOrderWithOrderID(orderId: String?): String? {
    // runBlocking holds the current thread until the query returns, so a main-thread caller stalls
    // for that long; a null orderId returns null without touching the database.
    return runBlocking {
      val orderTable = orderId?.let {
        val activeOrderCache = ActiveOrderCache
       activeOrderCache.database?.activeOrderDao()?.getOrderWithOrderId(it)
      }
      orderTable?.data
    }
  }

  private val tooltipHelper by lazy { NitroTooltipHelper() }

  fun executeAction(
      actionItemData: ActionItemData?,
      activity: Activity?,
      actionCallback: ActionCallback?,
      onResult: ((clicked: ActionItemData?, source: UniversalRvData?, type: RVType?) -> Unit)?
  ) {
    // Delegates directly, passing null arguments through unchanged.
    OrderingClickActionHandler.dispatchClickAction(actionItemData, activity, actionCallback, onResult)
  }

  fun executeApiAction(
      actionData: ApiCallActionData?,
      resourceCallback: ResourceCallback<Any>?,
      showLoader: Boolean,
      sourceActivity: WeakReference<Activity>?,
      context: Context?,
      actionCallback: ActionCallback?,
      trackEvents: Boolean?
  ) {
    // Fails if the app communicator has not been initialised yet
    communicator
    // Only the commons-kit tag is fixed here; every other argument is passed through as received.
    ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
        commonsKitTag = "ExampleApp",
        actionData = actionData,
        callback = resourceCallback,
        showLoader = showLoader,
        activityContext = sourceActivity,
        context = context,
        actionCallback = actionCallback,
        shouldTrackEvent = trackEvents
    )
  }
}
