/*
 * Handles a failed Lottie load for a VSearchBar. It hides the right animation, its container and
 * the mic separator, and drops the composition-loaded listeners. It then unregisters the failure
 * listener held in the shared ref and runs the completion callback.
 */
package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import kotlin.jvm.internal.Ref

class LottieFailureListener(
    private val lottieTask: LottieTask<LottieComposition>,
    private val searchBar: VSearchBar,
    private val completionCallback: () -> Unit,
    private val failureListenerRef: Ref.ObjectRef<LottieListener<Throwable>?>
) : LottieListener<Throwable> {
    override fun onResult(t: Throwable?) {

        searchBar.apply {
            rightAnimationView.visibility = View.GONE
            rightContainer.visibility = View.GONE
            micSeparator.visibility = View.GONE
            rightAnimationView.removeAllLottieOnCompositionLoadedListener()
            failureListenerRef.element?.let { lottieTask.removeFailureListener(it) }
            completionCallback()
        }
    }
}
