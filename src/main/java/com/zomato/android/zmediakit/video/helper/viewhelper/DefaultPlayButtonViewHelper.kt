/*
 * Binds a circular icon view to the video player's view model so it works as the play/pause
 * button. A click calls playPause, and the icon changes by setting icon-font text. If the view is
 * not a ZCircleIconView, every method does nothing.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import com.application.zomato.R
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class DefaultPlayButtonViewHelper(view: View, val viewModel: ZomatoVideoPlayerVm) :
    PlayButtonViewHelper {

    private val circleIcon = view as? ZCircleIconView

    override fun setClickListener() {
        circleIcon?.setOnClickListener {
            viewModel.playPause()
        }
    }

    override fun showPauseIcon() {
        circleIcon?.text = AtomicLibGlobals.getString(R.string.icon_font_pause_circle_outline)
    }

    /** Readies the button for playback that is about to start: it shows the pause icon. */
    fun prepareForPlayback() {
        showPauseIcon()
    }

    override fun showPlayIcon() {
        circleIcon?.text = AtomicLibGlobals.getString(R.string.icon_font_play_outline)
    }

    override fun applyStyle() {
        circleIcon?.applyCircleStyle(
            bgColor = AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty),
            strokeColor = AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty),
            strokeWidth = circleIcon.resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
        )
        // Styling always ends on the play icon, so call showPauseIcon afterwards if playback is
        // already running.
        showPlayIcon()
    }

}
