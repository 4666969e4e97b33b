package com.zomato.android.zcommons.baseClasses

import android.content.Intent

/**
 * The request code, result code and data of an activity result, passed on as one value.
 */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) {
    val intent: Intent?
        get() = data
}
