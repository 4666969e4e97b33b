/*
 * Creates a new Handler bound to the main looper on every call.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Handler
import android.os.Looper

internal object SnackbarSwitchHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
