package com.zomato.gamification.handcricket.gameplay

import android.view.View
import com.airbnb.lottie.l

class PlayAnimationListener(val fragment: HCGamePlayFragment, val mode: Int) : l {
    override fun a() {
        // Mode 0 acts on the bottom animation; any other mode shows the center animation first.
        if (mode == 0) fragment.bottomAnimation?.i()
        else {
            fragment.centerAnimation?.visibility = View.VISIBLE
            fragment.centerAnimation?.i()
        }
    }
}
