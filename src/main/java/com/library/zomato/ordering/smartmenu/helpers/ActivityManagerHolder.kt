/*
 * Holds an ActivityManager, which may be null, in a single read-only property.
 */
package com.library.zomato.ordering.smartmenu.helpers

import android.app.ActivityManager

class ActivityManagerHolder(val activityManager: ActivityManager?)
