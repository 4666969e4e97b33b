package com.zomato.android.zcommons.baseinterface

/**
 * A screen that can reload its content when it comes back to the foreground.
 */
interface Refreshable {
    fun refreshOnResume()
}
