package com.zomato.android.zcommons.baseClasses

import android.content.Intent

/**
 * One onActivityResult call, handed on as a value.
 */
data class ActivityResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
