/*
 * One second after being called, pauses the cart, marks the fragment as deleting and aborts
 * pending image requests.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Handler

class HandlerPostDelayed(private val fragment: BaseCartFragment) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        // Creates the fragment's handler only when it has none, so later calls reuse it.
        if (fragment.getHandler() == null) fragment.setHandler(Handler())
        fragment.getHandler()?.postDelayed({
            fragment.cartViewModel()?.pauseCart(true)
            fragment.isDeleting = true
            fragment.zMenuPicassoFactory?.abortAllRequestsAndDiscardOldQueue()
        }, (1000).toLong())
    }
}
