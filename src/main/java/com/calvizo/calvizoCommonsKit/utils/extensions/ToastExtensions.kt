package com.calvizo.calvizoCommonsKit.utils.extensions

import android.content.Context
import android.widget.Toast

/**
 * Shows the message as a toast for the given duration (Toast.LENGTH_SHORT is 0).
 */
fun showToast(duration: Int, message: String?, context: Context) {
    Toast.makeText(context, message, duration).show()
}

/**
 * Shows the message as a short toast.
 */
fun Context.showToast(message: String?) = showToast(Toast.LENGTH_SHORT, message, this)
