/*
 * Drives the profile toolbar and status bar from the collapsing app bar's scroll offset.
 * computeFraction turns each offset into a collapse fraction between 0 and 1. That fraction blends
 * the toolbar background from transparent to white, switches icons and text from white to black
 * past the halfway point, fades the title in over the second half, and sends a matching config to
 * the status bar listener. The companion reads the screen width and dimensions once, when the
 * class is first initialised, and every listener instance then shares them.
 */
package com.application.zomato.user.profile.views

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import kotlin.math.absoluteValue

class ProfileAppBarListener(
        private val toolbar: ZToolBar?,
        val statusBarListener: StatusBarListener?) :
        AppBarLayout.OnOffsetChangedListener {

    companion object {
        private val collapseOffset: Int
        private val logoSize: Int
        private val argbEvaluator: ArgbEvaluator

        init {
            // This is how far the app bar must scroll before collapse begins: a header height of
            // screen width / 1.8, less the status bar and action bar heights. For example, 1080 px
            // wide with a 63 px status bar and a 168 px action bar gives 600 - 231 = 369.
            collapseOffset = (ViewUtils.getScreenWidth() / 1.8).toInt() - (ViewUtils.getStatusBarHeight()
                    + ResourceUtils.getDimensionPixelOffset(R.dimen.actionbar_primary_height))
            logoSize = ResourceUtils.getDimensionPixelSize(R.dimen.featured_image_logo_dimen)
            argbEvaluator = ArgbEvaluator()
        }

        // Collapse progress past the header, capped at 1.
        fun computeFraction(verticalOffset: Int): Float {
            // Only scroll beyond collapseOffset counts, measured in units of logoSize. Earlier
            // offsets give 0, and anything at or past one logo size is capped at 1. With
            // collapseOffset 369 and logoSize 120, an offset of -429 gives (429 - 369) / 120 =
            // 0.5.
            return (verticalOffset.absoluteValue - collapseOffset)
                    .coerceAtLeast(0)
                    .toFloat().div(logoSize.toFloat())
                    .takeIf { it < 1 } ?: 1f
        }

        fun statusBarConfigFor(fraction: Float): StatusBarConfig {
            // The status bar colour is blended from transparent toward the status bar colour by
            // fraction. If the evaluator does not return an Int, the full status bar colour is
            // used.
            val color = argbEvaluator.evaluate(fraction,
                    ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getColor(R.color.status_bar_color)) as? Int
                    ?: ResourceUtils.getColor(R.color.status_bar_color)

            // The colour type switches once the fraction passes 0.5, the same threshold at which
            // toolbar icons and text turn black.
            return StatusBarConfig(true,
                    if (fraction > 0.5) StatusBarConfig.StatusBarColorType.LIGHT else
                        StatusBarConfig.StatusBarColorType.DARK,
                    color)
        }
    }

    /**
     * Holds the last offset given to onOffsetChanged, so that scrollFraction can be read between
     * callbacks. It is 0 until the first callback.
     */
    private var verticalOffset: Int = 0

    /** Collapse progress for the last offset seen, as computeFraction gives it. */
    val scrollFraction: Float get() = computeFraction(verticalOffset)

    override fun onOffsetChanged(layout: AppBarLayout?, offset: Int) {
        verticalOffset = offset
        val fraction = computeFraction(offset)
        val iconAndTextColor = ResourceUtils.getColor(
                when {
                    fraction > 0.5 -> {
                        R.color.sushi_black
                    }
                    else -> {
                        R.color.sushi_white
                    }
                })
        // The title stays invisible for the first half of the collapse and then rises linearly:
        // fraction 0.75 gives alpha 0.5, and fraction 1 gives 1.
        var titleAlpha = (2 * fraction - 1).takeIf { it > 0 } ?: 0f
        // Uses the same transparent-to-colour blend as the status bar, but ends at white, with
        // white as the fallback.
        val toolbarColor = argbEvaluator.evaluate(fraction,
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getColor(R.color.color_white)) as? Int ?: ResourceUtils.getColor(
                R.color.color_white)
        toolbar?.setToolbarTextColor(iconAndTextColor)
        toolbar?.setToolbarIconsColor(iconAndTextColor)
        toolbar?.setBackgroundColor(toolbarColor)
        toolbar?.setTitleAlpha(titleAlpha)
        statusBarListener?.setStatusBarConfig(statusBarConfigFor(fraction))
    }


}
