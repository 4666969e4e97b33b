/*
 * Hooks the update flow needs from its host: a second source of update config, an event tracker
 * and a reminder interval in days.
 */
package com.zomato.appupdate.helpers

import com.zomato.appupdate.network.data.InAppUpdateResponseData

interface AppUpdateCommunicator {
    fun getResponseData() : InAppUpdateResponseData?
    fun trackEvent(eventName : String, throwable: Throwable? = null, data : HashMap<String, String>? = null)
    fun getReminderDays() : Long
}
