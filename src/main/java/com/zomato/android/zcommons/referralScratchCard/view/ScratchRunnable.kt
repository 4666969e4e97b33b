package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ScratchRunnable(val activity:DetailedScratchCardActivity,val mode:Int) : Runnable {
    /**
     * Mode 0 is checked against a finishing or destroyed activity; the sizing branch is not.
     */
    override fun run() {
        // mode 0 hides the overlay container; any other mode sizes the center image to the scratch card
        when(mode){
            0->{
                activity.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
                    it.binding.overlayContainer.visibility = View.GONE
                }
            }
            else->{
                activity.apply {
                    // Width and height are read when this runs; if the snippet is not laid out
                    // yet, both are 0.
                    binding.centerImage.layoutParams = ConstraintLayout.LayoutParams(binding.scratchCardSnippet.width,binding.scratchCardSnippet.height)
                }
            }
        }
    }
}
