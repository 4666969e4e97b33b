/*
 * Applies LiveData updates to CrystalFragmentV2's header and timeline, and the kind chosen at
 * construction picks the branch. Kind 0 inserts a timeline item at the top, 1 sets the title and
 * subtitle from a Pair, and any other kind shows or hides the alpha overlay from a Boolean.
 */
package com.zomato.crystal.view

import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import kotlin.Pair

class CrystalFragmentUpdateObserver(val fragment: CrystalFragmentV2, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val timelineData = value as TimelineDataType1?
                if (timelineData != null) {
                    // Index 0 puts the new entry above existing ones without replacing them; a
                    // null value adds nothing.
                    fragment.adapter?.addItem(0, timelineData)
                }
            }
            1 ->{
                // The value must be a non-null Pair, or the cast throws; each part may be null and
                // is passed on as nullable TextData.
                val (title, subtitle) = value as Pair<*, *>
                val titleData = title as TextData?
                val subtitleData = subtitle as TextData?
                ViewUtils2.setTextData(
                    fragment.titleTextView,
                    ZTextData.create(21, titleData, textColor = R.color.sushi_grey_400)
                )
                ViewUtils2.setTextData(
                    fragment.subtitleTextView,
                    ZTextData.create(24, subtitleData, textColor = R.color.sushi_black)
                )
                // Sizes are set in dp after setTextData, so these fragment sizes are the ones left
                // on the views; the tertiary view is sized here though its text is not set.
                fragment.titleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.titleTextSize)
                fragment.subtitleTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.subtitleTextSize)
                fragment.tertiaryTextView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.tertiaryTextSize)
            }
            else -> {
                // The value must be a non-null Boolean, and the cast also smart-casts it for the
                // check below; false starts the fragment's stored fadeAnimator, if any, and
                // nothing happens when the overlay view is null.
                value as Boolean
                fragment.fragmentAlphaOverlay?.let { view ->
                    if (value) {
                        view.visibility = View.VISIBLE
                        // True makes the overlay visible and fades it from fully transparent to
                        // 0.75 alpha over shortFadeDurationMs, speeding up as it goes.
                        fragment.createFadeAnimator(
                            view,
                            0.toFloat(),
                            0.75.toFloat(),
                            fragment.shortFadeDurationMs,
                            AccelerateInterpolator()
                        ).start()
                    } else
                        fragment.fadeAnimator?.start()
                }
            }
        }
    }
}
