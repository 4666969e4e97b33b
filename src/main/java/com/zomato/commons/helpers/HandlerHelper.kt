/*
 * Builds a Handler whose messages run on the given looper's thread.
 */
package com.zomato.commons.helpers

import android.os.Handler
import android.os.Looper

object HandlerHelper {

    @JvmStatic
    fun createHandler(looper: Looper): Handler = Handler(looper)
}
