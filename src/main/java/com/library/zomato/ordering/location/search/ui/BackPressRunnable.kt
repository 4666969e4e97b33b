/*
 * Posted runnable that calls the activity's back press only if the save address container is still
 * visible when it runs.
 */
package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.view.View

class BackPressRunnable(private val locationActivity: LocationSearchActivity, activity: LocationSearchActivity) :
    Runnable {

    private val activity: Activity = activity

    override fun run() {
        if (locationActivity.binding.saveAddressContainer.visibility == View.VISIBLE) {
            activity.onBackPressed()
        }
    }
}
