/*
 * Maps an AppBarLayout's vertical offset onto header visuals for one of five screens, picked by
 * the integer mode: 0 drives TabsFragment, 1 TrainOrderingFragment, 2 BaseEDVFragment, 3
 * TvShowDetailActivity, and any other value DiningSearchV14Fragment. Each branch casts the untyped
 * target, turns the offset into a collapse amount or fraction, and sets colors, alphas,
 * visibilities and status bar style from it. The listener itself holds no state. Cached ranges,
 * collapse flags, thresholds and the last scroll percent all live on the target, and the branches
 * read and rewrite them on every call. The mode must match the target's real type, or the first
 * cast throws ClassCastException.
 */
package com.application.zomato.tabbed.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.menucart.views.BaseEDVFragment
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.tabbed.TabbedUtil
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.utils.UiViewUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The target is typed Any so that one listener class can serve unrelated screens; mode alone
 * decides which cast runs.
 */
class ScrollOffsetListener(val target: Any, val mode: Int) : AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBarLayout reports verticalOffset as 0 when fully expanded, growing negative to
     * -totalScrollRange when fully collapsed, so each branch uses its absolute value as the amount
     * collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (mode) {
            0 -> {
                val tabsFragment = target as TabsFragment
                // Stores the raw, still negative offset on the fragment for its own later use.
                tabsFragment.appBarVerticalOffset = verticalOffset
                var alpha: Float = 0.0f
                // The cached scroll range is rewritten only when it differs from the layout's
                // current one; with a null layout it becomes Int.MIN_VALUE.
                if ((appBarLayout != null) && (tabsFragment.appBarTotalScrollRange == appBarLayout.totalScrollRange)) {
                    // do nothing
                } else
                    tabsFragment.appBarTotalScrollRange = appBarLayout?.totalScrollRange ?: Int.MIN_VALUE

                // Pull-to-refresh stays enabled only while a search header exists and the bar is
                // fully expanded (offset 0).
                tabsFragment.swipeRefreshLayout?.isEnabled = tabsFragment.searchHeaderData != null && verticalOffset >= 0
                // Collapsed means range plus offset has reached zero, e.g. range 300 and offset
                // -300 give 0.
                if ((appBarLayout?.totalScrollRange ?: 0) + verticalOffset <= 0) {
                    // The flag makes onAppBarCollapsed fire once per transition rather than on
                    // every offset event.
                    if (!tabsFragment.isAppBarCollapsed) {
                        tabsFragment.isAppBarCollapsed = true
                        tabsFragment.onAppBarCollapsed()
                    }
                } else if (tabsFragment.isAppBarCollapsed) {
                    // On re-expansion the flag is cleared first, then the status bar and top sheet
                    // are restored before onAppBarExpanded runs.
                    tabsFragment.isAppBarCollapsed = false
                    tabsFragment.setupStatusBar()
                    TabsFragment.updateTopSheetView(tabsFragment.topSheetView, true)
                    tabsFragment.onAppBarExpanded()
                }
                // Adds 30% of the base spacing, rounded, e.g. a base of 16 gives 4.8, which rounds
                // to 5.
                val spacing = (tabsFragment.getBaseSpacing() * (0.3f)).roundToInt()
                val headerHeight = tabsFragment.appBarTotalScrollRange

                val toolbarHeight = tabsFragment.toolbar?.height ?: 0
                // Part of the header that may scroll away once the toolbar's own height is
                // excluded.
                val minimisedHeaderHeight = headerHeight - toolbarHeight
                var inlineTabsMinimisedHeight = 0
                // Sub-tabs that stick to the top on scroll have their height taken away, so the
                // header cannot scroll them out of view; the sub-tab version is read with 1 as its
                // default.
                if (tabsFragment.currentTab?.subTabConfig?.shouldStickToTopOnScroll == true) {
                    when (TabbedUtil.getSubTabVersion(tabsFragment.currentTab, 1)) {
                        TabbedUtil.SubTabVersion.SUBTAB, TabbedUtil.SubTabVersion.FALLBACK -> {
                            inlineTabsMinimisedHeight = tabsFragment.subTabLayout?.height ?: inlineTabsMinimisedHeight
                        }

                        TabbedUtil.SubTabVersion.SUBTAB_V2 -> {
                            inlineTabsMinimisedHeight = tabsFragment.subTabV2Layout?.height ?: inlineTabsMinimisedHeight
                        }

                        else -> {}
                    }
                }
                // A visible top sheet adds its height less the top inset; a hidden or gone sheet
                // adds nothing.
                val topSheetMinimisedHeight =
                    (tabsFragment.topSheetView?.visibility == View.VISIBLE).let {
                        if (it) {
                            (tabsFragment.topSheetView?.height ?: 0) - tabsFragment.getTopInset()
                        } else {
                            0
                        }
                    }

                // Worked example: range 400, toolbar 56, sticky sub-tabs 48, spacing 5 and no top
                // sheet give 400 − 56 − 48 + 5 + 0 = 301 pixels the header may collapse.
                val effectiveMinimisedHeight =
                    minimisedHeaderHeight - inlineTabsMinimisedHeight + spacing + topSheetMinimisedHeight
                val correctedVerticalOffset = kotlin.math.abs(verticalOffset)
                // The top sheet fades linearly with collapse, e.g. offset 150 of range 300 gives
                // alpha 0.5; with no layout the divisor falls back to 1.
                if (tabsFragment.shouldFadeTopSheet) {
                    val mappedOffset = appBarLayout?.totalScrollRange?.toFloat() ?: 1f
                    tabsFragment.topSheetView?.alpha = (1 - (correctedVerticalOffset / mappedOffset))
                }

                tabsFragment.isWithinMinimisedHeight = correctedVerticalOffset <= effectiveMinimisedHeight

                // Remaining expansion is the full height minus the collapsed amount, floored at 0.
                // With a full height of 200, offset 50 leaves 150 and offset 250 leaves 0.
                val remainingAmountToExpand =
                    if (correctedVerticalOffset == 0) tabsFragment.fullyExpandedHeight else if (correctedVerticalOffset >= tabsFragment.fullyExpandedHeight) 0 else tabsFragment.fullyExpandedHeight - correctedVerticalOffset

                // Past the effective minimised height, the layout is pushed back down by the
                // excess. With offset 350 and limit 301 it moves 49 pixels, which holds the
                // minimised header in place.
                if (correctedVerticalOffset > effectiveMinimisedHeight) {
                    appBarLayout?.offsetTopAndBottom(correctedVerticalOffset - effectiveMinimisedHeight)
                }
                // The callback receives the remaining amount less the spacing, which goes negative
                // once less than the spacing remains.
                tabsFragment.onRemainingExpandChanged(remainingAmountToExpand - spacing)

                // The full-height check avoids division by zero; the search bar view fades from 1
                // to 0 as the header collapses.
                if (tabsFragment.searchBarTopData?.image != null && tabsFragment.fullyExpandedHeight != 0) {
                    alpha = remainingAmountToExpand.toFloat() / tabsFragment.fullyExpandedHeight
                    tabsFragment.searchBarTopView?.alpha = alpha
                }

                // Once scrolled more than 10 pixels a running Lottie is paused, and the flag
                // records that the pause came from scrolling.
                if (verticalOffset < -10) {
                    if (tabsFragment.lottieAnimationView?.isAnimating == true) {
                        tabsFragment.isLottiePausedOnScroll = true
                        tabsFragment.lottieAnimationView?.pauseAnimation()
                    }
                } else {
                    // Resumes only a pause this listener made, and only if the data still asks for
                    // Lottie or the view's animation has not ended.
                    if (tabsFragment.isLottiePausedOnScroll &&
                        (tabsFragment.searchBarTopData?.image?.animationData?.shouldPlayLottie() == true ||
                            !(tabsFragment.lottieAnimationView?.animation?.hasEnded() == true))
                    ) {
                        tabsFragment.isLottiePausedOnScroll = false
                        tabsFragment.lottieAnimationView?.resumeAnimation()
                    }
                }

                // The banner path runs when header data has banner data or a banner view is
                // already visible.
                tabsFragment.searchHeaderData?.let { headerData ->
                    if (headerData.bannerData != null || tabsFragment.headerBannerView?.visibility == View.VISIBLE) {
                        var toolbarColorApplied = false
                        // A zero full height skips the whole tint, leaving toolbarColorApplied
                        // false so the defaults at the end apply.
                        tabsFragment.fullyExpandedHeight.takeIf { fullyExpandedHeight ->
                            fullyExpandedHeight != 0
                        }?.let { fullyExpandedHeight ->
                            tabsFragment.headerView?.alpha = remainingAmountToExpand.toFloat() / fullyExpandedHeight
                            if (tabsFragment.context != null) {
                                // Toolbar height is the measured search bar container plus the
                                // banner's height, falling back to the app bar's scroll range when
                                // there is no container.
                                val currentToolbarHeight = tabsFragment.context?.let { context ->
                                    tabsFragment.searchBarContainer?.let {
                                        UiViewUtils.measureViewHeight(context, it, 0) + (tabsFragment.headerBannerView?.height ?: 0)
                                    }
                                } ?: appBarLayout!!.totalScrollRange

                                // An opaque-white tint whose alpha grows with the collapsed amount
                                // and caps at 255. For example, offset 60 over height 120 gives
                                // 0.5 × 255 = 127.5, which rounds to 128.
                                val toolbarBackgroundColor = Color.argb(
                                    (
                                        min(
                                            1f,
                                            correctedVerticalOffset.toFloat() / currentToolbarHeight,
                                        ) * 255f
                                        ).roundToInt(),
                                    255,
                                    255,
                                    255,
                                )

                                (tabsFragment.fixedHeaderView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.let {
                                    // Tint the header only while it is shifted up by a negative top margin
                                    if (it < 0) {
                                        tabsFragment.fixedHeaderView?.setBackgroundColor(
                                            toolbarBackgroundColor,
                                        )
                                    }
                                }

                                // When fully collapsed the tint moves onto the toolbar and the
                                // container goes transparent; otherwise the container carries the
                                // tint over a transparent toolbar.
                                if (remainingAmountToExpand == 0) {
                                    tabsFragment.searchBarContainer?.setBackgroundColor(Color.TRANSPARENT)
                                    tabsFragment.toolbar?.let {
                                        it.setBackgroundColor(toolbarBackgroundColor)
                                        toolbarColorApplied = true
                                    }
                                } else {
                                    tabsFragment.searchBarContainer?.setBackgroundColor(toolbarBackgroundColor)
                                    tabsFragment.toolbar?.let {
                                        it.setBackgroundColor(Color.TRANSPARENT)
                                        toolbarColorApplied = true
                                    }
                                }
                            }
                        }
                        // Returning here keeps the default colors below from overwriting the tint
                        // just applied; without a toolbar the defaults still run.
                        if (toolbarColorApplied) {
                            return
                        }
                    }
                }

                // Defaults for every case that applied no tint: no header data, no banner, zero
                // full height, no context or no toolbar.
                tabsFragment.headerView?.alpha = 1f
                tabsFragment.searchBarContainer?.setBackgroundColor(Color.TRANSPARENT)
                tabsFragment.toolbar?.setBackgroundColor(Color.WHITE)
            }
            1 -> {
                val trainOrderingFragment: TrainOrderingFragment = target as TrainOrderingFragment
                // An empty list skips all tinting; a null adapter yields null rather than 0, so it
                // does not return here.
                if (trainOrderingFragment.adapter?.itemCount == 0) {
                    return
                }
                val activity = trainOrderingFragment.activity
                // Color changes are applied only while the hosting activity is alive.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val totalScrollRange = appBarLayout!!.totalScrollRange
                    // Fraction collapsed runs from 0 (expanded) to 1 (collapsed); a zero range
                    // counts as fully collapsed.
                    val fractionCollapsed =
                        if (totalScrollRange != 0) kotlin.math.abs(verticalOffset.toFloat()) / totalScrollRange else 1f

                    // Blends from indigo at 0 to transparent at 1, e.g. 0.5 gives a half-way mix
                    // of the two colors; the evaluator is reached through its value property.
                    val interpolatedColor =
                        trainOrderingFragment.rgbEvaluator.value.evaluate(
                            fractionCollapsed,
                            trainOrderingFragment.indigoColor,
                            trainOrderingFragment.transparentColor,
                        ) as Int

                    // Toolbar and status bar always get the same blended color, so they read as
                    // one band.
                    trainOrderingFragment.toolbar.setBackgroundColor(interpolatedColor)
                    ViewUtils.setStatusBarColor(trainOrderingFragment.activity, interpolatedColor)
                }
            }
            2 -> {
                val baseEDVFragment: BaseEDVFragment = target as BaseEDVFragment
                val totalScrollRange = appBarLayout!!.totalScrollRange
                // Same fraction as the train branch: absolute offset over range, 1 when the range
                // is 0.
                val fractionCollapsed: Float =
                    if (totalScrollRange == 0) 1f else kotlin.math.abs(verticalOffset.toFloat()) / totalScrollRange

                val interpolatedColor =
                    baseEDVFragment.rgbEvaluator.evaluate(
                        fractionCollapsed,
                        baseEDVFragment.fromColor,
                        baseEDVFragment.toColor,
                    ) as Int

                // The back arrow's text color follows the blend from fromColor to toColor.
                baseEDVFragment.toolbarArrowBack.setTextColor(interpolatedColor)
                // Title views swap only at exactly 1f, i.e. full collapse: the toolbar title
                // appears while the big title and description hide.
                baseEDVFragment.toolbarTitle.visibility = if (fractionCollapsed == 1f) View.VISIBLE else View.GONE
                baseEDVFragment.title.visibility = if (fractionCollapsed == 1f) View.GONE else View.VISIBLE
                baseEDVFragment.description.visibility = if (fractionCollapsed == 1f) View.GONE else View.VISIBLE
                // Past half collapsed the status bar switches to the light style, at or below half
                // to dark.
                val statusBarColorType =
                    if (fractionCollapsed > 0.5f) StatusBarConfig.StatusBarColorType.LIGHT else StatusBarConfig.StatusBarColorType.DARK

                // Skipped while the fragment has no activity.
                baseEDVFragment.activity?.let { activity ->
                    if (statusBarColorType == StatusBarConfig.StatusBarColorType.LIGHT) {
                        StatusBarHelper.setLightStatusBar(activity)
                    } else {
                        StatusBarHelper.setDarkStatusBar(activity)
                    }
                }
            }
            3 -> {
                val tvShowDetailActivity: TvShowDetailActivity = target as TvShowDetailActivity
                // The collapsed amount is stored as a positive number.
                tvShowDetailActivity.currentOffset = kotlin.math.abs(verticalOffset)
                // -1f marks an unset threshold, so it is computed once, from the first range seen,
                // as 90% of it.
                if (tvShowDetailActivity.collapseThreshold == -1f) {
                    tvShowDetailActivity.collapseThreshold =
                        appBarLayout!!.totalScrollRange * 0.9f
                }
                // Up to the threshold the ratio stays 1. Beyond it, with range 1000 and threshold
                // 900, offset 950 gives (1000 − 950 × 1.3) / 900 = (1000 − 1235) / 900 ≈ −0.26.
                tvShowDetailActivity.expandedRatio =
                    if (tvShowDetailActivity.currentOffset <= tvShowDetailActivity.collapseThreshold) {
                        1f
                    } else {
                        (
                            appBarLayout!!.totalScrollRange -
                                (
                                    tvShowDetailActivity.currentOffset *
                                        (1 + 0.3f)
                                    )
                        ) / tvShowDetailActivity.collapseThreshold
                    }

                // Style switches to light only when the ratio is under 0.1, which the numbers
                // above reach just past the threshold.
                if (tvShowDetailActivity.expandedRatio < 0.1f) {
                    tvShowDetailActivity.applyLightStyle()
                } else {
                    tvShowDetailActivity.applyDarkStyle()
                }
                // All five bottom sheet views share the same alpha, the expanded ratio.
                tvShowDetailActivity.bottomSheetTitle.alpha = tvShowDetailActivity.expandedRatio
                tvShowDetailActivity.bottomSheetSubtitle1.alpha = tvShowDetailActivity.expandedRatio
                tvShowDetailActivity.bottomSheetSubtitle2.alpha = tvShowDetailActivity.expandedRatio
                tvShowDetailActivity.bottomSheetSubtitle3.alpha = tvShowDetailActivity.expandedRatio
                tvShowDetailActivity.separator.alpha = tvShowDetailActivity.expandedRatio
            }
            else -> {
                val diningSearchV14Fragment: DiningSearchV14Fragment = target as DiningSearchV14Fragment
                // An empty search list skips all scroll handling, so nothing below runs.
                if (diningSearchV14Fragment.getSearchAdapter().itemCount == 0) {
                    return
                }
                // The current range and raw offset are stored on the fragment on every event.
                val currentAppBarTotalRange: Int = appBarLayout!!.totalScrollRange
                diningSearchV14Fragment.appBarTotalScrollRange = currentAppBarTotalRange
                diningSearchV14Fragment.appBarVerticalOffset = verticalOffset
                // Scroll percent is 0 when expanded and 1 when collapsed; a zero range counts as
                // collapsed.
                val scrollPercent =
                    if (currentAppBarTotalRange ==
                        0
                    ) {
                        1.0f
                    } else {
                        kotlin.math.abs(verticalOffset.toFloat()) / currentAppBarTotalRange.toFloat()
                    }
                // Scrolling is treated as collapsing when the percent has not dropped since the
                // last event, with no prior value counted as 0.
                val shouldCollapseMenuItems =
                    scrollPercent >= (diningSearchV14Fragment.lastScrollPercent ?: 0f)
                // Menu items toggle only after the percent moves more than the threshold from the
                // last toggle, and never at the ends. With a threshold of 0.1, a last toggle at
                // 0.2 and now 0.35, it toggles.
                if (abs(scrollPercent - (diningSearchV14Fragment.lastToggledScrollPercent ?: 0f)) > diningSearchV14Fragment.scrollToggleThreshold &&
                    0.0f < scrollPercent && scrollPercent < 1.0f
                ) {
                    diningSearchV14Fragment.lastToggledScrollPercent = scrollPercent
                    // Collapsing hides the menu items; scrolling back toward expanded shows them.
                    diningSearchV14Fragment.setMenuItemsExpanded(shouldCollapseMenuItems.not())
                }
                // Toolbar and action tinting apply only while at least one of the three header
                // views is visible.
                val shouldApplySearchBarScreenToolbarBackground =
                    diningSearchV14Fragment.primaryHeaderView?.visibility == View.VISIBLE ||
                        diningSearchV14Fragment.secondaryHeaderView?.visibility == View.VISIBLE ||
                        diningSearchV14Fragment.tertiaryHeaderView?.visibility == View.VISIBLE
                if (shouldApplySearchBarScreenToolbarBackground) {
                    // The toolbar background blends from its start color to the end color by the
                    // scroll percent, and the status bar does the same with its own pair.
                    diningSearchV14Fragment.toolbarBackgroundView?.setBackgroundColor(
                        diningSearchV14Fragment.getArgbEvaluator()
                            .evaluate(
                                scrollPercent,
                                diningSearchV14Fragment.toolbarStartColor,
                                diningSearchV14Fragment.getToolbarEndColor(),
                            ) as Int,
                    )
                    diningSearchV14Fragment.updateStatusBarColor(
                        diningSearchV14Fragment.getArgbEvaluator()
                            .evaluate(
                                scrollPercent,
                                diningSearchV14Fragment.scrollStartColor,
                                diningSearchV14Fragment.statusBarCollapsedColor,
                            ) as Int,
                    )
                    // The first right icon is read with a null-safe index lookup, so an empty or
                    // missing list gives null.
                    diningSearchV14Fragment.locationSnippet?.let {
                        val firstRightIcon: NavigationIconData? = ListUtils2.getItemOrNull(
                            0,
                            diningSearchV14Fragment.getViewModel().headerDataLD.value?.rightIcons,
                        )
                        // A missing icon or flag still recolors; only an explicit false keeps the
                        // first action's color fixed.
                        if (firstRightIcon?.shouldChangeColorOnScroll != false) {
                            it.setFirstActionColor(
                                diningSearchV14Fragment.getArgbEvaluator()
                                    .evaluate(
                                        scrollPercent,
                                        diningSearchV14Fragment.scrollStartColor,
                                        diningSearchV14Fragment.firstActionCollapsedColor,
                                    ) as Int,
                            )
                        }
                        // Same opt-out rule for the back button: recolored unless its config says
                        // false.
                        if (diningSearchV14Fragment.getViewModel().headerDataLD.value?.backButtonConfig?.shouldChangeColorOnScroll != false) {
                            it.setLeftActionColor(
                                diningSearchV14Fragment.getArgbEvaluator()
                                    .evaluate(
                                        scrollPercent,
                                        diningSearchV14Fragment.scrollStartColor,
                                        diningSearchV14Fragment.leftActionCollapsedColor,
                                    ) as Int,
                            )
                        }
                        // The rounded backgrounds behind action1 and the left icon always blend,
                        // whatever the icon flags say.
                        it.applyRoundedBackground(
                            it.action1,
                            null,
                            diningSearchV14Fragment.getArgbEvaluator()
                                .evaluate(
                                    scrollPercent,
                                    diningSearchV14Fragment.actionBackgroundStartColor,
                                    diningSearchV14Fragment.action1BackgroundCollapsedColor,
                                ) as Int,
                        )
                        it.applyRoundedBackground(
                            it.leftActionIconFontView,
                            null,
                            diningSearchV14Fragment.getArgbEvaluator()
                                .evaluate(
                                    scrollPercent,
                                    diningSearchV14Fragment.actionBackgroundStartColor,
                                    diningSearchV14Fragment.leftActionBackgroundCollapsedColor,
                                ) as Int,
                        )
                    }
                }

                // Past 50% the collapsed scroll state applies, otherwise the expanded one.
                diningSearchV14Fragment.applyScrollState(
                    if (scrollPercent > 0.5f) {
                        diningSearchV14Fragment.collapsedScrollState
                    } else {
                        diningSearchV14Fragment.expandedScrollState
                    },
                )

                // The title shows only past half collapsed, and only when the fragment enables it.
                if (diningSearchV14Fragment.showTitleOnCollapse) {
                    diningSearchV14Fragment.locationSnippet?.setTitleVisibility(scrollPercent > 0.5f)
                }

                if (diningSearchV14Fragment.showThirdActionOnCollapse) {
                    // The third action appears only from 95% collapsed onward.
                    diningSearchV14Fragment.locationSnippet?.setThirdActionVisibility(scrollPercent >= 0.95f)
                }
                // Saved last, after the direction check above, so the next event compares against
                // this one.
                diningSearchV14Fragment.lastScrollPercent = scrollPercent
                diningSearchV14Fragment.onScrollPercentChanged(scrollPercent)
            }
        }
    }
}
