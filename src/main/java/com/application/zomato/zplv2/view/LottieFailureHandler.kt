/*
 * Handles a failed Lottie load. It hides the view and drops its composition-loaded listeners. If
 * failureListenerRef holds a listener, it removes that listener from the task. It runs
 * completionCallback only after this cleanup.
 */
package com.application.zomato.zplv2.view

import android.view.View
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import kotlin.jvm.internal.Ref

class LottieFailureHandler(
    private val failureListener: LottieTask<*>,
    private val lottie: ZLottieAnimationView,
    private val completionCallback: () -> Unit,
    private val failureListenerRef: Ref.ObjectRef<*>
) : LottieListener<Throwable> {

    override fun onResult(result: Throwable?) {
        lottie.visibility = View.GONE
        lottie.removeAllLottieOnCompositionLoadedListener()
        (failureListenerRef.element as LottieListener<Throwable>?)?.let {
            failureListener.removeFailureListener(it)
        }
        completionCallback()
    }
}
