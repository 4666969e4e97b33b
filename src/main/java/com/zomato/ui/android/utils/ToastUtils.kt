/*
 * Toasts use the application context and a short duration; a null context or a null or
 * whitespace-only message shows nothing.
 */
package com.zomato.ui.android.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts that ignore empty messages.
 */
object ToastUtils {

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context == null || message.isNullOrBlank()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
