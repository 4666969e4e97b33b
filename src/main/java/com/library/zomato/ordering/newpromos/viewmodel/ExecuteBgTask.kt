/*
 * Runs the given suspending block directly, in the caller's coroutine.
 */
package com.library.zomato.ordering.newpromos.viewmodel

suspend fun executeBgTask(block: suspend () -> Unit) {
    block.invoke()
}
