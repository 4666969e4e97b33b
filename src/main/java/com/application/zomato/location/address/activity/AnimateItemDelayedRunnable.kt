/*
 * Adapts a lambda to Runnable so it can go wherever a Runnable is expected; argument is kept but
 * changes nothing.
 */
package com.application.zomato.location.address.activity

class AnimateItemDelayedRunnable(
    val argument: Int,
    val block: () -> Unit,
) : Runnable {
    override fun run() {
        // Every variant simply runs the block
        when (argument) {
            0 -> block()
            1 -> block()
            else -> block()
        }
    }
}
