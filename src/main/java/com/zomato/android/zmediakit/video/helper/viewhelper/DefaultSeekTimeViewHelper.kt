/*
 * Shows playback position against total duration as text on a ZTextView. Both values are formatted
 * by FileUtils.formatDuration into the seek_time_format string. Nothing happens if the view is
 * another type.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import android.view.View
import com.application.zomato.R
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DefaultSeekTimeViewHelper(view: View) : SeekTimeViewHelper {

    private val timeView = view as? ZTextView

    override fun updateTime(position: Long, duration: Long) {
        timeView?.text = String.format(
            AtomicLibGlobals.getString(R.string.seek_time_format),
            FileUtils.formatDuration(position),
            FileUtils.formatDuration(duration)
        )
    }

    override fun resetTime() {
        timeView?.apply {
            ViewUtils2.setRoundedBackground(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_corner_radius_large).toFloat(), AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty), this)
        }
        // The background is applied first, then the text is rewritten with -1 as both position and
        // duration.
        updateTime(-1, -1)
    }

}
