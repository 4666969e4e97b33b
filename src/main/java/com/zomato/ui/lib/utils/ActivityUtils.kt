package com.zomato.ui.lib.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Activity helpers for views that only hold a context.
 */
object ActivityUtils {

    /**
     * The FragmentActivity a context belongs to, unwrapping ContextWrappers; null if there is none.
     */
    @JvmStatic
    fun getActivityFromContext(context: Context?): FragmentActivity? {
        var current = context
        while (current != null) {
            if (current is FragmentActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
