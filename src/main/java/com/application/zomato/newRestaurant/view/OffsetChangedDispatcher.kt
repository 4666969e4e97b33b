/*
 * Routes AppBarLayout offset callbacks to one of four screens, chosen by the integer branch given
 * at construction, with target cast to that screen's type. Branch 0 moves the top, bottom and
 * sticky bars of the menu cart screen, compares on-screen positions to decide collapsed or
 * expanded, and plays or toggles the top video. Branch 1 only fires a data binding property
 * change, while branch 2 and every other value blend toolbar or background colors by scroll
 * fraction. The last two switch the screen's appBarState, doing their one-off UI work only when
 * that state actually changes. The dispatcher keeps no state beyond target and branch; everything
 * it reads and writes lives on the target.
 */
package com.application.zomato.newRestaurant.view

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.MoneyTabsFragmentV2
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.CurrentStatusBar

/**
 * The target must have the type its branch casts to, or the cast throws ClassCastException; any
 * branch other than 0, 1 or 2 is treated as MoneyTabsFragmentV2.
 */
class OffsetChangedDispatcher(@JvmField val target: Any?, @JvmField val branch: Int) :
    AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBarLayout reports offset as 0 when fully expanded and as negative values down to minus
     * totalScrollRange while collapsing; every branch below relies on that sign.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        when (branch) {
            0 -> {
                // Offset handling for ResMenuCartActivity
                val activity: ResMenuCartActivity = target as ResMenuCartActivity
                with(ResMenuCartActivity) {
                    val videoRecyclerView = activity.menuRecyclerView
                    // Worked example: pendingScrollOffset 20 and offset -100 give scrollY 120, so
                    // the bars follow the collapse distance plus the pending offset.
                    val scrollY = activity.pendingScrollOffset - offset

                    val topMargin =
                        (activity.binding?.topBar?.layoutParams as? FrameLayout.LayoutParams)
                    if (topMargin != null && activity.binding?.topBar?.isVisible == true) {
                        // Uses the higher of the two bars on screen (the smaller top); a missing
                        // binding counts as 0.
                        val top = Math.min(
                            activity.binding?.topBar?.top ?: 0,
                            activity.binding?.bottomBar?.top ?: 0
                        )
                        // The margin is rewritten only when shouldSnapToTab agrees; the layout
                        // params object is changed in place, so requestLayout is what makes the
                        // new margin take effect.
                        if (activity.shouldSnapToTab(
                                top,
                                topMargin.bottomMargin,
                                scrollY
                            )
                        ) {
                            topMargin.bottomMargin = scrollY
                            activity.binding?.topBar?.requestLayout()
                        }
                    }
                    val bottomMargin =
                        (activity.binding?.bottomBar?.layoutParams as? FrameLayout.LayoutParams)
                    if (bottomMargin != null && activity.binding?.bottomBar?.isVisible == true) {
                        val top = Math.min(
                            activity.binding?.topBar?.top ?: 0,
                            activity.binding?.bottomBar?.top ?: 0
                        )
                        // Same test as for the top bar, using the same shared top value but the
                        // bottom bar's own margin.
                        if (activity.shouldSnapToTab(
                                top,
                                bottomMargin.bottomMargin,
                                scrollY
                            )
                        ) {
                            bottomMargin.bottomMargin = scrollY
                            activity.binding?.bottomBar?.requestLayout()
                        }
                    }
                    val stickbarMargins =
                        (activity.binding?.stickyBar?.layoutParams as? FrameLayout.LayoutParams)
                    if (stickbarMargins != null && activity.binding?.stickyBar?.isVisible == true) {
                        // scrollY minus pendingScrollOffset reduces to -offset, so the sticky bar
                        // ignores the pending offset; offset -100 gives 100.
                        if (activity.shouldSnapToTab(
                                activity.binding?.stickyBar?.top ?: 0,
                                stickbarMargins.bottomMargin,
                                scrollY - activity.pendingScrollOffset
                            )
                        ) {
                            stickbarMargins.bottomMargin =
                                scrollY - activity.pendingScrollOffset
                            activity.binding?.stickyBar?.requestLayout()
                        }
                    }
                    val videoIsPartiallyVisible: Boolean
                    // getLocationOnScreen fills these arrays as [x, y], so index 1 below is the
                    // on-screen y; when a view is null its array is never filled and keeps its
                    // zero entries.
                    val videoLocation = IntArray(2)
                    val anchorViewLocation = IntArray(2)
                    activity.binding?.anchorView?.getLocationOnScreen(anchorViewLocation)
                    videoRecyclerView?.getLocationOnScreen(videoLocation)
                    // Bottom edge of the anchor view: its on-screen y plus its height.
                    var pixelYPositionOfBottomOfTopBar: Int?
                    val pixelYPositionOfMenuRV: Int?
                    pixelYPositionOfBottomOfTopBar =
                        ListUtils2.getItemAt(1, anchorViewLocation.toList()) as Int?
                    pixelYPositionOfBottomOfTopBar?.let { location ->
                        pixelYPositionOfBottomOfTopBar =
                            location + (activity.binding?.anchorView?.height ?: 0)
                    }
                    // The menu list counts as reaching under the anchor when its top is above the
                    // anchor's bottom; e.g. anchor at y 200 with height 56 gives 256, and a list
                    // at y 240 gives true, which leads to COLLAPSED below.
                    pixelYPositionOfMenuRV =
                        ListUtils2.getItemAt(1, videoLocation.toList()) as Int?
                    videoIsPartiallyVisible = if (pixelYPositionOfBottomOfTopBar == null ||
                        pixelYPositionOfMenuRV == null
                    ) false
                    else
                        pixelYPositionOfMenuRV < pixelYPositionOfBottomOfTopBar!!
                    // The top video plays only when the bar is fully expanded, the activity is at
                    // least RESUMED and shouldShowArButton is true; every other callback dismisses
                    // the tooltip and calls toggleTopVideo.
                    if (offset == 0 && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                        && activity.shouldShowArButton()
                    ) {
                        activity.playTopVideoIfExpanded()
                    } else {
                        val tooltipController = activity.tooltipHelper.value.tooltip
                        // Dismiss the tooltip on scroll
                        tooltipController?.dismiss()
                        activity.toggleTopVideo()
                    }
                    // The state is set and the header restyled only on a transition, so repeated
                    // callbacks in the same state do not restyle the header again.
                    if (videoIsPartiallyVisible) {
                        if (activity.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                            activity.setAppBarState(AppBarStateChangeListener.State.COLLAPSED)
                            activity.updateHeaderStyle(true)
                        }
                    } else {
                        if (activity.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                            activity.setAppBarState(AppBarStateChangeListener.State.EXPANDED)
                            activity.updateHeaderStyle(true)
                        }
                    }
                    // Runs on every offset change, whatever the state.
                    activity.updateSearchBarAnimation(activity.menuRecyclerView)
                }
            }
            1 -> {
                // Offset handling for GoldUnlockActivity
                val activity: GoldUnlockActivity = target as GoldUnlockActivity
                with(GoldUnlockActivity) {
                    // The cast throws if the activity holds a different view model type.
                    val viewModel = activity.viewModel as UnlockFlowViewModel2
                    appBarLayout!!.totalScrollRange
                    // 410 is a data binding property id
                    viewModel.notifyPropertyChanged(410)
                }
            }
            2 -> {
                // Offset handling for SubscriptionFragment
                val eitem = target as SubscriptionFragment
                with(SubscriptionFragment) {
                    val activity = eitem.activity
                    // A null adapter makes itemCount null, which is not 0, so this guard only
                    // skips an adapter with zero items or an activity that is finishing or
                    // destroyed.
                    if (eitem.contentAdapter?.itemCount != 0 && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val totalScrollRange = appBarLayout!!.totalScrollRange
                        // A zero scroll range is treated as fully collapsed; otherwise offset -150
                        // with range 300 gives 0.5, a color halfway between transparentColor and
                        // blackColor.
                        val scrollFraction =
                            if (totalScrollRange == 0) 1f else Math.abs(offset.toFloat()) / totalScrollRange
                        val backgroundColor = eitem.rgbEvaluator.value.evaluate(
                            scrollFraction,
                            eitem.transparentColor,
                            eitem.blackColor
                        ) as Int
                        eitem.toolbar?.setBackgroundColor(backgroundColor)
                        // The status bar gets the same blended color as the toolbar on every
                        // callback.
                        ViewUtils.setStatusBarColor(eitem.activity, backgroundColor)


                        // Exactly 1f only when the absolute offset equals the full range, or when
                        // the range is zero.
                        if(scrollFraction == 1f) {
                            if(eitem.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                                eitem.appBarState = AppBarStateChangeListener.State.COLLAPSED
                                eitem.pageTitle?.let {
                                    // The title fades in over 300 ms when collapsing and fades out
                                    // over 50 ms when expanding.
                                    AnimatorUtil.fadeIn(it, 300L)
                                        .start()
                                }
                                // On both transitions the style comes from whether blackColor is
                                // dark when the header data asks for it, and is DARK otherwise.
                                if(eitem.viewModel?.headerContentLD?.value?.shouldSetStatusBarBasedOnNavBgColor == true) {
                                    // update status bar style on basis of background color of header Nav.
                                    val status = if(isColorDark(
                                            eitem. blackColor
                                        )
                                    ) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                                    eitem. setStatusBarStyle(status)
                                } else {
                                    eitem. setStatusBarStyle(CurrentStatusBar.DARK)
                                }
                            }

                        } else {
                            if(eitem. appBarState != AppBarStateChangeListener.State.EXPANDED) {
                                eitem. appBarState = AppBarStateChangeListener.State.EXPANDED

                                eitem. pageTitle?.let {
                                    AnimatorUtil.fadeOut(it, 50L)
                                        .start()
                                }
                                if(eitem. viewModel?.headerContentLD?.value?.shouldSetStatusBarBasedOnNavBgColor == true) {
                                    // update status bar style on basis of background color of header Nav.
                                    val status = if(isColorDark(
                                            eitem. blackColor
                                        )
                                    ) CurrentStatusBar.DARK else CurrentStatusBar.LIGHT
                                    eitem. setStatusBarStyle(status)
                                } else {
                                    eitem. setStatusBarStyle(CurrentStatusBar.DARK)
                                }
                            }

                        }


                        // Checked on every callback after the blended color, so on a tab page the
                        // status bar always ends up sushi_night_100.
                        if(eitem. isTabPage()) {
                            ViewUtils.setStatusBarColor(eitem.activity, ResourceUtils.getColor(R.color.sushi_night_100))
                        }
                    }

                }
            }
            else -> {
                // Offset handling for MoneyTabsFragmentV2
                val eitem = target as MoneyTabsFragmentV2
                with(MoneyTabsFragmentV2) {
                    // Nothing runs until the fragment reports itself initialized.
                    if (eitem.isInitialized) {
                        // Pull-to-refresh stays on only with a pager adapter and a non-negative
                        // offset, that is, while the bar is fully expanded.
                        eitem.swipeRefreshLayout?.isEnabled =
                            eitem.pagerAdapter != null && offset >= 0
                        // A missing appBarLayout counts as range 0, which makes scrollRange 1f and
                        // takes the collapsed path.
                        val totalScrollRange = eitem.appBarLayout?.totalScrollRange ?: 0
                        val scrollRange = if (totalScrollRange == 0) 1f
                        else Math.abs(offset.toFloat()) / totalScrollRange
                        eitem.appBarVisible =
                            Math.abs(offset) <= (eitem.appBarLayout?.totalScrollRange ?: 0)
                        // The blend runs from defaultBgColor at 0 to transparentColor at 1.
                        val toolbarStartColor =
                            eitem.rgbEvaluator.evaluate(
                                scrollRange,eitem.defaultBgColor, eitem.transparentColor) as Int
                        // The blend is applied only below 1f; at 1f the collapse branch sets the
                        // color itself.
                        if(scrollRange < 1f) {
                            eitem. backgroundView?.setBackgroundColor(toolbarStartColor)
                        }
                        if (scrollRange == 1.0f) {
                            if (eitem.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                                eitem.appBarState  = AppBarStateChangeListener.State.COLLAPSED

                                // Collapsed shows the compact container and hides the expanded
                                // header with INVISIBLE, so it keeps its layout space.
                                eitem.collapsedContainer?.isVisible = true
                                eitem.expandedHeader?.isInvisible = true
                                // Skipped when the fragment has no context; the color comes from
                                // collapsedNavigationHeaderData, falling back to sushi_indigo_900
                                // when getColorFromData returns null.
                                eitem.context?.let {
                                    eitem.backgroundView?.setBackgroundColor(
                                        ViewUtils2.getColorFromData(it, eitem.collapsedNavigationHeaderData?.bgColor) ?: ContextCompat.getColor(
                                            it, R.color.sushi_indigo_900
                                        )
                                    )
                                }

                                // Both transitions set a DARK status bar.
                                eitem.setStatusBarColor(StatusBarConfig.StatusBarColorType.DARK)
                            }

                        } else {
                            if (eitem.appBarState  != AppBarStateChangeListener.State.EXPANDED) {
                                eitem.appBarState  = AppBarStateChangeListener.State.EXPANDED
                                eitem.collapsedContainer?.isInvisible = true
                                eitem. expandedHeader?.isVisible = true
                                // Expanding resets the background to defaultBgColor, matching the
                                // blend's value at fraction 0.
                                eitem. backgroundView?.setBackgroundColor(eitem.defaultBgColor)
                                eitem.setStatusBarColor(StatusBarConfig.StatusBarColorType.DARK)
                            }

                        }
                    }

                }
            }
        }
    }
}
