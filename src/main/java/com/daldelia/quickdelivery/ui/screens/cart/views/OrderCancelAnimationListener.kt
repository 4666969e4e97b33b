/*
 * Finishes an order-cancel bottom sheet when its animation ends by notifying the fragment's cancel
 * listener, marking the cancel as confirmed and dismissing the sheet.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.os.Bundle
import android.view.animation.Animation

class OrderCancelAnimationListener(val fragment: OrderCancelBottomSheetFragment) : Animation.AnimationListener  {
    override fun onAnimationRepeat(animation: Animation) {  }

    override fun onAnimationEnd(animation: Animation) {
        // While the fragment still reports its animation as running, the callback does nothing, so
        // the sheet is neither confirmed nor dismissed.
        if (fragment.isAnimationRunning) {
            return
        }
        val listener = fragment.cancelListener
        if (listener != null) {
            val data = Bundle()
            if (fragment.arguments != null) {
                val serializableObject = fragment.arguments!!.getSerializable("sheetData")
                if (serializableObject != null) {
                    data.putSerializable("sheetData", serializableObject)
                }
            }
            listener.onDismissed()
        }
        // This is set whether or not a listener exists, so every dismissal that reaches this point
        // counts as a confirmed cancel.
        fragment.isCancelConfirmed = true
        fragment.dismiss()
    }

    override fun onAnimationStart(animation: Animation) {}

}
