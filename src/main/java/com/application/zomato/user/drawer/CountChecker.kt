/*
 * Passes t and t plus "_count" to DrawerFragment.shouldShowNudge; a null t passes null twice.
 */
package com.application.zomato.user.drawer

internal class CountChecker(private val fragment: DrawerFragment) {

    fun hasCount(t: String?): Boolean {
        return DrawerFragment.shouldShowNudge(t, t?.let { "${it}_count" })
    }

}
