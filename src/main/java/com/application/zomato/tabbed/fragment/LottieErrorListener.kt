/*
 * Reports a Lottie load failure to the fragment, logging the throwable first unless it is a
 * cancellation, so cancelled loads notify without a log entry.
 */
package com.application.zomato.tabbed.fragment

import com.airbnb.lottie.LottieListener
import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException

class LottieErrorListener constructor(private val fragment: TabsFragment) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        if (result !is CancellationException) ExceptionLogger.logException(result)
        fragment.onLottieError()
    }
}
