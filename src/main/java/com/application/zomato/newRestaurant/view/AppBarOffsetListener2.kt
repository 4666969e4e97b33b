/*
 * Reacts to app bar scroll offsets for one of three hosts chosen by caseId: 0 treats target as
 * ResMenuCartActivity, 1 as SearchV14Fragment, and any other value as RestaurantFragment. Each
 * branch turns verticalOffset into a collapse fraction by dividing its absolute value by
 * totalScrollRange. It then pushes that fraction into the host as colors, state, visibility or
 * alpha. The listener keeps no state of its own. Values from earlier callbacks (appBarState,
 * toolbarAlpha, headerAlpha) live on the host and are compared on the next call, so those fields
 * must persist between offsets.
 */
package com.application.zomato.newRestaurant.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantFragment
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.math.abs

/**
 * target must be the host type that matches caseId, or the cast in onOffsetChanged throws
 * ClassCastException.
 */
class AppBarOffsetListener2(val target: Any, val caseId: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val c = caseId
        if (c == 0) {
            val act = target as ResMenuCartActivity

            // Once the activity is finishing or destroyed, no header, video or status bar calls
            // reach it.
            if (act.isFinishing || act.isDestroyed) return

            // Collapse fraction: with totalScrollRange 400 and verticalOffset -300 this is 0.75.
            // The !! throws if the app bar is null.
            var percentage =
                (Math.abs(verticalOffset.toFloat()) / appBarLayout!!.totalScrollRange).toDouble()
            // A zero range would divide by zero and give NaN or infinity, so it is read as fully
            // collapsed.
            if (appBarLayout.totalScrollRange == 0) {
                percentage = 1.0
            }
            // the color only starts changing once the app bar has scrolled past half of its range
            var colorAlpha =
                if (percentage < 0.5) 0f else ((percentage - 0.5) / 0.5).toFloat()
            // Example: percentage 0.75 gives colorAlpha 0.5, so the color is evaluated halfway
            // between tabLimit and toolbarTextColor.
            val color = act.rgbEvaluator.value.evaluate(
                colorAlpha,
                act.tabLimit,
                act.toolbarTextColor
            ) as Int

            // Only an exact 1f counts as collapsed, so any partial scroll falls to the expanded
            // branch. The state checks make the style and video calls fire once per change of
            // state, not on every offset.
            if (colorAlpha == 1f) {
                if (act.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                    act.setAppBarState(AppBarStateChangeListener.State.COLLAPSED)
                    act.updateHeaderStyle(false)
                    act.toggleTopVideo()
                }
            } else {
                if (act.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                    act.setAppBarState(AppBarStateChangeListener.State.EXPANDED)
                    act.updateHeaderStyle(false)
                    // On expanding, the video callback runs only when shouldShowArButton holds.
                    if (act.shouldShowArButton()) {
                        act.onAppBarExpandedVideo()
                    }
                }
            }

            // Colors are reapplied only when the container's ColorDrawable color differs. A
            // missing binding or a background that is not a ColorDrawable compares as null and so
            // always passes this check.
            if ((act.binding?.toolbarContainer?.background as? ColorDrawable)?.color != color) {
                act.binding?.toolbarBackground?.setBackgroundColor(color)
                act.binding?.toolbarContainer?.setBackgroundColor(color)
                // The status bar follows the toolbar color unless it is fixed or hidden.
                if (!act.isStatusBarColorFixed() && !act.isStatusBarHidden()) {
                    act.updateStatusBarColor(true, color)
                }
            }
        } else if (c == 1) {
            val act = target as SearchV14Fragment

            // Header scroll mode 0 skips every scroll-driven change, including storing the range
            // and offset.
            if (act.getAppBarController().getHeaderScrollMode() == 0) {
                return
            }

            act.scrollRangeEnd = appBarLayout!!.totalScrollRange
            act.appBarOffset = verticalOffset

            // Same fraction as in the activity branch, with a zero range read as fully collapsed.
            var percentage = if (appBarLayout.totalScrollRange == 0) 1f
            else Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange

            // headerAlpha still holds the previous call's fraction, because it is written at the
            // end of this branch. This is true while the app bar moves toward collapse or holds
            // still. A null headerAlpha compares as 0.
            val isTransitionFinished = percentage >= act.headerAlpha ?: 0f

            if (abs(percentage - (act.toolbarAlpha ?: 0f)) > act.scrollThreshold) { // changes below the threshold are ignored
                if (percentage > 0f && percentage < 1f) { // only while the transition is in progress
                    // toolbarAlpha changes only on these large mid-range moves, so it can lag
                    // behind the real fraction. isHeaderVisible turns true when the app bar
                    // scrolls back toward expansion.
                    act.toolbarAlpha = percentage
                    act.isHeaderVisible = isTransitionFinished.not()
                }
            }

            // True when at least one of the banner, billboard or lottie views is visible. A null
            // view counts as not visible.
            val isAnyHeaderVisible =
                !(act.bannerSnippet?.visibility != View.VISIBLE && act.billboardImage?.visibility != View.VISIBLE && act.lottieView?.visibility != View.VISIBLE)

            // With no header view visible, the toolbar, header and location snippet colors stay as
            // they are.
            if (isAnyHeaderVisible) {
                act.toolbar?.setBackgroundColor(
                    androidx.activity.r.f(
                        act.defaultColor,
                        act.argbEvaluator,
                        percentage,
                        act.firstVisible,
                        "null cannot be cast to non-null type kotlin.Int"
                    ) as Int
                )
                act.updateHeaderColor(
                    androidx.activity.r.f(
                        act.initialOffset,
                        act.argbEvaluator,
                        percentage,
                        act.totalCount,
                        "null cannot be cast to non-null type kotlin.Int"
                    ) as Int
                )

                act.locationSnippet?.apply {
                    // The first right icon's color follows the scroll unless its flag is
                    // explicitly false. A missing icon, header data or flag keeps the change on.
                    if (ListUtils2.getOrNull(0, act.viewModel.headerDataLD.value?.rightIcons)
                            ?.shouldChangeColorOnScroll != false
                    ) {
                        setFirstActionColor(
                            androidx.activity.r.f(
                                act.initialOffset,
                                act.argbEvaluator,
                                percentage,
                                act.columnCount,
                                "null cannot be cast to non-null type kotlin.Int"
                            ) as Int
                        )
                    }


                    val shouldChangeColorOnScroll = act.viewModel.headerDataLD.value?.backButtonConfig?.shouldChangeColorOnScroll
                    // The back button follows the same rule, using its own config flag.
                    if (shouldChangeColorOnScroll != false) {
                        setLeftActionColor(
                            androidx.activity.r.f(
                                act.initialOffset,
                                act.argbEvaluator,
                                percentage,
                                act.totalCount,
                                "null cannot be cast to non-null type kotlin.Int"
                            ) as Int
                        )
                    }

                    applyRoundedBackground(
                        action1,
                        null,
                        androidx.activity.r.f(
                            act.firstVisible,
                            act.argbEvaluator,
                            percentage,
                            act.accentColor,
                            "null cannot be cast to non-null type kotlin.Int"
                        ) as Int
                    )
                    applyRoundedBackground(
                        leftActionIconFontView,
                        null,
                        androidx.activity.r.f(
                            act.firstVisible,
                            act.argbEvaluator,
                            percentage,
                            act.itemCount,
                            "null cannot be cast to non-null type kotlin.Int"
                        ) as Int
                    )
                }
            }

            // Past halfway the search bar switches to the collapsed style. This runs whether or
            // not a header view is visible.
            act.updateSearchBarStyle(if (percentage > 0.5f) act.collapsedSearchBarStyle else act.expandedSearchBarStyle)

            if (act.showTitleOnScroll) {
                act.locationSnippet?.setTitleVisibility(percentage > 0.5f)
            }

            if (act.showThirdActionOnScroll) {
                // The third action shows only near full collapse, from 0.95 up.
                act.locationSnippet?.setThirdActionVisibility(percentage >= 0.95f)
            }

            // Written last so that the next call's isTransitionFinished compares against this
            // fraction.
            act.headerAlpha = percentage
        } else {
            val act = target as RestaurantFragment

            // A zero range skips the update and leaves headerCoverAlpha at its last value. For
            // range 200 and offset -50 the alpha is 0.25.
            if (appBarLayout!!.totalScrollRange > 0) {
                act.viewModel?.headerCoverAlpha = (abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange).toFloat()
            }
        }
    }
}
