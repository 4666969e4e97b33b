/*
 * Runs one deferred action on one target object, with an integer code choosing which action. All
 * the work happens in a single when over actionType. Each branch casts target to the one class it
 * expects and calls members of that class. Several fragment branches first check that the fragment
 * is added and that its activity is neither finishing nor destroyed, so the work is skipped once
 * the screen is gone. Codes 1 and 8 size bottom sheets against a fraction of screen height. Code 8
 * also posts a MultiActionRunnable for follow-up work.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartActionBottomSheet
import com.library.zomato.ordering.menucart.views.FloatingViewType1
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.MenuSearchFragment
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.gamification.handcricket.lobby.HCLobbyFragment
import com.zomato.sushilib.organisms.stacks.page.ExpandablePageLayout
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getHeightWithMargins
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoTextSnippetType2ViewModel
import com.zomato.ui.lib.snippets.LinearProgressBar

/**
 * The code is a bare Int and target is typed Any, so the pairing is only checked at run time: a
 * target of the wrong class makes the branch's cast throw ClassCastException. The instance holds
 * no other state.
 */
class ViewActionRunnable(val target: Any, val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            // Code 0 reloads curation with the page-refresh source. It only does so when the
            // repository already holds a curator model; otherwise nothing happens.
            0 -> { (target as MenuFragmentViewModelImpl).let { viewModel ->
                if (viewModel.menuRepository.curatorModel != null)
                    viewModel.loadCurator("curation_source_page_refresh") } }
            // Code 1 caps the customization sheet at 90% of screen height. On a 2000 px screen the
            // cap is 1800. A 2100 px view sets both sheet and view to 1800 and sizes the recycler
            // view to what getContentHeight(1800) returns. A 1500 px view keeps 1500 for both.
            1 -> {
                (target as BaseMenuCustomizationFragment).let { fragment ->
                    val dialog = fragment.takeIf { it.isAdded }
                    dialog?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        val ht = fragment.mView.height
                        val maxAllowedHeightBottomSheet = (ViewUtils.getScreenHeight() * 0.9).toInt()
                        if (ht > maxAllowedHeightBottomSheet) {
                            fragment.updateSheetHeight(maxAllowedHeightBottomSheet)
                            val recyclerCloseBtn = fragment.recyclerView
                            val closeBtnHeight = fragment.getContentHeight(maxAllowedHeightBottomSheet)
                            ViewUtils.setHeight(closeBtnHeight, recyclerCloseBtn)
                            ViewUtils.setHeight(maxAllowedHeightBottomSheet, fragment.mView)
                        } else {
                            ViewUtils.setHeight(ht, fragment.mView)
                            fragment.updateSheetHeight(ht)
                        }
                    }
                }
            }
            // Code 2 fits the cart action sheet within screen height times heightRatio. Example: a
            // 2000 px screen, ratio 0.8, and a visible 120 px close container (margins included).
            // An overflowing sheet then gets a 1480 px recycler view. A hidden container counts as
            // 0, and a sheet that fits lets its recycler view wrap its content.
            2 -> {
                (target as CartActionBottomSheet).let { sheet ->
                    val dialog = sheet.takeIf { it.isAdded }
                    dialog?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        sheet.view?.let { view ->
                            val layoutHeight = view.height
                            val maxAllowedHeightBottomSheet = (ViewUtils.getScreenHeight() * CartActionBottomSheet.heightRatio).toInt()
                            if (layoutHeight > maxAllowedHeightBottomSheet) {
                                val heightWithoutCloseBtn = sheet.closeButtonContainer.let {
                                    if (it.visibility == View.VISIBLE)
                                        getHeightWithMargins(it)
                                    else 0
                                }
                                ViewUtils.setHeight(maxAllowedHeightBottomSheet - heightWithoutCloseBtn, sheet.getRecyclerView())
                            } else {
                                ViewUtils.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, sheet.getRecyclerView())
                            }
                            // The parent of the fragment's view is treated as the bottom sheet.
                            // After sizing, state 3 is set on it and skipCollapsed is turned on,
                            // so the sheet passes over the collapsed state.
                            val bottomSheet = (view.parent as View).let { BottomSheetBehavior.from(it) }
                            bottomSheet?.setState(3)
                            bottomSheet?.skipCollapsed = true
                        }
                    }
                }
            }
            // Codes 3 and 4 dismiss the dialog and trigger the floating view's auto-dismiss.
            3 -> {
                (target as ZCustomDialog).let { it.dismiss() }
            }
            4 -> {
                (target as FloatingViewType1).let {
                    FloatingViewType1.triggerAutoDismiss(it)
                }
            }
            // Code 5 fetches the menu only if the fragment has a view model. It sets
            // refreshPending to true in either case.
            5 -> {
                (target as MenuFragment).let {
                    it.viewModel?.fetchMenu()
                    it.refreshPending = true
                }
            }
            // Code 6 only runs while the search fragment sits in a live activity. It calls
            // applyGridLayout(false, 0) and hides the progress indicator.
            6 -> {
                (target as MenuSearchFragment).let { fragment ->
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        fragment.applyGridLayout(false, 0)
                        fragment.viewModel?.setProgressVisible(false)
                    }
                }
            }
            7 -> {
                (target as MenuStoriesFragment).let {
                    // Code 7 moves the stories view up by 100 px from its current offset over 300
                    // ms. With no view, nothing animates.
                    val menuFragmentCacheVM = it.view?.animate()?.translationYBy(-100f)
                    menuFragmentCacheVM?.setDuration(300)
                }
            }
            // Code 8 caps the offer sheet at screen height times heightRatio, like code 1 but
            // without the attachment check. A missing view counts as height 0 and takes the
            // fitting branch.
            8 -> {
                (target as OfferItemSelectionSheetFragment).let {
                    val view2Height = it.view?.height ?: 0
                    val maxAllowedHeightBottomSheet = (ViewUtils.getScreenHeight() * it.heightRatio).toInt()
                    if (view2Height > maxAllowedHeightBottomSheet) {
                        it.setSheetHeight(maxAllowedHeightBottomSheet)
                        ViewUtils.setHeight(maxAllowedHeightBottomSheet, it.view)
                    } else {
                        // The MultiActionRunnable with code 6 is posted to the recycler view, so
                        // it runs on a later pass, after the sizes below have been applied.
                        it.recyclerView?.post(
                            MultiActionRunnable(
                                it,
                                6
                            )
                        )
                        ViewUtils.setHeight(view2Height, it.view)
                        it.setSheetHeight(view2Height)
                    }
                }
            }
            9 -> {
                (target as CheckPhoneVerificationFragment).let {
                    // Code 9 opens the keyboard for the OTP field with SHOW_FORCED. requireContext
                    // throws if the fragment has no context by then.
                    val imm: InputMethodManager = it.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(it.otpEditText, InputMethodManager.SHOW_FORCED)
                }
            }
            10 -> {
                (target as ConfirmLocationRepo).let {
                    // Code 10 starts a location fetch and only then clears the starter config.
                    it.fetchLocation()
                    it.clearStarterConfig()
                }
            }
            11 -> {
                (target as LocationMapFragment).let {
                    // Code 11 reveals the map pin, but only while the fragment is added.
                    if (it.isAdded) {
                        it.binding.pinMapPin.visibility = View.VISIBLE
                    }
                }
            }
            // Code 12 pads the recycler view with the extra spacing on top and the footer's
            // measured height at the bottom. The bottom padding is whatever the footer measured
            // before this ran.
            12 -> {
                (target as POCFragment).let { fragment ->
                    fragment.recyclerView.run { setPadding(
                        0,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                        //no right padding
                        0,
                        fragment.footerContainer.getMeasuredHeight(),
                    ) }
                }
            }
            // Code 13 finishes the smart menu's initial layout, only while the fragment is
            // attached.
            13 -> {
                (target as SmartMenuFragment).let {
                    if (it.isAdded) {
                        it.postInitialLayout()
                    }
                }
            }
            // Code 14 shows the activity's bottom sheet fragment under a fixed tag, if one exists.
            14 -> {
                (target as FullScreenVideoPlayer1Activity).let {
                    it.bottomSheetFragment?.show(it.supportFragmentManager, "bottomSheetFragmentTag")
                }
            }
            // Codes 15 and 16 hand off to the location fetcher's timeout handling and write -1
            // into the audio playback state.
            15 -> {
                (target as DeviceLocationFetcher).let {
                    it.handleTimeout()
                }
            }
            16 -> {
                (target as AudioPlayerViewModel).let {
                    it.playbackState.setValue(-1)
                }
            }
            // Code 17 starts the story progress animator if there is one, then attaches a progress
            // listener. storyBinding must be non-null here, or the !! throws NullPointerException.
            17 -> {
                (target as ZStoryFragmentType4).let {
                    it.progressAnimator?.start()
                    it.storyBinding!!.storyProgressBar.setZProgressChangeListener(ZStoryFragmentType4.StoryProgressChangeListener(it))
                }
            }
            // Code 18 hides the primary view while keeping its layout space, and sets the view
            // model's visibility to VISIBLE.
            18 -> {
                (target as PhotoItemView).let {
                    it.primaryView.visibility = View.INVISIBLE
                    it.viewModel?.visibility = View.VISIBLE
                }
            }
            // Code 19 replays a search bar action click. It passes the bar's action and tracking
            // data, null as the third argument, and the search view model's autocomplete flag.
            19 -> {
                (target as DiningSearchV14Fragment).let {
                    it.onSearchBarActionClicked(it.searchBarData?.actionItemData, it.searchBarData?.trackingDataList, null, it.getSearchViewModel().enableAutoCompleteFlag)
                }
            }
            // Code 20 fades in the data container, only when the fragment is attached to a live
            // activity and the container exists.
            20 -> {
                (target as HCLobbyFragment).let { fragment ->
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        fragment.dataContainer?.let {
                            AnimatorUtil.getFadeInAnimator(it).start()
                        }
                    }
                }
            }
            // Code 21 scrolls the scroll view all the way to its bottom.
            21 -> {
                (target as ScrollView?)?.let {
                    it.fullScroll(View.FOCUS_DOWN)
                }
            }
            // Code 22 makes this page active only when no page is active yet, so an existing
            // active page is never replaced.
            22 -> {
                (target as ExpandablePageLayout).let {
                    if (ExpandablePageLayout.activePage == null)
                        ExpandablePageLayout.setActivePage(it, false)
                }
            }
            // Codes 23 to 25 play the dice animation, advance the carousel by one item, and pass
            // the snippet data to the horizontal list listener if one is set.
            23 -> {
                (target as InteractiveSnippetType1).let {
                    it.diceLottieView.playAnimation()
                }
            }
            24 -> {
                (target as CarouselGalleryView).let {
                    it.scrollToNextItem()
                }
            }
            25 -> {
                (target as ZHorizontalListActionView).let {
                    it.listener?.onHorizontalListActionClicked(it.snippetData)
                }
            }
            // Code 26 steps the image animation. It adds one to the played count, binds the image
            // after animationCurrentImagePosition, and restarts the animation.
            26 -> {
                (target as V2ImageTextSnippetType15View).let { viewRenderer ->
                    viewRenderer.snippetData?.let {
                        it.imageContainer?.let {
                            it.animationPlayedCurrentCount = (it.animationPlayedCurrentCount + 1)
                        }
                    }
                    // Example: with 3 images and position 2, the index becomes 3. When getItemAt
                    // finds nothing there, image 0 is bound at index 0. A missing image container
                    // gives index 0.
                    val nextImageIndex = viewRenderer.snippetData?.imageContainer?.run { animationCurrentImagePosition + 1 } ?: 0
                    val imageData =
                        viewRenderer.snippetData?.imageContainer?.images?.let { ListUtils2.getItemAt(nextImageIndex, it) }

                    // Falls back to the first image once the list is exhausted
                    imageData?.let { viewRenderer.bindImage(it, nextImageIndex)} ?: viewRenderer.bindImage(viewRenderer.snippetData?.imageContainer?.images?.let { ListUtils2.getItemAt(0, it) }, 0)
                    viewRenderer.startImageAnimation()
                }
            }
            // Code 27 recomputes the width of the restaurant card's trailing block.
            27 -> (target as ZV2RestaurantCardType4).let {
                ZV2RestaurantCardType4.adjustTrailingBlockWidth(it)
            }
            // Code 28 acts only when auto-hide is on. It marks the video controls hidden, reports
            // that they were hidden, then fades their alpha to 0.
            28 -> {
                (target as VideoTextSnippetType2ViewModel).let {
                    if(it.getAutoHideControls()) {
                        it.setControlsVisible(false)
                        it.onControlsHidden()
                        it.getFadeAnimator()?.animateAlpha(0f)
                    }
                }
            }
            else -> {
                (target as LinearProgressBar).let {
                    // Any other code, including negative ones and anything above 28, lands here
                    // and treats the target as a LinearProgressBar whose progress width is
                    // updated.
                    it.updateProgressWidth()
                }
            }
        }
    }
}
