package com.zomato.ui.lib.organisms.snippets.scratchcard

import android.view.View

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator

// Runnable shared by several views; kind selects the action run on the view.
class ViewActionRunnable(
    val view: View,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Each kind casts view to a fixed class, so a mismatched view throws ClassCastException.
        when (kind) {
            0 -> {
                val introView = view as ScratchCardIntroAnimView
                introView.interaction?.onCardClicked()
            }
            1 -> {
                SnackbarSnippetType3.playSetDataAnimation(view as SnackbarSnippetType3)
            }
            else -> {
                val indicator = view as ViewPager2OverflowIndicator
                val dimension = indicator.resources.getDimension(R.dimen.sushi_corner_radius_large)
                // Half the height as corner radius, falling back to the large radius while the height is zero
                val halfHeight = (indicator.height / 2).toFloat().takeIf { it > 0f }
                ViewUtils.applyRoundedBackground(halfHeight ?: dimension, indicator.tintColor, indicator)
            }
        }
    }
}
