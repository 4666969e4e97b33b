/*
 * Lets a host report whether the sheet is visible and give a weak reference to its activity.
 */
package com.zomato.crystal.view

import android.app.Activity
import java.lang.ref.WeakReference

interface RiderSheetHost {
    fun isSheetVisible() : Boolean
    fun getActivityReference() : WeakReference<Activity>
}
