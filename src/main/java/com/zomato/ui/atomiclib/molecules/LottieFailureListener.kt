package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.p
import kotlin.jvm.internal.Ref

/**
 * On failure, hides the animation view, its container and the mic separator, then runs the
 * callback.
 */
class LottieFailureListener(
    private val lottieTask: p,
    private val searchBar: VSearchBar,
    private val completionCallback: () -> Unit,
    private val failureListenerRef: Ref.ObjectRef<LottieListener<Throwable>?>
) : LottieListener<Throwable> {
    override fun onResult(t: Throwable?) {

        searchBar.apply {
            rightAnimationView.visibility = View.GONE
            rightContainer.visibility = View.GONE
            micSeparator.visibility = View.GONE
            rightAnimationView.k()
            // The ref is read when the failure arrives, so it can be filled after construction. A
            // null element skips this call.
            failureListenerRef.element?.let { lottieTask.c(it) }
            completionCallback()
        }
    }
}
