package com.zomato.ui.android.utils

import android.content.Context

/**
 * Shows a message to the user (currently as a short toast).
 */
object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: CharSequence?) = ToastUtils.showToast(context, message)
}
