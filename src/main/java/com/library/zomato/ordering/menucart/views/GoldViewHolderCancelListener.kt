/*
 * Cancel listener for the gold unlock popup. It reports a dismissal only if the animation has not
 * completed, then always clears the progress bar animation.
 */
package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopupViewHolder

class GoldViewHolderCancelListener(val viewHolder: GoldUnlockPopupViewHolder): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        with(viewHolder) {
            if (!animationCompleted) {
                listener?.onDismiss()
            }
            progressBar.clearAnimation()
        }
    }
}
