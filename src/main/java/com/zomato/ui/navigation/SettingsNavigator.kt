package com.zomato.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Navigation out of the settings screens, implemented by the app. Each row click hands over the
 * context it was clicked in.
 */
interface SettingsNavigator {

    fun addPlaceClicked(context: Context)

    fun addedPlaceClicked(context: Context)

    fun contactPermissionsClicked(context: Context)

    fun editProfileClicked(context: Context)

    fun notificationSettingsClicked(context: Context)

    /**
     * Opens the account settings flow for a result delivered to the fragment.
     */
    fun openFromFragment(context: Context, fragment: Fragment)

    /**
     * Opens the account settings flow from a context alone.
     */
    fun open(context: Context)
}
