/*
 * Starts the emitted intent with its request code through startActivityForResult, but only while
 * the fragment is added and its activity is alive; otherwise the request is dropped.
 */
package com.zomato.cartkit.genericcartV2

import android.content.Intent
import kotlin.jvm.functions.Function1
import kotlin.Pair

internal class StartActivityResultObserver(private val cartFragment: GenericCartFragment) : Function1<Pair<Intent, Int>, Unit> {
    override fun invoke(pair: Pair<Intent, Int>) {
        if (cartFragment.isAdded) {
            cartFragment.activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    cartFragment.startActivityForResult(pair.first, pair.second)
                }
            }
        }
    }
}
