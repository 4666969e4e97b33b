/*
 * Handles a Lottie failure once: it detaches itself from the fragment's current task before
 * passing the throwable to the failure callback.
 */
package com.application.zomato.tabbed.fragment

import com.airbnb.lottie.LottieListener

class LottieResultListener constructor(
    private val fragment: TabsFragment,
    private val onFailure : (Throwable?) -> Unit
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        fragment.lottieTask?.removeFailureListener(this)
        onFailure(result)
    }
}
