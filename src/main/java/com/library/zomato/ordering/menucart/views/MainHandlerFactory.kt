/*
 * Each call makes a new Handler tied to the main Looper.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : Function0<Handler> {
    override fun invoke() = Handler(Looper.getMainLooper())
}
