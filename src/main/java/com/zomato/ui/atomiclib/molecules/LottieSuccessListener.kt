/*
 * Handles a loaded Lottie composition for a VSearchBar. It disables the mic, clears pending
 * handler work and both load listeners, shows the right animation area and hides the given image.
 * It then sets the repeat count from animationData. The search bar's index counter decides whether
 * to start, resume or cancel playback, and the completion callback runs last.
 */
package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieTask
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

class LottieSuccessListener(
    private val searchBar: VSearchBar,
    private val lottieTask: LottieTask<LottieComposition>,
    private val failureListenerRef: Ref.ObjectRef<LottieListener<Throwable>?>,
    private val image: ZRoundedImageView,
    private val animationData: AnimationData,
    private val completionCallback: () -> Unit
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {

        searchBar.apply {
            setEnableMic(false)
            animationHandler.removeCallbacksAndMessages(null)
            rightAnimationView.removeAllLottieOnCompositionLoadedListener()
            lottieTask.removeFailureListener(failureListenerRef.element)
            rightContainer.visibility = View.VISIBLE
            rightAnimationView.visibility = View.VISIBLE
            micSeparator.visibility = View.VISIBLE
            image.visibility = View.GONE
            ViewUtils2.setOptionalMarginsFromResources(
                crossIcon,
                endMargin = R.dimen.sushi_spacing_femto
            )
            rightAnimationView.repeatMode = LottieDrawable.RESTART
            // A repeat of null or true uses repeatCount, or INFINITE when repeatCount is null; a
            // repeat of false gives 0.
            rightAnimationView.repeatCount =
                if (animationData.repeat != false) animationData.repeatCount ?: LottieDrawable.INFINITE else 0
            if (animationData.animate == true) {
                // An index of -1 marks the first run and starts playback; later runs resume. With
                // repeatCount 2, index goes -1, 0, 1, 2, and the fourth call cancels because 2 < 2
                // fails.
                if (index < (animationData.repeatCount ?: Int.MAX_VALUE)) {
                    if (index == -1) {
                        rightAnimationView.playAnimation()
                    } else {
                        rightAnimationView.resumeAnimation()
                    }
                    index++
                } else rightAnimationView.cancelAnimation()
            } else rightAnimationView.cancelAnimation()
            completionCallback()
        }
    }
}
