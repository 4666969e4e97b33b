/*
 * Starts loading up to three Lottie compositions (initial, active, inactive) from URLs at
 * construction and plays the requested one on a given view. playAnimation uses a cached
 * composition when one has arrived. Otherwise it attaches an AnimationLoadListener to the pending
 * task, which stores the result in the helper's matching field and then plays it. A type whose
 * AnimationData or url is null has no task, so requesting it does nothing.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.animation.Animator
import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData

class LottieHelper(
    context: Context,
    private val initialData: AnimationData?,
    private val activeData: AnimationData?,
    private val inactiveData: AnimationData?,
) {
    /**
     * Created once in init, and null when the matching url is null.
     */
    private val initialTask: LottieTask<LottieComposition>?
    private val activeTask: LottieTask<LottieComposition>?
    private val inactiveTask: LottieTask<LottieComposition>?

    private var initialComposition: LottieComposition? = null
    /**
     * Filled only by AnimationLoadListener once its task delivers a result.
     */
    private var activeComposition: LottieComposition? = null
    private var inactiveComposition: LottieComposition? = null

    init {
        // Loading begins here, so compositions may already be ready by the first playAnimation
        // call.
        initialTask = initialData?.url?.let { LottieCompositionFactory.fromUrl(context.applicationContext, it) }

        activeTask = activeData?.url?.let { LottieCompositionFactory.fromUrl(context.applicationContext, it) }

        inactiveTask = inactiveData?.url?.let { LottieCompositionFactory.fromUrl(context.applicationContext, it) }
    }

    fun playAnimation(
        type: AnimationType,
        lottieAnimationView: ZLottieAnimationView,
        listener: Animator.AnimatorListener?,
        failureListener: LottieListener<Throwable>?
    ) {
        val composition: LottieComposition? =
            when (type) {
                AnimationType.INITIAL -> initialComposition
                AnimationType.ACTIVE -> activeComposition
                AnimationType.INACTIVE -> inactiveComposition
            }

        val task: LottieTask<LottieComposition>? = when (type) {
            AnimationType.INITIAL -> initialTask
            AnimationType.ACTIVE -> activeTask
            AnimationType.INACTIVE -> inactiveTask
        }

        val animationData: AnimationData? = when (type) {
            AnimationType.INITIAL -> initialData
            AnimationType.ACTIVE -> activeData
            AnimationType.INACTIVE -> inactiveData
        }

        if (composition != null) {
            // A missing repeatCount defaults to 0, which plays the animation once.
            val repeatCount: Int = animationData?.repeatCount ?: 0
            lottieAnimationView.setComposition(composition)
            lottieAnimationView.setRepeatCount(repeatCount)
            listener?.let {
                lottieAnimationView.addAnimatorListener(listener)
            }
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.playAnimation()
        } else {
            // LottieTask invokes a listener at once if its result is already available, so a
            // finished load still plays here.
            task?.addListener(AnimationLoadListener(task, this, type, lottieAnimationView, animationData,
                                          listener))
            // The failure listener is registered only on this path, where the composition is not
            // yet cached.
            if (failureListener != null) {
                task?.addFailureListener(failureListener)
            }
        }
    }

    class AnimationLoadListener(
        private val task: LottieTask<LottieComposition>,
        private val helper: LottieHelper,
        private val type: AnimationType,
        private val view: ZLottieAnimationView,
        private val data: AnimationData?,
        private val listener: Animator.AnimatorListener?

    ) : LottieListener<LottieComposition> {
        override fun onResult(composition: LottieComposition?) {
            // Removes itself so each registration handles only one result.
            task.removeListener(this)

            when (type) {
                AnimationType.INITIAL -> {
                    // A null result is stored too, so the next call goes through the task again.
                    helper.initialComposition = composition
                }
                AnimationType.ACTIVE -> {
                    helper.activeComposition = composition
                }
                AnimationType.INACTIVE -> {
                    helper.inactiveComposition = composition
                }
            }

            // Nothing is shown or played when the composition is null.
            composition?.run {
                val repeatCount: Int = data?.repeatCount ?: 0
                view.setComposition(this)
                view.setRepeatCount(repeatCount)
                listener?.let {
                    view.addAnimatorListener(listener)
                }
                view.visibility = View.VISIBLE
                view.playAnimation()
            }
        }
    }

    enum class AnimationType {
        INITIAL,
        ACTIVE,
        INACTIVE
    }
}
