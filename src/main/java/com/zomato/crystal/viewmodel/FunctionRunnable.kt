/*
 * Adapts a Kotlin lambda to Runnable; run simply invokes it.
 */
package com.zomato.crystal.viewmodel

class FunctionRunnable constructor(
    private val type : Int,
    private val callback : () -> Unit
) : Runnable {

    override fun run() {
        callback.invoke()
    }

}
