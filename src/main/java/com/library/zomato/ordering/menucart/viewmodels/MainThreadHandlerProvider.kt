/*
 * Supplies a newly created Handler bound to the main looper on every call.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Handler
import android.os.Looper

object MainThreadHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
