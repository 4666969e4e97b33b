/*
 * Runs one deferred UI step picked by an integer id against a target passed as Any. run() casts
 * the target to the type that id expects and changes one piece of its state, such as hiding a dot,
 * retrying a load, capping a dialog's height, advancing a pager or showing the keyboard. The
 * caller must pair each id with the matching target type, because a mismatch throws
 * ClassCastException when the runnable runs. Any id outside 0 to 22 falls to the text-input branch
 * at the end.
 */
package com.library.zomato.ordering.views.actionBar

import android.content.Context
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import com.application.zomato.R
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zmediakit.photos.photos.view.FocusLayoutListener
import com.zomato.android.zmediakit.photos.photos.view.ZoomScaleListener
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewController
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.gamification.handcricket.gameplay.HCGamePlayRepo
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.atomiclib.data.overflowindicator.DashLongIndicatorProvider
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteLoopAdapter
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetType32View
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.ResCardCarouselType14View
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1View
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.utils.autoscroll.ZAutoScrollerHelperImpl
import com.zomato.commons.helpers.KeyboardUtils
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity

/**
 * Both fields are fixed at construction and run() reads no other input. Each call on the same
 * instance therefore repeats the step for that id against the target's current state, and ids 20
 * and 21 advance a position every time.
 */
class ViewActionRunnable(val view: Any, val actionId: Int) : Runnable {

    @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
    override fun run() {
        // Every branch uses a hard as cast, so a target of the wrong type throws instead of being
        // skipped.
        when (actionId) {
            0 -> {
                val iconViewHolder = view as IconViewHolder
                // GONE, unlike INVISIBLE, also gives up the dot's layout space.
                iconViewHolder.notificationDot.visibility = View.GONE
            }

            1 -> {
                val bottomSheet = view as BaseGenericBottomSheet
                // The flag is cleared before setupViewElements so that the setup sees it, and the
                // setup is skipped while the sheet's view is null.
                bottomSheet.hasTopBgImage = false
                bottomSheet.view?.let { bottomSheet.setupViewElements() }
            }

            2 -> {
                val viewFragment = view as GenericListingFragment
                // Returns early when the fragment is detached or its activity is missing,
                // finishing or destroyed, so the retry never reaches a dead screen.
                if (!viewFragment.isAdded || viewFragment.activity == null || viewFragment.activity!!.isFinishing ||
                    viewFragment.activity!!.isDestroyed
                ) {
                    return
                }
                // A null viewModel makes this a no-op.
                viewFragment.viewModel?.onRetry()
            }
            3 -> {
                val genericSnippetDialogFragment = view as GenericSnippetDialogFragment

                val container = genericSnippetDialogFragment.view

                val screenHeight = ViewUtils2.getScreenHeight()

                // Screen height times the dialog ratio, or 0.5 when the ratio is unset, so a 2000
                // px screen with no ratio gives 1000 and a 1200 px container is capped.
                val expectedHeight =
                    (screenHeight * (genericSnippetDialogFragment.dialogData?.dialogHeightRatio ?: 0.5f)).toInt()
                // A null container counts as height 0 and never triggers the cap.
                val currentHeight = container?.height ?: 0

                if (currentHeight > expectedHeight) {
                    val recyclerView = genericSnippetDialogFragment.recyclerView
                    val params = recyclerView.layoutParams
                    // With a ratio set, the list is sized to screen height times that ratio;
                    // without one it uses 0.3, e.g. 600 px on a 2000 px screen.
                    if (params != null) {
                        params.height =
                            (ViewUtils2.getScreenHeight() * (genericSnippetDialogFragment.dialogData?.dialogHeightRatio
                                ?: 0.3f)).toInt()
                    }
                    // Assigning layoutParams again is what makes the list re-measure with the new
                    // height.
                    recyclerView.layoutParams = params
                    recyclerView.isVerticalScrollBarEnabled = true
                    val footer = genericSnippetDialogFragment.footerContainer
                    // The footer is lifted by the sushi_spacing_mini dimension, or gets 0
                    // elevation when the fragment has no context.
                    footer.elevation =
                        genericSnippetDialogFragment.context?.let {
                            ViewUtils2.getDimension(
                                R.dimen.sushi_spacing_mini,
                                it
                            )
                        } ?: 0f
                }
            }

            4 -> {
                val detailedScratchCardActivity = view as DetailedScratchCardActivity
                val animation = detailedScratchCardActivity.shimmerAnimation
                // Does nothing if no shimmer animation has been prepared; otherwise it starts the
                // animation on the shimmer view, then makes that view visible.
                if (animation != null) {
                    detailedScratchCardActivity.binding.shimmerView?.startAnimation(
                        animation
                    )
                    detailedScratchCardActivity.binding.shimmerView?.visibility = View.VISIBLE
                }
            }
            5 -> {
                val goldToggleViewHolder: GoldToggleViewHolder = view as GoldToggleViewHolder
                goldToggleViewHolder.goldSwitch.isChecked = false
            }
            6 -> {
                // A ZoomScaleListener bound to the controller feeds a ScaleGestureDetector, and
                // both go to a FocusLayoutListener on the preview's global layout; no listener is
                // added when previewView is null.
                val pcv = view as CameraPreviewController
                val pscaleGestureListener = ZoomScaleListener(pcv)
                val gestureDetector = ScaleGestureDetector(pcv.context, pscaleGestureListener)
                val rootView = pcv.previewView
                rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    FocusLayoutListener(
                        rootView,
                        pcv,
                        gestureDetector
                    )
                )
                // The focus overlay updater is created only when there is a focus view to show.
                if (pcv.focusView != null)
                    // FocusOverlayUpdater is an inner class, so it is created on this controller
                    // instance.
                    pcv.overlayUpdater = pcv.FocusOverlayUpdater()
            }
            7 -> {
                val crystalFragmentV2 = view as CrystalFragmentV2
                // Same liveness guard as id 2, applied before refreshView.
                if (!crystalFragmentV2.isAdded || crystalFragmentV2.activity == null || crystalFragmentV2.activity!!.isFinishing ||
                    crystalFragmentV2.activity!!.isDestroyed
                ) {
                    return
                }
                crystalFragmentV2.refreshView()
            }
            8 -> {
                val hcGamePlayRepo = view as HCGamePlayRepo
                // The current stateUpdates value is read and posted to stateLiveData before
                // consumePendingState is called.
                hcGamePlayRepo.stateLiveData.postValue(hcGamePlayRepo.stateUpdates.value)
                hcGamePlayRepo.consumePendingState()
            }
            9 -> {
                val hcLobbyFragment = view as HCLobbyFragment
                // Nothing happens while splashLoader is null.
                hcLobbyFragment.splashLoader?.animateProgress(100L, 3000L)
            }
            10 -> {
                val writeReviewFragment = view as WriteReviewFragment
                // Hides the soft keyboard for the fragment's activity, which may be null if the
                // fragment is detached.
                KeyboardUtils.hideKeyboard(writeReviewFragment.activity)
            }
            11 -> {
                val dashLongIndicatorProvider = view as DashLongIndicatorProvider
                val anchorView = dashLongIndicatorProvider.anchorView
                // invalidate only schedules a redraw of the anchor, and a null anchor makes this a
                // no-op.
                anchorView?.invalidate()
            }
            12 -> {
                val floatingPillView = view as FloatingPillView
                FloatingPillView.applyBackgroundStyle(floatingPillView)
            }
            13 -> {
                val zTagLayout6 = (view as ZTagLayout6)
                zTagLayout6.applyBackground()
            }
            14 -> {
                val v2ImageTextSnippetType32View = view as V2ImageTextSnippetType32View
                V2ImageTextSnippetType32View.updateTag2Padding(v2ImageTextSnippetType32View)
            }
            15 -> {
                val imageTimerSnippetType1View = (view as ImageTimerSnippetType1View)
                // Sets the view's pressed state directly, as ids 17 and 18 do for the two carousel
                // views.
                imageTimerSnippetType1View.isPressed = true
            }
            16 -> {
                val zInputTextType4 = view as ZInputTextType4
                // Slides amountText down by its height plus extraSpacing, e.g. 40 + 8 gives 48,
                // over 700 ms after a 450 ms delay with deceleration; the animator starts by
                // itself.
                zInputTextType4.amountText?.animate()?.translationY(
                    zInputTextType4.amountText?.let { (it.height + zInputTextType4.extraSpacing).toFloat() }
                        ?: 0f)
                    ?.setDuration(700)
                    ?.setStartDelay(450)?.setInterpolator(DecelerateInterpolator())
            }
            17 -> {
                val resCardCarouselView = view as ResCardCarouselView
                resCardCarouselView.isPressed = true
            }
            18 -> {
                val resCardCarouselType14View = view as ResCardCarouselType14View
                resCardCarouselType14View.isPressed = true
            }
            19 -> {
                val viewPagerSnippetType1View = view as ViewPagerSnippetType1View
                val viewPager = viewPagerSnippetType1View.viewPager
                if (viewPager != null) {

                    // Wraps around: on the last page (count - 1) the next item is 0, otherwise
                    // current + 1, so with 4 pages page 3 goes to 0 and page 1 goes to 2.
                    val nextItem =
                        if (viewPager.currentItem == viewPagerSnippetType1View.pagerAdapter.count - 1) {
                            0
                        } else {
                            viewPager.currentItem + 1
                        }

                    // The wrap to 0 resets the indicator, marks it pending and jumps without
                    // animation, while forward moves use the animated setter.
                    if (nextItem == 0) {
                        viewPagerSnippetType1View.indicator?.resetIndicator()
                        viewPagerSnippetType1View.indicatorPending = true
                        viewPager.setCurrentItem(nextItem, false)
                    } else {
                        viewPager.currentItem = nextItem
                    }
                }
            }
            20 -> {
                val zViewPagerV2 = view as ZViewPagerV2
                // Scrolling continues only if enabled in the data and either the pager data or the
                // item at the normalised position is visible; an item that is not
                // BaseViewPagerData counts as not visible.
                val enableAutoScroll =
                    zViewPagerV2.data?.enableAutoScroll == true &&
                            (zViewPagerV2.data?.isPageVisible == true
                                    || (zViewPagerV2.data?.items?.let {
                                ListUtils.getItemAt(
                                    zViewPagerV2.getCurrentNormalisedPosition(),
                                    it
                                )
                            } as? BaseViewPagerData)?.isPageVisible == true)

                if (!enableAutoScroll) {
                    zViewPagerV2.stopAutoScroll()
                } else {
                    // The position is bumped before scrolling, so 3 becomes 4 and the pager
                    // scrolls to 4, smoothly only when enableSmoothScroll is true and with 450L
                    // passed along.
                    zViewPagerV2.data?.let { it.currentPosition = it.currentPosition + 1 }
                    AccelerateInterpolator()
                    zViewPagerV2.customViewPager2Methods.scrollToPage(
                        zViewPagerV2.data?.currentPosition ?: 0,
                        zViewPagerV2.data?.enableSmoothScroll == true,
                        450L
                    )
                    // autoScrollDuration is passed as a Long, or null when it is unset.
                    zViewPagerV2.startAutoScroll(zViewPagerV2.data?.autoScrollDuration?.toLong())
                }
            }
            21 -> {
                val zAutoScrollerHelperImpl = view as ZAutoScrollerHelperImpl
                val recyclerView = zAutoScrollerHelperImpl.recyclerView
                // The counter is bumped before use, so the first run targets position 1.
                zAutoScrollerHelperImpl.scrollIndex++
                when (recyclerView.adapter) {
                    is InfiniteLoopAdapter -> {
                        // Jump back to the start once the looping adapter has been scrolled through
                        if (zAutoScrollerHelperImpl.scrollIndex == 500) {
                            // Trace: when the counter hits 500 it is set to 0 and the list jumps
                            // to position 0 without animation; any other value smooth-scrolls to
                            // that index.
                            zAutoScrollerHelperImpl.scrollIndex = 0
                            recyclerView.scrollToPosition(0)
                        } else {
                            recyclerView.smoothScrollToPosition(zAutoScrollerHelperImpl.scrollIndex)
                        }
                    }
                    else -> {
                        // Other adapters always smooth-scroll to the counter and never reset it.
                        recyclerView.smoothScrollToPosition(zAutoScrollerHelperImpl.scrollIndex)
                    }
                }
            }
            22 -> {
                val nativeOTPActivity = view as NativeOTPActivity
                // finish() is called only on an activity that is neither finishing nor destroyed,
                // so a repeated run is a no-op.
                if (!nativeOTPActivity.isFinishing && !nativeOTPActivity.isDestroyed) {
                    nativeOTPActivity.finish()
                }
            }
            else -> {
                (view as ZTextInputField).inputEditText.requestFocus()
                // Focus is requested first so that the keyboard has a focused target, and
                // SHOW_IMPLICIT marks the show request as not explicitly made by the user.
                val imm =
                    (view as ZTextInputField).inputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    (view as ZTextInputField).inputEditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }
}
