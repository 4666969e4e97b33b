package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

/**
 * Told when the search bar's animation view holds its composition: the fetch listener is
 * detached, the right image gives way to the animation (which also takes the mic's slot), and the
 * animation plays, looping when the data asks to repeat, else repeatCount more times.
 */
class RightAnimationViewListener(
    private val searchBar: VSearchBar,
    private val task: LottieTask<LottieComposition>,
    private val listenerRef: Ref.ObjectRef<RightAnimationCompositionListener>,
    private val rightImage: View,
    private val animationData: AnimationData,
    private val hideView: (View) -> Unit
) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition) {
        listenerRef.element?.let { task.removeListener(it) }
        hideView(rightImage)
        searchBar.setEnableMic(false)
        searchBar.rightContainer.visibility = View.VISIBLE
        searchBar.micSeparator.visibility = View.VISIBLE
        searchBar.rightAnimationView.visibility = View.VISIBLE
        searchBar.rightAnimationView.repeatCount =
            if (animationData.repeat == true) LottieDrawable.INFINITE else animationData.repeatCount ?: 0
        searchBar.rightAnimationView.playAnimation()
    }
}
