/*
 * Starts block on the IO dispatcher in GlobalScope and returns at once; any Throwable the block
 * throws is printed and never passed back to the caller.
 */
package com.application.zomato.pro.membership.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun executeAsync(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
