/*
 * Wraps a no-argument lambda as a Runnable that calls it.
 */
package com.zomato.crystal.viewmodel

class PopUpRunnable constructor(
    private val type : Int,
    private val callback : () -> Unit
) : Runnable {

    override fun run() {
        callback.invoke()
    }
}
