package com.application.zomato.appblocker

import com.zomato.ui.android.mvvm.repository.Repository

/**
 * Hears the app start fetch for the controller: once the response is stored, the controller
 * renews or drops the token, or shows the blocker.
 */
class BrandReferralDeepLinkHelper(private val controller: AppBlockerController) : Repository.Listener {

    override fun onDataLoaded() {
        controller.showBlockerIfNeeded()
    }
}
