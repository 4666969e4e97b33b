/*
 * Handles a failed Lottie load by falling back to the plain checkbox and then dropping both the
 * snippet's composition-loaded listeners and this task's failure listener.
 */
package com.zomato.ui.lib.organisms.snippets.tips.type3

import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieTask
import kotlin.jvm.internal.Ref

/**
 *  Callback invoked in case of failure while loading lottie animation
 */
class SnippetLottieFailureListener(
    val snippet: TipsSnippetType3,
    val lottieFailureListenerRef: Ref.ObjectRef<LottieListener<Throwable>?>,
    val animationView: LottieTask<LottieComposition>
) : LottieListener<Throwable> {

    /**
     * The throwable is not inspected; every failure takes the same fallback path.
     */
    override fun onResult(result: Throwable?) {
        snippet.showCheckbox()
        snippet.checkboxLottie.removeAllLottieOnCompositionLoadedListener()
        // The failure listener is read through the shared ref, so nothing is removed while the
        // ref's element is still null.
        lottieFailureListenerRef.element?.let { animationView.removeFailureListener(it) }
    }
}
