package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import kotlin.jvm.internal.Ref

/**
 * Told when the search bar's right animation has been fetched in time: the timeout is dropped,
 * this listener detaches itself from the task and the composition goes to the animation view,
 * whose RightAnimationViewListener then shows and plays it. hideView is what the timeout uses.
 */
class RightAnimationCompositionListener(
    private val task: LottieTask<LottieComposition>,
    private val searchBar: VSearchBar,
    private val hideView: (View) -> Unit,
    private val listenerRef: Ref.ObjectRef<RightAnimationCompositionListener>
) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        searchBar.animationHandler.removeCallbacksAndMessages(null)
        listenerRef.element?.let { task.removeListener(it) }
        searchBar.rightAnimationView.setComposition(result)
    }
}
