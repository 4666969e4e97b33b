package com.facebook.appevents

/**
 * Shrunk R8 dispatcher (app branch only). Kind 3 is posted on the main looper when the reviews
 * page is handed its tab snippet; it captures nothing, and what it ran is not known, so it
 * runs nothing.
 */
class NoOpReviewsRunnable(private val kind: Int) : Runnable {
    override fun run() {}
}
