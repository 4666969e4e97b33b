/*
 * On each emission, schedules the no-CVV flow runnable to run one second later on the fragment's
 * handler, creating the handler first if it is missing.
 */
package com.application.zomato.genericcart

import android.os.Handler

internal class HandlerPostObserver(
    private val fragment: GenericCartFragment
) : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        if (fragment.handler == null) {
            // The no-argument Handler binds to the looper of the thread that runs this observer.
            fragment.handler = Handler()
        }
        fragment.handler?.postDelayed(GenericCartNoCvvFlowRunnable(fragment), 1000)
    }
}
