/*
 * Styles the feed screen's toolbar, back icon and status bar according to a style string, blending
 * colours by a scroll fraction. PARTIAL_SOLID blends the icon and title from a theme colour to
 * black, and the backgrounds from transparent to white. SOLID fixes a white bar with a black icon.
 * DEFAULT either makes the bar transparent and re-anchors the feed and toolbar, or clears the back
 * icon background. A null or unknown style changes nothing. A barTheme of DARK picks the black
 * start colour and a dark status bar, while any other value, null included, picks white and a
 * light one.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.activity.BaseActivity
import com.calvizo.calvizoCommonsKit.base.ui.activity.applyStatusBarConfig
import com.calvizo.calvizoCommonsKit.models.QdStatusBarConfig
import com.calvizo.calvizoCommonsKit.utils.StatusBarUtils
import com.daldelia.quickdelivery.databinding.ActivityFeedBinding
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.zomato.commons.helpers.ResourceUtils

object StatusBarStyler {
    @JvmStatic
    fun applyToolbarStyle(
        binding: ActivityFeedBinding,
        fraction: Float,
        context: BaseActivity,
        style: String?,
        meta: FeedResponse.Meta,
        barTheme: String?
    ) {
        val evaluator = ArgbEvaluator()
        // This is the icon and title colour at fraction 0; at fraction 1 they always reach black,
        // whatever the theme.
        val start : Int
        // Define the colors for interpolation
        if (barTheme == "DARK") {
            start = ResourceUtils.getColor(R.color.sushi_black)
        } else {
            start = ResourceUtils.getColor(R.color.sushi_white)
        }
        val blackColor = ResourceUtils.getColor(R.color.sushi_black)
        when (style) {
            "PARTIAL_SOLID" -> {
                // ArgbEvaluator blends each ARGB channel, so fraction 0 gives start, 1 gives
                // black, and values in between mix the two.
                val color = evaluator.evaluate(fraction, start, blackColor) as Int
                binding.rootLayout.backIcon.setColorFilter(color)
                binding.rootLayout.toolbar.setTextColor(ColorStateList.valueOf(color))
                // Adjust root layout background
                binding.rootLayout.toolbarBackground.setBackgroundColor(
                    evaluator.evaluate(
                        fraction,
                        ResourceUtils.getColor(R.color.color_transparent),
                        ResourceUtils.getColor(R.color.sushi_white)

                    ) as Int
                )
                if (barTheme == "DARK") {
                    StatusBarUtils.setDarkStatusBar(context)
                }
                else {
                    StatusBarUtils.setLightStatusBar(context)
                }

                // The status bar follows the same transparent-to-white blend as the toolbar
                // background, so both stay matched while the fraction changes.
                context.window.statusBarColor = evaluator.evaluate(
                    fraction,
                    ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getColor(R.color.sushi_white)
                ) as Int

            }

            "SOLID" -> {
                // Set back icon to black
                binding.rootLayout.backIcon.setColorFilter(blackColor)

                // Set toolbar background to white
                binding.rootLayout.toolbarBackground.background = ColorDrawable(ResourceUtils.getColor(R.color.sushi_white))

                // Make the back icon background fully transparent
                binding.rootLayout.backIcon.background?.alpha = 0

                // Apply light status bar
                context.applyStatusBarConfig(
                    QdStatusBarConfig(
                        QdStatusBarConfig.StatusBarColorType.LIGHT,
                        ResourceUtils.getColor(R.color.sushi_white),
                    ),
                    true
                )
            }
            "DEFAULT" -> {

                // takeIf turns false into null, so only an explicit true enables the transparent
                // branch; null or false falls to the else.
                val transparentToolbar = meta.transparentToolbar?.takeIf { it }
                if (transparentToolbar != null) {

                    context.applyStatusBarConfig(QdStatusBarConfig.TRANSPARENT_BAR, false)
                    if (barTheme == "DARK") {
                        StatusBarUtils.setDarkStatusBar(context)
                    }
                    else {
                        StatusBarUtils.setLightStatusBar(context)
                    }

                    val set = ConstraintSet()
                    // Cloning first keeps the existing constraints, so applyTo only changes the
                    // two connections set below.
                    set.clone(binding.rootContainer)
                    // 0 is ConstraintSet.PARENT_ID, so the feed is pinned to the parent's top and
                    // starts at the very top, behind the transparent bar.
                    set.connect(binding.feedContainer.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)

                    val endViewID = binding.rootLayout.toolbarContainer.id
                    val rect = Rect()
                    // The visible frame's top usually equals the status bar height, so the toolbar
                    // sits just below it; for example, a 24px bar gives marginTop 24.
                    context.window.decorView.getWindowVisibleDisplayFrame(rect)
                    val marginTop = rect.top

                    set.connect(
                        endViewID,
                        ConstraintSet.TOP,
                        0,
                        ConstraintSet.TOP,
                        marginTop
                    )

                    // Apply the updated constraints
                    set.applyTo(binding.rootContainer)

                    // The feed now overlaps the toolbar at the top, so the toolbar is raised to
                    // stay visible and touchable.
                    binding.rootLayout.toolbarContainer.bringToFront()
                }
                else {
                    // Without a transparent toolbar, only the back icon's background is removed;
                    // colours and constraints are left as they were.
                    binding.rootLayout.backIcon.background = null

                }

            }

        }
    }



}
