/*
 * Dialog dismiss listener that sends one "page_dismiss" tracking event for the alert data it was
 * built with, through the UI kit tracking dispatcher and with no custom attributes.
 */
package com.library.zomato.ordering.utils

import android.content.DialogInterface
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider.TrackingProviderHelper

class AlertDismissListener(val alertData: AlertData) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        TrackingProviderHelper.trackEvent(
            provider = UIKitTrackingDispatcher.instance,
            clickTrackable = alertData,
            eventType = "page_dismiss",
            customAttributes = null)
    }
}
