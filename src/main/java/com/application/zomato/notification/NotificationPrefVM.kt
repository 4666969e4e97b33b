/*
 * Declares a view-model contract for notification preferences: two observable Resource streams,
 * one for category data and one for the save result, plus refresh and full-save commands.
 */
package com.application.zomato.notification

import androidx.lifecycle.MutableLiveData
import com.application.zomato.notification.data.NotificationFullPrefsResponse
import com.zomato.commons.network.Resource
import java.util.HashMap

interface NotificationPrefVM {
    fun getCategoryData(): MutableLiveData<Resource<String>>
    fun getSaveResult(): MutableLiveData<Resource<NotificationFullPrefsResponse>>

    fun refreshData()
    fun saveFullPreferences(prefs: HashMap<String, Boolean?>?)
}
