/*
 * Runs the stored action when executed; every kind value calls it identically.
 */
package com.zomato.dining.search.view

class PopUpRunnable(
    private val kind: Int,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> action()
            else -> action()
        }
    }
}
