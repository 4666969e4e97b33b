/*
 * Builds the login consent view model from a Retrofit service created by CommonsKitHelper, the
 * given tracker and the activity's calling app data, which is read when the view model is created.
 */
package com.application.zomato.loginConsent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper

class ViewModelFactory(private val activity: LoginConsentActivity,
    private val tracker: LoginConsentTracker) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginConsentViewModelImpl(
            CommonsKitHelper.createService(LoginConsentService::class.java),
            tracker,
            activity.callingAppData
        ) as T
    }
}
