/*
 * Callback contract with one hook for a refresh request and one for cancellation.
 */
package com.zomato.android.zcommons.fragment.helper

interface AerobarHelper {

    fun onRefreshRequested()

    fun onCancelled()

}
