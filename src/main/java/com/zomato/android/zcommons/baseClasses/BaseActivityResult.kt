package com.zomato.android.zcommons.baseClasses

import android.content.Intent

/**
 * The values of one onActivityResult call.
 */
interface BaseActivityResult {
    val requestCode: Int
    val resultCode: Int
    val data: Intent?
}
