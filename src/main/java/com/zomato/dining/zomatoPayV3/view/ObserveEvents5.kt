package com.zomato.dining.zomatoPayV3.view

import android.content.Intent

/**
 * Launches the promo helper's intent for its request code while the fragment is attached to a live
 * activity.
 */
class ObserveEvents5(private val fragment: ZomatoPayV3CartFragment) : (Pair<Intent, Int>) -> Unit {
    override fun invoke(launchRequest: Pair<Intent, Int>) {
        val activity = fragment.activity
        if (fragment.isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.startActivityForResult(launchRequest.first, launchRequest.second)
        }
    }
}
