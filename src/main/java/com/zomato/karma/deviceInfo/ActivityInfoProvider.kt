package com.zomato.karma.deviceInfo

import android.app.ActivityManager
import com.zomato.karma.KarmaSdkBridge

/**
 * The activity manager may be null, and the error callback defaults to null.
 */
class ActivityInfoProvider(
    private val activityManager: ActivityManager?,
    val karmaSdkBridge: KarmaSdkBridge,
    val errorCallback: ((DataCaptureErrorStates, String?) -> Unit)? = null,
)
