/*
 * Restyles the host fragment as its AppBarLayout scrolls, and the kind integer decides which
 * fragment class the host is cast to, so a mismatched pairing throws ClassCastException on the
 * first callback. The first two kinds turn the scroll offset into a 0..1 collapse progress, blend
 * the fragment's startColor and endColor into the background and status bar, and use the
 * fragment's toolbarState field so one-off changes run once per transition. The leaderboard kind
 * uses the reverse progress to shrink and fade shadows, user-info containers and the tooltip. All
 * mutable state lives on the fragment; the listener only holds fragment and kind.
 */
package com.application.zomato.legendsCalendar.view

import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.CurrentStatusBar
import kotlin.math.abs

// kind: 0 = legends calendar, 1 = Zomato Money landing page, anything else = leaderboard
class AppBarOffsetListener(
    val fragment: BaseFragment,
    val kind: Int,
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * AppBarLayout reports verticalOffset as 0 when fully expanded and -totalScrollRange when
     * fully collapsed, which is why every branch takes abs of it.
     */
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> {
                (fragment as LegendsCalendarFragment).let { calendarFragment ->
                    if (calendarFragment.adapter?.itemCount == 0)
                        return

                    val activity = calendarFragment.activity
                    // Skipping a destroyed or finishing activity keeps the code from recolouring
                    // views and the window of a screen that is going away.
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    // Progress runs from 0 (expanded) to 1 (collapsed), so an offset of -150 with
                    // a range of 300 gives 0.5. A zero range would make the float division produce
                    // NaN, so it is treated as fully collapsed instead.
                    val seekPosition =
                        if (layout.totalScrollRange == 0) 1f else abs(verticalOffset.toFloat()) / layout.totalScrollRange
                    // The evaluator interpolates each ARGB channel between startColor and endColor
                    // and returns an Object, hence the Int cast. At 0.5 the result is the halfway
                    // mix of the two colours.
                    val updatedColor = calendarFragment.argbEvaluator.value.evaluate(
                        seekPosition,
                        calendarFragment.startColor,
                        calendarFragment.endColor
                    ) as Int
                    calendarFragment.backgroundView?.setBackgroundColor(updatedColor)
                    ViewUtils.changeStatusBarColor(calendarFragment.activity, updatedColor)
                    when {
                        // The exact comparison with 1f matches only full collapse, so any partial
                        // scroll counts as the expanded state.
                        seekPosition == 1f -> {
                            // Without the toolbarState guard, the fade and the status-bar update
                            // would restart on every offset callback during a scroll rather than
                            // once per state change.
                            if (calendarFragment.toolbarState != AppBarStateChangeListener.State.COLLAPSED) {
                                calendarFragment.toolbarState =
                                    AppBarStateChangeListener.State.COLLAPSED
                                calendarFragment.titleView?.let {
                                    // The title fades in over 300 ms on collapse and fades out
                                    // over 50 ms on expand.
                                    AnimatorUtil.fadeIn(it, 300L).start()
                                }
                                calendarFragment.updateStatusBar(CurrentStatusBar.DARK)
                            }
                        }
                        else -> {
                            if (calendarFragment.toolbarState != AppBarStateChangeListener.State.EXPANDED) {
                                calendarFragment.toolbarState =
                                    AppBarStateChangeListener.State.EXPANDED
                                calendarFragment.titleView?.let {
                                    AnimatorUtil.fadeOut(
                                        it,
                                        50L
                                    ).start()
                                }
                                calendarFragment.updateStatusBar(CurrentStatusBar.DARK)
                            }
                        }
                    }
                }
            }
            // This follows the same flow as kind 0. It also keeps the running title animator on
            // the fragment and switches the action button colour and the header elevation.
            1 -> {
                (fragment as ZomatoMoneyLandingPageFragment).let { zomatoMoneyFragment ->
                    if (zomatoMoneyFragment.adapter?.itemCount == 0)
                        return
                    val activity = zomatoMoneyFragment.activity
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    val seekPosition =
                        if (layout.totalScrollRange == 0) 1f else abs(verticalOffset.toFloat()) / layout.totalScrollRange
                    val updatedColor = zomatoMoneyFragment.argbEvaluator.value.evaluate(
                        seekPosition,
                        zomatoMoneyFragment.startColor,
                        zomatoMoneyFragment.endColor
                    ) as Int
                    zomatoMoneyFragment.backgroundView?.setBackgroundColor(updatedColor)
                    ViewUtils.changeStatusBarColor(zomatoMoneyFragment.activity, updatedColor)

                    when {
                        seekPosition == 1f -> {
                            if (zomatoMoneyFragment.toolbarState != AppBarStateChangeListener.State.COLLAPSED) {
                                zomatoMoneyFragment.toolbarState =
                                    AppBarStateChangeListener.State.COLLAPSED
                                // Cancelling the stored animator first stops a fade that is still
                                // running from fighting the new one over the title's alpha. The
                                // new animator is then stored so the next transition can cancel
                                // it.
                                zomatoMoneyFragment.animator?.cancel()
                                zomatoMoneyFragment.titleView?.let {
                                    zomatoMoneyFragment.animator = AnimatorUtil.fadeIn(
                                        it,
                                        300L
                                    )
                                    zomatoMoneyFragment.animator?.start()
                                }
                                // Once collapsed, the header gets black action text, a dimen_10
                                // elevation and a LIGHT status bar. Expanding restores white text,
                                // a DARK status bar and zero elevation.
                                zomatoMoneyFragment.actionButton?.setTextColor(
                                    ResourceUtils.getColor(
                                        R.color.sushi_black
                                    )
                                )
                                zomatoMoneyFragment.headerView?.elevation =
                                    ResourceUtils.getDimension(R.dimen.dimen_10)
                                zomatoMoneyFragment.updateStatusBar(CurrentStatusBar.LIGHT)
                            }
                        }
                        else -> {
                            if (zomatoMoneyFragment.toolbarState != AppBarStateChangeListener.State.EXPANDED) {
                                zomatoMoneyFragment.toolbarState =
                                    AppBarStateChangeListener.State.EXPANDED
                                zomatoMoneyFragment.animator?.cancel()
                                zomatoMoneyFragment.titleView?.let {
                                    zomatoMoneyFragment.animator =
                                        AnimatorUtil.fadeOut(
                                            it,
                                            50L
                                        )
                                    zomatoMoneyFragment.animator?.start()
                                }
                                zomatoMoneyFragment.actionButton?.setTextColor(
                                    ResourceUtils.getColor(
                                        R.color.sushi_white
                                    )
                                )
                                zomatoMoneyFragment.updateStatusBar(CurrentStatusBar.DARK)
                                zomatoMoneyFragment.headerView?.elevation = ResourceUtils.getDimension(
                                    R.dimen.dimen_0
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                (fragment as LeaderBoardFragment).let { leaderBoardFragment ->
                    val seekPosition = (layout.totalScrollRange - abs(verticalOffset)).toFloat() / layout.totalScrollRange
                    // Here progress is reversed, running from 1 (fully expanded) to 0 (fully
                    // collapsed), so a range of 200 with an offset of -50 gives 0.75. The
                    // month-header shadow's height scales from sushi_spacing_micro down to 0 and
                    // fades out along with it. Reassigning layoutParams is what makes the view
                    // take the new height.
                    leaderBoardFragment.binding?.llMonthHeader?.ivShadow?.run {
                        layoutParams = layoutParams?.apply {
                            height = (seekPosition * ResourceUtils.getDimensionPixelOffset(
                                R.dimen.sushi_spacing_micro)
                            ).toInt()
                        }
                        alpha = seekPosition
                    }
                    // The tooltip shadow does the opposite and grows as the header collapses, so
                    // the fully expanded and fully collapsed positions each show exactly one of
                    // the two shadows.
                    leaderBoardFragment.binding?.ivShadowTooltip?.run {
                        layoutParams = layoutParams?.apply {
                            height = (
                                    (1 - seekPosition) * ResourceUtils.getDimensionPixelOffset(
                                        R.dimen.sushi_spacing_micro)
                                    ).toInt()
                        }
                        alpha = (1 - seekPosition)
                    }
                    // The containers are resized only when the view model's latest value is a
                    // Resource whose data is a LeaderBoardAPIResponse. Otherwise they keep
                    // whatever size they last had.
                    if ((leaderBoardFragment.mViewModel.data.value as? Resource<*>)?.data is LeaderBoardAPIResponse) {
                        val bottomHeader =
                            ((leaderBoardFragment.mViewModel.data.value as? Resource<*>)?.data as? LeaderBoardAPIResponse)?.data?.headerData?.stickyContainer?.bottomHeader
                        // Each block runs only if its part of the bottom header is configured. It
                        // scales that view's height from the full height stored on the fragment,
                        // for example 120 px at progress 0.5 becomes 60 px, with the fraction
                        // dropped by toInt.
                        if (bottomHeader?.container3?.checkBoxdata != null) {
                            leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.layoutParams =
                                leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.layoutParams?.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = abs(
                                        seekPosition * (leaderBoardFragment.bottomContainerHeight)
                                    ).toInt()
                                }
                            leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.alpha =
                                seekPosition
                        }

                        // The top user container follows the same scaling, driven by
                        // topContainerHeight.
                        if (bottomHeader?.container1 != null) {
                            leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.layoutParams =
                                leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.layoutParams?.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = abs(
                                        seekPosition * (leaderBoardFragment.topContainerHeight)
                                    ).toInt()
                                }
                            leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.alpha =
                                seekPosition
                        }

                        // The tooltip bubble collapses with the header using tooltipHeight as its
                        // full height.
                        if (bottomHeader?.bubbleData != null) {
                            leaderBoardFragment.binding?.llToolTip?.parentTooltip?.layoutParams =
                                leaderBoardFragment.binding?.llToolTip?.parentTooltip?.layoutParams?.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height =
                                        abs(seekPosition * leaderBoardFragment.tooltipHeight).toInt()
                                }
                            leaderBoardFragment.binding?.llToolTip?.parentTooltip?.alpha =
                                seekPosition
                        }
                    }
                }
            }
        }
    }
}
