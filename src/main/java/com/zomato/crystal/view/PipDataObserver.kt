/*
 * Fills the picture-in-picture overlay from PIPData: it shows the logo and bottom bar, hides the
 * regular collapsed and expanded views, and binds the title, subtitle and logo image. With null
 * data the overlay is hidden only when the saved current_pip_mode flag is false, so an active PiP
 * session keeps its overlay.
 */
package com.zomato.crystal.view

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.crystal.data.PIPData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class PipDataObserver(private val fragment: CrystalFragmentV2) : Function1<PIPData?, Unit> {
    override fun invoke(pipData: PIPData?) {
        if (pipData != null) {
            fragment.pipTopLogo?.setVisibility(View.VISIBLE)
            fragment.pipBottomView?.setVisibility(View.VISIBLE)
            // INVISIBLE rather than GONE keeps their space in the layout.
            fragment.collapsedView?.setVisibility(View.INVISIBLE)
            fragment.expandedView?.setVisibility(View.INVISIBLE)
            val pipTitleView = fragment.pipTitleView
            val bottomContainer2 = pipData.bottomContainer
            // Title and subtitle differ in their first argument and color (white versus green); a
            // null bottom container gives null text.
            ViewUtils.setTextData(pipTitleView, ZTextData.Companion.create(31, bottomContainer2?.title, null, null, null, null, null, 0, R.color.sushi_white, "", 0, 0, null, "", 0, 0, 0, 0, 0, null, null, null, null, null))
            val pipSubtitleView = fragment.pipSubtitleView
            val bottomContainer = pipData.bottomContainer
            ViewUtils.setTextData(pipSubtitleView, ZTextData.Companion.create(11, bottomContainer?.subtitle, null, null, null, null, null, 0, R.color.sushi_green_500, "", 0, 0, null, "", 0, 0, 0, 0, 0, null, null, null, null, null))
            val pipImageView = fragment.pipTopLogo
            val topContainer = pipData.topContainer
            ViewUtils.setImageData(pipImageView, ZImageData.Companion.create(topContainer?.leftImage))
        } else if (!BasePreferencesManager.getBoolean("current_pip_mode", false)) {
            fragment.pipTopLogo?.setVisibility(View.GONE)
            fragment.pipBottomView?.setVisibility(View.GONE)
        }
    }
}
