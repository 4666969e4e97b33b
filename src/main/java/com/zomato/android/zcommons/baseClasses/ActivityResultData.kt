package com.zomato.android.zcommons.baseClasses

import android.content.Intent

/**
 * One onActivityResult call, handed on as a value.
 */
data class ActivityResultData(
    override val requestCode: Int,
    override val resultCode: Int,
    override val data: Intent?
) : BaseActivityResult
