/*
 * Binds an icon-font text view to the view model as the mute button. A click calls
 * viewModel.mute(), and showSoundOn/showSoundOff swap the glyph text. The click itself never
 * changes the icon, so the icon changes only through those two methods. Nothing happens if the
 * view is not a ZIconFontTextView.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import com.application.zomato.R
import com.zomato.android.zmediakit.video.viewmodel.ZomatoVideoPlayerVm
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DefaultVolumeButtonViewHelper(view: View, val viewModel: ZomatoVideoPlayerVm) :
    VolumeButtonViewHelper {

    companion object {
        const val defaultValue = 0
    }

    private val soundButton = view as? ZIconFontTextView

    override fun setClickListener() {
        soundButton?.setOnClickListener {
            viewModel.mute()
        }
    }

    override fun showSoundOn() {
        soundButton?.text = AtomicLibGlobals.getString(R.string.icon_font_sound_on)
    }

    override fun showSoundOff() {
        soundButton?.text = AtomicLibGlobals.getString(R.string.icon_font_sound_no)
    }

    override fun applyStyle() {
        soundButton?.apply { ViewUtils2.setRoundedBackground(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_corner_radius_large).toFloat(), AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty), this) }
        // Styling resets the icon to sound-on.
        showSoundOn()
    }

}
