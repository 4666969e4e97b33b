package com.application.zomato.notification

import androidx.lifecycle.MutableLiveData
import java.util.HashMap

/**
 * Category data and save results are exposed as untyped LiveData.
 */
interface NotificationPrefVM {
    fun getCategoryData(): MutableLiveData<Any>
    fun getSaveResult(): MutableLiveData<Any>

    fun refreshData()
    fun saveFullPreferences(prefs: HashMap<String, String?>)
}
