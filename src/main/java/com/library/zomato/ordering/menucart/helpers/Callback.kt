/*
 * Functional interface with a single no-argument execute(), so callers can pass a lambda wherever
 * a Callback is expected.
 */
package com.library.zomato.ordering.menucart.helpers

fun interface Callback {

    fun execute()
}
