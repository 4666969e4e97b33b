/*
 * Wraps the Handler constructor so callers bind work to a looper.
 */
package com.zomato.commons.helpers

import android.os.Handler
import android.os.Looper

object HandlerUtils {

    @JvmStatic
    fun createHandler(looper: Looper): Handler = Handler(looper)
}
