package com.zomato.commons.concurrency

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A single background thread for short fire-and-forget work such as logging, run in order.
 */
object BackgroundExecutors {

    @JvmStatic
    val executor: Executor = Executors.newSingleThreadExecutor()
}
