/*
 * Packs many unrelated deferred UI actions into one Runnable, so anything that runs a Runnable can
 * trigger the chosen action later. On each run, the target is cast to the type its case expects
 * and exactly one action is performed; no state is kept between runs. If the target is null or of
 * the wrong type, the cast throws, except in case 20, which accepts null. Any case number not
 * listed, including negatives and values above 28, treats the target as a
 * VideoTextSnippetType2ViewModel.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.smartmenu.SmartMenuARViewHelper
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.sushilib.organisms.stacks.page.ExpandablePageLayout
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.ZV2ImageTextSnippetType67
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoTextSnippetType2ViewModel
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Runs one of several deferred UI actions on [target]; [case] selects which action.
 */
class MultiActionRunnable(val target: kotlin.Any?, val case:Int) : Runnable {
    public override fun run() {
        when (case) {
            0 -> {
                //0

                val b =  target as DishSearchMenuCustomizationFragment;
                // Uses 90% of the device width, truncated to an Int; for a 1080 px wide device
                // this gives 972.
                val width = (ViewUtils.getDeviceWidth() * 0.9).toInt()
                val v2 = b.getRecyclerView()
                // The fragment derives the list width from the full width. Both views are sized
                // before onWidthUpdated is told the final width.
                ViewUtils.setViewWidth(b.getRecyclerViewWidth(width), v2)
                ViewUtils.setViewWidth(width, b.getContainerView())
                b.onWidthUpdated(width)
            }
            1 -> {
                //1

                val b =  target as ZCustomDialog;
                b.dismiss()
            }
            2 -> {
                //2

                val b =  target as MenuCartActivity;
                // Does nothing unless GlobalStateHandler.lastActivity is set. Otherwise it
                // forwards that value to the view model, then posts a MenuCartEventPoster on the
                // activity's handler 200 ms later.
                val lastActivity = GlobalStateHandler.lastActivity
                if (lastActivity != null) {
                    b.viewModel?.onActivityResult(lastActivity)
                    b.handler.postDelayed(MenuCartEventPoster(), 200)
                }
            }
            3 -> {
                //3

                val b =  target as MenuCustomizationFragment;
                // When no unfilled group is returned, nothing scrolls; otherwise the value's first
                // component is used as the adapter position to scroll to.
                val data = b.getFirstUnfilledGroup()
                data?.let {
                    b.getScroller().scrollToPosition(it.first)
                }
            }
            4 -> {
                //4

                val b =  target as MenuFragment;
                // Back is forwarded only while the fragment is still added and its activity is
                // neither finishing nor destroyed, so a late run after the screen is gone does
                // nothing.
                val fragment: Fragment? = if (b.isAdded) b else null
                val activity: Activity? = fragment?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    b.viewModel?.onBackPressed()
                }
            }
            5 -> {
                //5

                val b =  target as MenuStoriesFragment;
                // Starts the story progress animator if it exists; a null animator is skipped.
                b.progressAnimator?.start()
            }
            6 -> {
                //6

                val b =  target as OfferItemSelectionSheetFragment;

                val layoutManager = b.recyclerView?.getLayoutManager()

                // Any layout manager other than LinearLayoutManager leaves both positions at 0.
                val linearLayoutManager = layoutManager as? LinearLayoutManager
                // Despite its name, this holds the last completely visible position, while the
                // next value allows a partly visible last item.
                var firstCompletelyVisibleItemPosition =
                    linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                val lastCompletelyVisibleItemPosition =
                    linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                val itemCount: Int = b.adapter?.itemCount ?: 0

                // Skipped only when the adapter is empty and the completely visible position is 0.
                if (itemCount != 0 || firstCompletelyVisibleItemPosition != 0) {
                    // check the last, if its visible
                    val lastChild: android.view.View? = linearLayoutManager?.findViewByPosition(lastCompletelyVisibleItemPosition)
                    // When the last visible item is only partly visible, it still counts as fully
                    // shown if its on-screen bottom lies above the top of the button container. If
                    // either view is null, its Rect stays all zero, so the comparison is false.
                    if (firstCompletelyVisibleItemPosition != lastCompletelyVisibleItemPosition) {

                        val globalClipRect = android.graphics.Rect()
                        lastChild?.getGlobalVisibleRect(globalClipRect)

                        val viewClipRect = android.graphics.Rect()

                        b.buttonContainer?.getGlobalVisibleRect(viewClipRect)

                        if (globalClipRect.bottom < viewClipRect.top) {

                            firstCompletelyVisibleItemPosition = lastCompletelyVisibleItemPosition
                        }
                    }

                    // If every item up to the end is visible, the bottom padding is removed; with
                    // 5 items and index 4 visible, 5 <= 5 holds. Otherwise the padding is twice
                    // the header height plus the button height plus four base spacings. For
                    // example, a header of 100, buttons of 150 and a spacing of 8 give
                    // (100+150+32)*2 = 564.
                    if (itemCount <= (firstCompletelyVisibleItemPosition + 1)) {
                        b.recyclerView?.setPadding(
                            b.recyclerView?.paddingLeft ?: 0,
                            b.recyclerView?.paddingTop ?: 0,
                            b.recyclerView?.paddingRight ?: 0,
                            0
                        )
                    } else {
                        b.recyclerView?.setPadding(
                            b.recyclerView?.paddingLeft ?: 0,
                            b.recyclerView?.paddingTop ?: 0,
                            b.recyclerView?.paddingRight ?: 0,
                            ((b.headerContainer?.height ?: 0) + (b.buttonContainer?.height ?: 0) + 4 * ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)) * 2
                        )
                    }
                }
            }
            7 -> {
                //7

                val b =  target as ConfirmLocationRepo;
                // Marks the repository's load state as LOADED.
                b.loadState.value = LoadState.LOADED
            }
            8 -> {
                //8

                val b =  target as com.library.zomato.ordering.order.address.v2.rv.LocationTagTextViewHolder;

                // Focus is requested before the keyboard is shown, so that the keyboard opens for
                // this edit text.
                b.binding?.textLayout?.editText?.requestFocus()
                KeyboardUtils.showKeyboard(b.binding?.textLayout?.editText)
            }
            9 -> {
                //9

                val b =  target as SmartMenuARViewHelper;
                // Clears the delay applied before error states.
                b.initialDelayForErrorStates = 0
            }
            10 -> {
                //10
                val b =  target as ReferralScratchCardFragment;
                // Allows scratching on the card from now on.
                b.isScratchAllowed = true
            }
            11 -> {
                //11

                val b =  target as DetailedScratchCardActivity
                // The shimmer animation starts only if translateAnimation has been created.
                b.translateAnimation?.let { b.binding.shimmerView.startAnimation(it) }
            }
            12 -> {
                //12

                val b =  target as ZStoryFragmentType2;
                b.progressAnimator?.start()
            }
            13 -> {
                //13

                val b =  target as PhotoItemView
                // GONE also removes the overlay from layout, not just from sight.
                b.overlayImageView?.visibility = View.GONE
            }
            14 -> {
                //14

                val b =  target as ChatWindow;
                // Acts only while the chat sticks to the bottom. scrollToBottom runs when
                // unreadStartPosition is null or when ViewUtils2.resetScroll returns null for it.
                if (b.stickToBottom) {
                    val indexToScroll = b.unreadStartPosition
                    val invoke = indexToScroll?.let { com.zomato.ui.atomiclib.utils.ViewUtils2.resetScroll(it, b) }
                    if (invoke == null) {
                        b.scrollToBottom(ScrollType.SMOOTH)
                    }
                }
            }
            15 -> {
                //15

                val b =  target as () -> kotlin.Unit;
                // Lets a caller run any block through this class.
                b.invoke()
            }
            16 -> {
                //16

                val b =  target as DiningFilterFragment;
                // Takes the smaller of the root view height and the dialog height. For example,
                // 1600 vs 1200 gives 1200, and 900 vs 1200 gives 900. With no root view and a
                // non-negative dialog height, the result is null and both height steps are
                // skipped.
                val targetBottomSheetHeight = if ((b.view?.height ?: 0) > b.getDialogHeight()) {
                    b.getDialogHeight()
                } else {
                    b.view?.height
                }

                if (targetBottomSheetHeight != null) {
                    b.view?.let { rootView ->
                        val behavior = BottomSheetBehavior.from(rootView.parent as View)
                        behavior.setPeekHeight(targetBottomSheetHeight)
                    }

                    // Makes the root view as tall as the peek height set above.
                    com.zomato.android.zcommons.legacyViews.utils.ViewUtils.setViewHeight(
                        targetBottomSheetHeight, b.view
                    )
                }

                // These bottom margins are reset even when the height steps were skipped.
                b.paramDataRecyclerView?.let { UiViewUtils.setBottomMargin(0, it) }
                b.bottomContainer?.let { UiViewUtils.setBottomMargin(0, it) }
            }
            17 ->{
                //17

                val b =  target as com.zomato.gamification.trivia.quiz.TriviaQuizProgressView
                // A new reveal animator is built on each run and started at once.
                b.createRevealAnimator(true).start()
            }
            18 ->{
                //18

                val b =  target as TagInputLayout
                // Simulates a click, so the layout's click listener runs.
                b.performClick()
            }
            19 ->{
                //19

                val b =  target as ExpandablePageLayout

                // Calls the expanded callback directly, without any expand animation here.
                b.pageCallbacks.onPageExpanded()
            }
            // The nullable cast makes a null target a no-op here.
            20 ->{
                //20

                val b =  target as Container?
                b?.refreshPlayers()
            }
            21 ->{
                //21

                val b =  target as ZLottieAnimationView
                // Plays the Lottie animation from its current settings.
                b.playAnimation()
            }
            22 ->{
                //22

                val b =  target as CarouselGalleryView
                // Advances the carousel by one auto-scroll tick through the companion function.
                CarouselGalleryView.onAutoScrollTick(b)
            }
            23 ->{
                //23

                val b =  target as com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextType57ViewHolder
                // Cases 23, 24, 27 and 28 only set the pressed state; none of them clears it.
                b.view.isPressed = true
            }
            24 ->{
                //24

                val b =  target as ZV2ImageTextSnippetType67
                b.setPressed(true)
            }
            28 ->{
                //28

                val b =  target as com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View
                b.setPressed(true)
            }
            25 ->{
                //25

                val b =  target as PopupWindow
                // Dismisses the popup window.
                b.dismiss()
            }
            26 ->{
                //26

                val b =  target as ZV2ResCardType13
                // prepareAnimators runs before secondaryAnimator is read; if it is still null,
                // nothing starts.
                b.prepareAnimators()
                b.secondaryAnimator?.start()
            }
            27 ->{
                //27

                val b =  target as ZV2ResCardCarouselType3
                b.setPressed(true)
            }
            else ->{
                // The fallback for every unlisted case number.
                val b =  target as VideoTextSnippetType2ViewModel
                b.playVideo()
            }
        }
    }

}
