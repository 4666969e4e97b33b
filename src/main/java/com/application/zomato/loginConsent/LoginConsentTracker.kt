/*
 * Sends the consent screen's analytics events. Each event puts the caller's client id and package
 * id in its first two variables before sending; button taps use the UI kit's own tracking.
 */
package com.application.zomato.loginConsent

import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData

class LoginConsentTracker {
    /**
     * Recorded under the page-failed name; with no caller data, both ids are null.
     */
    fun sendCallingAppEvent(callingAppData: CallingAppData?) {
        EventRecord.builder().run {
            this.eventName = pageFailed
            this.var1 = callingAppData?.clientId
            this.var2 = callingAppData?.packageId
            send()
        }
    }

    /**
     * var3 carries the failed request URL, or empty text when there is none.
     */
    fun sendApiActionFailedEvent(callingAppData: CallingAppData, requestUrl: String?) {
        EventRecord.builder().run {
            this.eventName = apiActionFailed
            this.var1 = callingAppData.clientId
            this.var2 = callingAppData.packageId
            this.var3 = requestUrl.orEmpty()
            send()
        }
    }

    /**
     * Sends the button's own tap tracking; a button without data sends nothing.
     */
    fun trackButtonTap(buttonData: ButtonData?) {
        buttonData?.let { UIKitTrackingDispatcher.track(it, "tap", null, null, null) }
    }

    val pageSuccess = "page_success"
    val pageFailed = "LoginConsentPageFailed"
    val apiActionFailed = "LoginConsentApiActionFailed"
}
