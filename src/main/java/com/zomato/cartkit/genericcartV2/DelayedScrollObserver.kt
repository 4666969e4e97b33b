package com.zomato.cartkit.genericcartV2

import android.os.Handler
import kotlin.jvm.functions.Function1

/**
 * Posts the no-CVV flow removal one second after each emission, lazily creating the fragment's shared
 * handler.
 */
internal class DelayedScrollObserver(private val cartFragment: GenericCartFragment): Function1<Void?,Unit> {
    override fun invoke(it: Void?) {
        if (cartFragment.handler == null) {
            cartFragment.handler = Handler()
        }
        cartFragment.handler?.postDelayed(NoCvvFlowRunnable(cartFragment), 1000L)
    }
}
