/*
 * Holds the views of an unlock popup: a progress bar, a title, a success animation, a footer and a
 * saved-amount line. Init rounds the corners, tints the progress layer, puts the popup in its
 * in-progress state and wires cancel to the listener. reset restores that in-progress state, and
 * UnlockAnimationListener switches the popup to the success state.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ProgressBar
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView

class GoldUnlockPopupViewHolder(val itemView: View, val listener: UnlockPopupListener?) {
    val startDelay = 1500L
    /**
     * 1500 + 1000 = 2500 ms. UnlockAnimationListener waits this long after the animation ends
     * before calling onDismiss.
     */
    val dismissDelay = startDelay + 1000
    val progressBar: ProgressBar = itemView.findViewById(R.id.unlock_progress_view)
    val progressContainer: ProgressBar = itemView.findViewById(R.id.unlock_progress_container)
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val successAnimation: ZLottieAnimationView = itemView.findViewById(R.id.success_image)
    val footerView: ZTextView = itemView.findViewById(R.id.footer)
    val saveAmountView: ZTextView = itemView.findViewById(R.id.save_amount)
    var unlockPopupData: GoldUnlockPopupData? = null
    /**
     * Set to true by UnlockAnimationListener when the animation ends; reset leaves it unchanged.
     */
    var animationCompleted = false
    init {
        val cancelButton: View = itemView.findViewById<ProgressBar>(R.id.unlock_cancel_button)
        ViewUtils.setupContentDrawableIntrinsicRadius(ResourceUtils.getDimension(R.dimen.corner_radius_small),
                ResourceUtils.getColor(R.color.z_color_background), itemView)
        (progressBar.progressDrawable as? LayerDrawable)?.getDrawable(1)?.setColorFilter(
                ResourceUtils.getColor(R.color.sushi_pink_400), PorterDuff.Mode.SRC_IN)

        reset()
        cancelButton.setOnClickListener {
            listener?.onCancel()
        }

    }

    /**
     * Undoes what UnlockAnimationListener.onAnimationEnd shows, and stops any playing success
     * animation.
     */
    fun reset() {
        progressContainer.visibility = View.VISIBLE
        titleView.visibility = View.VISIBLE
        successAnimation.visibility = View.GONE
        successAnimation.cancelAnimation()
        footerView.visibility = View.GONE
        saveAmountView.visibility = View.GONE
    }

    /**
     * onUnlocked and onDismiss are called by UnlockAnimationListener, and onCancel by the cancel
     * button.
     */
    interface UnlockPopupListener {
        fun getSaveAmount(): String
        fun onUnlocked()
        fun onDismiss()
        fun onCancel()
    }
}
