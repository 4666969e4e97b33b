package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import kotlin.jvm.internal.Ref

/**
 * [SheetAnimatorListener] is a listener util for sheet view
 * [sheet] sheet instance
 * [animatorRef] animator object ref
 * */
internal class SheetAnimatorListener(private val sheet: PostOrderPaymentBottomSheet,
                                     private val animatorRef: Ref.ObjectRef<ObjectAnimator?>) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)

        // Clearing listeners stops the end callback that follows a cancel, so a cancelled run
        // skips onPaymentDone and the dismiss mark.
        animatorRef.element?.listeners?.clear()
        sheet.dismissAllowingStateLoss()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Only a finished animation reports the payment as done and marks the dismiss handled.
        sheet.listener?.onPaymentDone()
        sheet.isDismissHandled = true
        sheet.dismissAllowingStateLoss()
    }
}
