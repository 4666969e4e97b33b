/*
 * Runs one deferred UI or state action on an object chosen by an integer code, so a single
 * Runnable class can serve many unrelated screens. The constructor stores the target and the code,
 * and run() picks a branch by kind and casts target to the one type that branch expects. The
 * caller must pair each code with the matching type, or the cast throws ClassCastException. Any
 * code outside 0 to 28, including negatives, falls into the final branch, which expects a
 * PlanWidgetViewHolder. Most branches read sizes, counts or positions already stored on the target
 * and write back one adjusted value.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.rv.viewholders.CarouselVH
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SuperHitCarouselVH
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.pelnenix.pineperks.screens.activities.SelfieValidationHolder
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zmediakit.utils.UiUtils
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.cartkit.CartUtils
import com.zomato.cartkit.genericcartV2.GenericCartFragment
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toDisplayString
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.CrystalUtils
import com.zomato.gamification.trivia.quiz.TriviaQuizProgressView
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder

/**
 * target is nullable only in its declaration; every branch uses an unsafe cast, so a null target
 * throws as soon as run() executes.
 */
class ImageCornerRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Each branch works only on its own cast target and on static helpers; nothing is shared
     * between branches, and one call runs exactly one branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val t = target as GoldSnackBarViewHolder

                // A missing snack bar gives a null click action and a source of 0; the saved price
                // is sent as display text for the listener to substitute.
                t.listener?.onGoldActionButtonClicked(
                    GoldActionData(
                        actionItemData = t.snackBarData?.button?.clickAction,
                        source = t.snackBarData?.source ?: 0,
                        replaceWithText = t.savePrice.toDisplayString(),
                    ),
                )
            }
            1 -> {
                val t = target as MenuItemViewHolder

                // A missing tag counts as 0 lines; only a tag that wraps to two or more lines gets
                // the smaller text size.
                if ((t.outOfStockTag?.lineCount ?: 0) > 1) {
                    t.outOfStockTag?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_050),
                    )
                }
            }
            2 -> {
                val t = target as MenuPromoViewHolder

                val imageContainer = t.promoData?.promo?.imageContainer

                // The play count is bumped only when an image container exists; a container whose
                // count is still null starts at 1.
                if (imageContainer != null) {
                    imageContainer.animationPlayedCurrentCount =
                        t.promoData?.promo?.imageContainer?.animationPlayedCurrentCount
                            ?.plus(1)
                            ?: 1
                }

                // The next index is one past the stored position; with no stored position it
                // starts at 0. For example, a stored position of 2 gives index 3.
                val imagePosition = t.promoData?.promo?.imageContainer?.animationCurrentImagePosition
                    ?.plus(1)
                    ?: 0

                val imageData = t.promoData
                    ?.promo
                    ?.imageContainer
                    ?.images
                    ?.let { ListUtils2.getSafely(imagePosition, it) }

                // When no image comes back for the chosen index, for example index 3 in a list of
                // three images, the sequence restarts by binding the first image at position 0.
                imageData?.let {
                    t.bindImage(imageData = it, position = imagePosition)
                } ?: run {
                    val imageData =
                        t.promoData?.promo?.imageContainer?.images?.let { ListUtils2.getSafely(0, it) }

                    t.bindImage(imageData, position = 0)
                }

                // The animation plays after binding, so it runs on whichever image was bound
                // above.
                t.playImageAnimation()
            }
            3 -> {
                val t = target as CarouselVH

                val viewPager = t.viewPager
                if (viewPager != null) {
                    // The page counter lives on the holder, so each run advances from the previous
                    // one.
                    t.currentPage++
                    // Wrap back to the first page after 1000 auto scrolls
                    if (t.currentPage == 1000) {
                        t.currentPage = 0
                    }

                    // This is an animated scroll. For example, page 999 becomes 1000, is reset to
                    // 0, and the pager scrolls smoothly back to the first page.
                    viewPager.setCurrentItem(t.currentPage, true)
                }
            }
            4 -> {
                val t = target as SuperHitCarouselVH

                val viewPager = t.viewPager

                if (viewPager != null) {
                    // With an adapter of 5 pages, a current item of 4 matches count - 1 and wraps
                    // to 0, while item 2 moves to 3. A null adapter counts as 0 pages, so the item
                    // always just advances.
                    var nextItem = viewPager.currentItem
                    val adapterRef = viewPager.adapter
                    nextItem = if (nextItem == (if (adapterRef != null) adapterRef.count else 0) - 1) {
                        0
                    } else {
                        viewPager.currentItem + 1
                    }
                    // On a wrap, the indicator is reset and the holder is flagged before the jump.
                    // The jump itself is not animated, so the pager does not visibly scroll back
                    // through every page.
                    if (nextItem == 0) {
                        t.pagerIndicator?.resetIndicator()
                        t.wrappedToStart = true
                        viewPager.setCurrentItem(nextItem, false)
                    } else {
                        viewPager.currentItem = nextItem
                    }
                }
            }
            5 -> {
                val t = target as MenuFragmentViewModelImpl

                // The curator is reloaded only when a curator model is already present; the filter
                // flag is set after the load call starts.
                if (t.menuRepository.curatorModel != null) {
                    t.loadCurator("curation_source_filter_update")
                    t.curatorSourceFilter.value = true
                }
            }
            6 -> {
                val t = target as BaseCartFragment

                // The false and null arguments are passed through as-is to refreshCart.
                t.refreshCart(false, null)
            }
            7 -> {
                val t = target as CartFullPageFragment

                // Passes the full screen height and the fragment's root view, which may be null if
                // the view is gone, to CrystalUtils.update.
                CrystalUtils.update(ViewUtils.getScreenHeight(), t.view)
            }
            8 -> {
                val t = target as MenuCustomizationFragment

                // Only the first element of the returned pair is used, as an adapter position.
                // With no unfilled group, nothing scrolls.
                val cartItemState = t.getFirstUnfilledGroup()
                val position = cartItemState?.first
                if (position != null) {
                    t.getScroller().scrollToPosition(position)
                }
            }
            9 -> {
                val t = target as ConfirmLocationRepo

                // Observers of loadState receive FAILED.
                t.loadState.value = LoadState.FAILED
            }

            10 -> {
                val t = target as AutoSuggestionTabsFragment

                // A missing aerobar container is skipped silently.
                t.aerobarContainer?.visibility = View.VISIBLE
            }

            11 -> {
                val t = target as GiftCartFragment

                CartUtils.removeNoCvvFragment(t, t.childFragmentManager, R.id.no_cvv_flow_container)
            }

            12 -> {
                val t = target as SelfieValidationHolder

                // A failed capture goes back to the live preview on the same lens, so the user
                // can take the selfie again.
                t.view.startCamera(t.view.lensFacing)
            }
            13 -> {
                val t = target as CoordinatorLayout

                // Layout is requested on the coordinator's parent rather than the coordinator
                // itself.
                t.parent.requestLayout()
            }
            14 -> {
                val t = target as DetailedScratchCardActivity

                // The animation view's params are replaced with fresh ConstraintLayout params
                // sized to the snippet's current width and height, so the animation covers the
                // same area as the card.
                t.binding.lottieAnimationView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        t.binding.scratchCardSnippet.width,
                        t.binding.scratchCardSnippet.height,
                    )
            }
            15 -> {
                val t = target as ZStoryFragmentType1

                t.progressAnimator?.start()
            }
            16 -> {
                val baseZomatoVideoPlayerView = target as ZomatoVideoPlayerView

                // The controls group is hidden with animation only while playback is running; if
                // playback is paused, it stays as it is.
                if (baseZomatoVideoPlayerView.viewModel.isPlaying()) {
                    baseZomatoVideoPlayerView.hideableGroup?.let { UiUtils.setVisibilityAnimated(it, View.GONE) }
                }
            }
            17 -> {
                val t = target as GenericCartFragment

                // Padding is applied only while the fragment is attached and its activity is
                // neither finishing nor destroyed.
                t.takeIf { it.isAdded }
                    ?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        val baseSpacing = t.baseSpacing
                        // The bottom padding adds the bottom container height (0 if absent),
                        // itemSize and pendingScrollOffset. For example, 200 + 120 + 40 gives 360
                        // px.
                        t.binding?.recyclerView?.setPadding(
                            baseSpacing,
                            baseSpacing,
                            baseSpacing,
                            (t.binding?.bottomContainer?.height ?: 0) + t.itemSize + t.pendingScrollOffset,
                        )
                    }
            }
            18 -> {
                val t = target as ImagePreviewFragment

                with(t) {
                    // Without a context, the pager is not resized at all.
                    context?.let { safeContext ->
                        viewPager.layoutParams?.let {
                            it.width = ChatViewHelper.getScreenWidth(safeContext)
                        }
                        viewPager.layoutParams?.let {
                            // For example, a 2000 px tall display and a 120 px close icon give a
                            // pager height of 1880 px.
                            it.height = safeContext.resources.displayMetrics.heightPixels -
                                t.closeIcon.measuredHeight
                        }
                        // The width and height are changed in place on the existing params, so
                        // requestLayout is what makes them take effect.
                        viewPager.requestLayout()
                    }
                }
            }
            19 -> {
                val t = target as MessageInputSnippet

                // Clearing the flag lets a later typing event be sent again.
                t.typingSent = false
            }
            20 -> {
                val t = target as ZiaBaseChatBubbleView

                ZiaBaseChatBubbleView.updateOptionsWidth(t)
            }
            21 -> {
                val t = target as CrystalFragmentV2

                // This uses the same guard as the cart padding branch: refreshView runs only while
                // the fragment is attached to a live activity.
                t.takeIf { it.isAdded }
                    ?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { t.refreshView() }
            }
            22 -> {
                val t = target as TriviaQuizProgressView

                val jumboEventBuilder = EventRecord.EventRecordBuilder()
                jumboEventBuilder.eventName = "trivia_low_internet_config_shown"
                jumboEventBuilder.var1 = "lic_source_player_error"
                // The analytics event is sent before the view changes, regardless of whether
                // progress data exists.
                Jumbo.sendEvent(jumboEventBuilder.build()) // Track that the low internet config was shown

                // The flag is set before setData, so the rebind sees the low internet config. With
                // null progress data, setData receives null.
                t.quizProgressData?.shouldShowLowInternetConfig = true
                t.setData(t.quizProgressData)
            }
            23 -> {
                val t = target as ZMenuImageView

                t.setCallButtonShown(isCallButtonShown = false)
            }
            24 -> {
                val t = target as OverflowPagerIndicatorV2

                // This fallback radius is used when the view has no usable height yet.
                val defaultCircularCornerRadius =
                    t.resources.getDimension(R.dimen.sushi_corner_radius_large)

                (t.height / 2).toFloat().let {
                    if (it > 0) it.toDouble() else null
                }?.toFloat().also {
                    ViewUtils2.applyCornerRadius(
                        cornerRadius = it ?: defaultCircularCornerRadius,
                        backgroundType = t.spacingOverride,
                        view = t,
                    )
                }
            }
            25 -> {
                val t = target as ZTextInputField

                with(t.editText) {
                    // Focus is requested first because the input method attaches the keyboard to
                    // the focused view. SHOW_IMPLICIT asks for the keyboard without forcing it.
                    requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            26 -> {
                val t = target as ImageTextSnippetType17View

                // Copies the image's laid-out height into the snippet's height param, so the two
                // stay equal.
                t.layoutParams.height = t.imageView.height
            }
            27 -> {
                val carouselGalleryView = target as CarouselGalleryView

                with(carouselGalleryView) {
                    // Returns the gallery to its first page.
                    resetToFirstPage()
                }
            }
            28 -> {
                val t = target as ZInputTextType4

                t.prepareConfetti()
            }
            else -> {
                val t = target as PlanWidgetViewHolder

                // measuredHeight reflects the last measure pass. A missing items container leaves
                // the image container untouched.
                val itemsContainerHeight = t.itemsContainer?.measuredHeight

                if (itemsContainerHeight != null) {
                    // The existing params object is modified and reassigned, which matches the
                    // image container's height to the items container.
                    t.imageContainer?.let { imageContainer ->
                        imageContainer.layoutParams = imageContainer.layoutParams?.also { params ->
                            params.height = itemsContainerHeight
                        }
                    }
                }
            }
        }
    }
}
