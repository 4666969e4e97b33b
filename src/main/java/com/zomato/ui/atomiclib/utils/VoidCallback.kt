/*
 * No-argument callback; because it is a fun interface, a Kotlin lambda can be passed for it.
 */
package com.zomato.ui.atomiclib.utils

fun interface VoidCallback {
    fun invoke()
}
