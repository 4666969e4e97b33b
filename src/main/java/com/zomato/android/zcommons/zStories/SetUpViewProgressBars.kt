/*
 * Rebuilds the row of per-story progress bars and then starts the given story. The container is
 * emptied on each call. When usesLottieProgress is false, one bar is added for each entry in the
 * piggyback data's stories. When it is true, no bars are added. startStory runs in both cases.
 */
package com.zomato.android.zcommons.zStories

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.commons.helpers.ResourceUtils

internal fun ZStoryFragmentType2.setUpProgressViews(
    lockdownStoryTypePiggybackData: ZStoryTypePiggybackData,
    lockdownStoryType1Data: ZStoryType2Data?,
    shouldStartTimer: Boolean = true
) {
    // The container is cleared first so that repeated calls do not stack bars from an earlier
    // setup.
    progressContainer?.removeAllViews()
    if (!usesLottieProgress) {
        for (i in lockdownStoryTypePiggybackData.stories.orEmpty().indices) {
            val progressView =
                layoutInflater.inflate(
                    R.layout.zstory_progress_view,
                    progressContainer,
                    false
                ) as? ProgressBar

            val progressDrawable = progressView?.progressDrawable
            if (progressDrawable is LayerDrawable) {
                // Only layer 1 of the bar's layer drawable is tinted translucent white with
                // SRC_IN. The other layers keep their layout colors, and no tint is applied if the
                // drawable is not a LayerDrawable.
                val backgroundProgressDrawable = progressDrawable.getDrawable(1)
                backgroundProgressDrawable?.setColorFilter(
                    ResourceUtils.getColor(R.color.color_white_trans_eighty),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // A width of 0 with weight 1 gives every bar an equal share of the row, at a fixed
            // height of size_6.
            val layoutParams = LinearLayout.LayoutParams(0, ResourceUtils.getDimensionPixelSize(R.dimen.size_6), 1.0f)
            // LAYOUT PARAMS

            if (i <= lockdownStoryTypePiggybackData.stories.orEmpty().size - 1) {
                layoutParams.setMargins(
                    0,
                    0,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano),
                    0
                )
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            progressView?.layoutParams = layoutParams
            // Bars for stories before currentStoryIndex get a progress of 1000000 right away. The
            // current bar and later bars keep the starting progress from the inflated layout.
            if (i < currentStoryIndex) {
                progressView?.progress = 1000000
            }

            progressContainer?.addView(
                progressView
            )
        }
    }

    startStory(lockdownStoryType1Data)

}
