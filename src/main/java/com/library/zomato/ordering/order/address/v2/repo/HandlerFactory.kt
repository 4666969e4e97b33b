/*
 * Creates a new Handler bound to the calling thread's Looper on every invocation.
 */
package com.library.zomato.ordering.order.address.v2.repo

import android.os.Handler

object HandlerFactory: () -> Handler {
    override fun invoke() = Handler()
}
