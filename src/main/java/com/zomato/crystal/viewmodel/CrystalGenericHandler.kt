/*
 * Factory object whose every call returns a new Handler bound to the main Looper.
 */
package com.zomato.crystal.viewmodel

import android.os.Handler
import android.os.Looper

internal object CrystalGenericHandler : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
