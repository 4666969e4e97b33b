/*
 * Runs one deferred UI or state action chosen by type, casting target to the class that action
 * needs, so one Runnable class can be posted for many screens and views. Type 0 backs out of open
 * address panels, and several types start animations or pending view updates. Types 8, 12 and 13
 * first check that the fragment is still attached to a live activity. Any type above 25 treats
 * target as a HorizontalListOverlayViewHolder. A target whose class does not match its type makes
 * the cast throw ClassCastException.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.views.GoldFabController
import com.library.zomato.ordering.order.address.v2.repo.SaveAddressRepo
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.helpers.ListHelper
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.dining.trBookingFlowV2.view.TrBookingFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.utils.applyMarginsWithDefaults
import com.zomato.ui.atomiclib.utils.getAppScreenWidth
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ImageTextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.ShimmerAnimatorListener
import com.zomato.ui.lib.organisms.snippets.inforail.type13.ZInfoRailType13
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2View2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.utils.setGradientBackground

/**
 * Runnable whose [type] selects the action performed on [target].
 */
class ViewActionRunnable(
    val target: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            // Each visible panel among the change location, save address and add address
            // containers gets its own onBackPressed call, so more than one can be closed in a
            // single run.
            0 -> (target as LocationSearchActivity).apply {
                if (binding.changeLocationContainer.visibility == View.VISIBLE) {
                    onBackPressed()
                }

                if (binding.saveAddressContainer.visibility == View.VISIBLE) {
                    // The sub-flow flag is set before onBackPressed runs, so that call can already
                    // read it for this container.
                    isAddressSubFlowActive = true
                    onBackPressed()
                }

                if (binding.addAddressContainer.visibility == View.VISIBLE) {
                    isAddressSubFlowActive = true
                    onBackPressed()
                }
            }
            1 -> (target as LocationSearchFragment).apply {
                binding.recyclerView.scrollToPosition(0)
            }
            2 -> (target as GoldFabController).apply {
                // Does nothing when no listener is set; the click action and label text are passed
                // with a fixed 0 as the second field.
                listener?.onGoldActionButtonClicked(
                    GoldActionData(
                        fabData?.clickAction, 0, ListHelper.getText(label)
                    )
                )
            }
            3 -> (target as SaveAddressRepo).apply {
                // Writes LOADED into saveState, so anything observing that value sees the save as
                // finished.
                saveState.value = LoadState.LOADED
            }
            4 -> (target as InputTextBottomSheet).apply {
                feedbackViewHolder?.inputField?.requestFocus()
            }
            5 -> (target as FullScreenVideoPlayer1Activity).apply {
                pageVM?.let {
                    // The aspect ratio is the decor view width over its height minus the status
                    // bar; for example, 1080 / (2340 - 60) gives about 0.47.
                    it.repository.aspectRatio = window.decorView.width.toFloat() / (
                        window.decorView.height.toFloat() -
                            ViewUtils.getStatusBarHeight().toFloat()
                        )
                }

                pageVM?.let {
                    it.repository.orientation = resources.configuration.orientation
                }

                // Called after both aspect ratio and orientation are stored; when pageVM is null,
                // all three steps are skipped.
                pageVM?.repository?.refreshPlayerConfig()
            }
            6 -> MultiCardAeroBarView.setAeroBarItems(target as MultiCardAeroBarView)
            7 -> LocationSnippet.animateGpsOffTag(target as LocationSnippet)
            8 -> (target as MessageFeedbackFragment).apply {
                val initHelper = ChatUiKitInitHelper
                val reactionHeight = initHelper.getDimensionPixelOffset(R.dimen.size_38)
                var maxTopMargin = initHelper.getDimensionPixelOffset(R.dimen.size_200)

                // The fragment yields an activity only while it is added. Because apply is inline,
                // the return inside it leaves run() entirely.
                val fragment: Fragment? = if (isAdded) this else null
                val context = fragment?.activity ?: return

                // Stops when the host activity is finishing or destroyed, so no view work is done
                // on a closing screen.
                if (context.isFinishing || context.isDestroyed) {
                    return
                }

                feedbackFragmentFront?.let {
                    // The starting offset is the model's y, or 0 when it is missing, plus the
                    // micro spacing; a non-empty reaction list adds the reaction height.
                    var y =
                        (
                            initModel
                                ?.y
                                ?.toInt() ?: 0
                            ) +
                            initHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                    if (ListHelper.isNotEmpty(initModel?.reaction)) {
                        y += reactionHeight
                    }

                    // This is the largest offset that still fits the front view and the reaction
                    // row inside the layout. Without a layout, it falls back to the size_200
                    // dimension.
                    val defaultOffset = feedbackFragmentLayout?.let { layout ->
                        layout.measuredHeight - (feedbackFragmentFront?.measuredHeight ?: 0) - reactionHeight
                    } ?: maxTopMargin

                    // Example: a layout of 1000, a front view of 600 and a reaction height of 38
                    // give a limit of 362. A y of 400 is clamped to 362, while 300 is kept.
                    if (y > defaultOffset) {
                        feedbackFragmentLayout?.let { layout ->
                            maxTopMargin =
                                layout.measuredHeight - (feedbackFragmentFront?.measuredHeight ?: 0) - reactionHeight
                        }
                        y = maxTopMargin
                    }

                    // A negative offset, which occurs when the front view is taller than the
                    // layout, is raised to 0.
                    val topMargin = if (y < 0) 0 else y

                    it.applyMarginsWithDefaults(
                        top = topMargin
                    )

                    it.requestLayout()
                    // The view becomes visible only after the margin is applied and a layout is
                    // requested.
                    it.visibility = View.VISIBLE
                }
            }
            9 -> (target as MessageInputSnippet).apply {
                typingContainer?.visibility = View.GONE
            }
            10 -> (target as CrystalTopFragmentV2).apply {
                showMapAndOffers()
            }
            11 -> (target as CrystalFragmentV2VMImpl).apply {
                isNavigating.value = false
            }
            12 -> (target as TrBookingFragment).apply {
                // Uses the same attached and live-activity guard as type 8; the tooltip is
                // dismissed only if one exists.
                val fragment: Fragment? = if (isAdded) this else null
                val context = fragment?.activity ?: return

                if (context.isFinishing || context.isDestroyed) {
                    return
                }

                tooltipHelper.tooltip?.dismiss()
            }
            13 -> (target as HCGamePlayFragment).apply {
                val fragment: Fragment? = if (isAdded) this else null
                val context = fragment?.activity ?: return

                if (context.isFinishing || context.isDestroyed) {
                    return
                }

                // Starts the match with false once the fragment is confirmed live; nothing happens
                // without a viewModel.
                viewModel?.let { it.repo.initMatch(false) }
            }
            14 -> (target as RestaurantAdapterInteractionImpl).apply {
                // Opens the review page only when both the repository and its metaDataHolder
                // exist, passing the restaurant id, the name and photo upload as the media source.
                repository?.let { data ->
                    data.metaDataHolder?.let {
                        pageCallbacks?.openReviewPage(
                            Bundle().apply {
                                putInt("res_id", it.resId)
                                putString("res_name", it.resName)
                                putSerializable(
                                    "source",
                                    SelectMediaSource.PHOTO_UPLOAD
                                )
                            }
                        )
                    }
                }
            }
            15 -> (target as RestaurantActivity).updateToolbar()
            16 -> (target as ReviewActivity).apply {
                updateSearchBar()
            }
            // An empty state set clears every state, so the drawable falls back to the entry that
            // matches no state flags.
            17 -> (target as StateListDrawable).setState(IntArray(0))
            18 -> CrystalOfferSnippetView.runPendingUpdate(target as CrystalOfferSnippetView)
            19 -> CarouselGalleryView.runPendingUpdate(target as CarouselGalleryView)
            20 -> ZImageTextSnippetType3.runPendingUpdate(target as ZImageTextSnippetType3)
            21 -> (target as ImageTextSnippetType6View).apply {
                titleShine.visibility = View.VISIBLE
                // The shine strip is made visible and given a left-to-right gradient of
                // shimmerColors before it starts moving.
                titleShine.setGradientBackground(
                    shimmerColors,
                    gd_orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
                // Slides the strip from 0 to the left image's measured width minus size_25; for
                // example, 300 - 50 moves it 250 px.
                shimmerAnimator = ObjectAnimator
                    .ofFloat(
                        titleShine,
                        View.TRANSLATION_X,
                        0f,
                        (
                            leftImage.measuredWidth.toFloat() -
                                context.resources.getDimensionPixelOffset(R.dimen.size_25)
                            )
                    )
                shimmerAnimator?.duration = 1500
                // A repeatCount of 2 gives three passes in total, each lasting 1500 ms, and a null
                // interpolator makes the motion linear.
                shimmerAnimator?.repeatCount = 2
                shimmerAnimator?.interpolator = null
                shimmerAnimator?.addListener(ShimmerAnimatorListener(this))
                shimmerAnimator?.start()
            }
            22 -> ZInfoRailType13.runPendingUpdate(target as ZInfoRailType13)
            23 -> (target as ZLottieAnimationView).playAnimation()
            24 -> (target as BaseVideoVM).apply {
                // The player view is attached only when build returns a non-null helper; the URL
                // and video config come from videoData.
                ZExoPlayerViewHelper.Builder().apply {
                    playerHost = toroPlayer
                    uri = Uri.parse(videoData?.url)
                    videoConfig = videoData?.snippetVideoConfig
                }.build()?.let { attachPlayerView(it) }
            }
            25 -> (target as ViewPagerSnippetType2View2).apply {
                // Animates the root view back to full scale over 50 ms; nothing happens when
                // rootView is null.
                rootView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(50)?.start()
            }
            else -> (target as HorizontalListOverlayViewHolder).apply {
                // The width is adjusted only when the adapter holds exactly one item; with more
                // items, the children keep their own widths.
                if (adapter.items.size == 1) {
                    val snippet4Width = type4Container.measuredWidth
                    val padding =
                        2 * recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                    val firstChild = recyclerView.getChildAt(0)
                    // The lone child gets the screen width left after the type 4 container and
                    // base spacing on both sides; for example, 1080 - 300 - 2 × 16 = 748. A
                    // missing child or missing layout params leaves the width unchanged.
                    firstChild?.layoutParams?.width =
                        getAppScreenWidth() - snippet4Width - padding
                    recyclerView.getChildAt(0)?.requestLayout()
                }
            }
        }
    }
}
