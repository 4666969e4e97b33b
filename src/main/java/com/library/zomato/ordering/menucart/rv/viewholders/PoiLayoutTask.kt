/*
 * Runs one deferred UI action per call to run, choosing the branch by actionType and casting
 * target to the type that branch needs. The caller must pair each code with a matching target: a
 * target of the wrong type throws ClassCastException, and a null target throws in every branch
 * except 18, whose cast allows null. Several branches update state stored on the target, such as
 * carousel positions and page counters, so repeated runs step through items. Branch 19 chains
 * further work by posting an ActionRunnable with code 7 on the fragment's handler.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.application.zomato.pro.common.snippets.assistedBuying.SnippetAnimatorUpdateListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.smartmenu.SmartMenuARViewHelper
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBarIndicator
import com.zomato.android.zcommons.zStories.ZStoryFragmentType3
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.atom.UnlockAnimatorListener
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputType3VH
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.CarouselResCardType15
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.textfield.FormTextFieldView
import com.zomato.ui.lib.utils.UiViewUtils
import java.net.UnknownHostException

/**
 * Runs one of several deferred UI actions on [target], selected by [actionType].
 */
class PoiLayoutTask(val target: Any?, val actionType: Int) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                val tag = target as ZTag
                // A ZTag that wraps onto two or more lines is shrunk to the smaller dimension
                // size; a single-line tag keeps its size.
                if (tag.lineCount > 1) {
                    tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_090))
                }
            }
            1 -> {
                val viewHolder = target as MenuItemCarouselViewHolder
                val carouselData = viewHolder.carouselItem
                if (carouselData != null) {
                    // Example: with three images and a current position of 2, nextPosition is 3,
                    // which is not below the size, so the pager goes back to 0.
                    val nextPosition = carouselData.carouselCurrentPosition + 1
                    // Wrap around to the first item after the last one
                    val position = if (nextPosition < viewHolder.imageList.size) nextPosition else 0
                    viewHolder.viewPager.setCurrentItem(position, true)
                    // The position is written back to the carousel item so the next run advances
                    // from it, and auto scroll is restarted after each step.
                    viewHolder.carouselItem?.carouselCurrentPosition = position
                    viewHolder.startAutoScroll()
                }
            }
            2 -> {
                val snippet = target as MenuPromoV3View
                val imageContainer = snippet.promoData?.promo?.imageContainer
                if (imageContainer != null) {
                    // Each run adds one played animation to the image container's count, and a
                    // null count is treated as 0.
                    imageContainer.animationPlayedCurrentCount =
                        (snippet.promoData?.promo?.imageContainer?.animationPlayedCurrentCount ?: 0) + 1
                }
                // With no image container, nextPosition is 0; otherwise it is the current image
                // index plus one.
                val nextPosition =
                    snippet.promoData?.promo?.imageContainer?.let { it.animationCurrentImagePosition + 1 } ?: 0
                val nextImage = snippet.promoData?.promo?.imageContainer?.images?.let {
                    ListUtils2.getItemOrNull(nextPosition, it)
                }
                // Example: with four images at index 3, nextPosition is 4; when no image comes
                // back for that index, the snippet binds image 0 with index 0, so the sequence
                // loops.
                if (nextImage != null) {
                    snippet.bindImage(nextImage, nextPosition)
                } else {
                    // Start over from the first image
                    snippet.bindImage(
                        snippet.promoData?.promo?.imageContainer?.images?.let { ListUtils2.getItemOrNull(0, it) },
                        0
                    )
                }
                snippet.animateImage()
            }
            3 -> {
                val viewHolder = target as PromoCarouselV6View
                val viewPager = viewHolder.viewPager
                // Without a pager the run does nothing and leaves currentPage untouched.
                if (viewPager != null) {
                    // currentPage rises by one per run and resets at 1000: from 999 it becomes
                    // 1000, is reset to 0, and the pager moves to page 0.
                    viewHolder.currentPage++
                    if (viewHolder.currentPage == 1000) {
                        viewHolder.currentPage = 0
                    }
                    viewPager.setCurrentItem(viewHolder.currentPage, true)
                }
            }
            4 -> (target as androidx.appcompat.app.AppCompatDialog).dismiss()
            5 -> {
                val vh = target as BaseMenuCustomizationFragment
                // The window animation is set only when the fragment has a dialog with a window;
                // otherwise the safe calls skip it.
                vh.dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            }
            6 -> {
                (target as MenuCartActivity).let {
                    // Only a value of exactly true hides the keyboard, so false or an unset null
                    // leaves it alone; the content root is passed as the view to hide from.
                    if (it.isKeyboardOpen.value == true) {
                        it.findViewById<View>(android.R.id.content)?.also { view ->
                            KeyboardUtils.hideKeyboard(it, view)
                        }
                    }
                }
            }
            7 -> {
                with(target as LocationMapFragment) {
                    val transition: Transition = Fade(Fade.IN)
                    transition.setDuration(300L)
                    // beginDelayedTransition must run before layoutPoiMarkers changes the views,
                    // so the 300 ms fade covers those changes inside poiTitleContainer; calling it
                    // afterwards would let them appear without animation.
                    TransitionManager.beginDelayedTransition(binding.poiTitleContainer, transition)
                    layoutPoiMarkers(poiMarkers)
                    binding.poiTitleContainer.requestLayout()
                }
            }
            8 -> {
                (target as SearchV14Fragment).apply {
                    // Passes the search bar's action and tracking data when present, or nulls
                    // otherwise, along with the view model's auto-complete flag.
                    openAutoSuggestion(searchBarData?.actionItemData,
                        searchBarData?.trackingDataList, null, viewModel.enableAutoCompleteFlag)
                }
            }
            9 -> (target as SmartMenuARViewHelper).errorStateLottie?.playAnimation()
            10 -> {
                val fragment = target as SmartMenuFragment
                // The isAdded check stops the checkout button update from running on a fragment
                // that is no longer attached.
                if (fragment.isAdded) {
                    fragment.communicator?.updateCheckoutButton()
                }
            }
            11 -> {
                val savedCart = target as SavedCartEntity
                // When OrderingActions.instance is null, the safe call skips the saved cart
                // update.
                com.library.zomato.ordering.init.OrderingActions.instance?.updateSavedCart(savedCart.resId, savedCart.cartIdentifier)
            }
            12 -> (target as CustomMapView).map.uiSettings.setAllGesturesEnabled(true)
            13 -> DineActionAnimationHelper.stopProgress(target as DineActionAnimationHelper)
            14 -> {
                val indicator = target as BottomNavigationBarIndicator
                // Moves the indicator to the index it already has selected, which applies the
                // current selection again.
                indicator.moveToTab(indicator.selectedIndex, false)
            }
            15 -> {
                val dialog = target as AlertDialog
                // Dismissing only while the dialog is showing avoids acting on one that is already
                // closed.
                if (dialog.isShowing) dialog.dismiss()
            }
            16 -> (target as ZStoryFragmentType3).progressAnimator?.start()
            17 -> {
                val snippet = target as com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView
                val lineCount = snippet.htmlStringTextView?.lineCount ?: 0
                // maxLines defaults to 7 and lineCount to 0; for example, 7 lines with no
                // webViewData reach the limit and show read more, while 6 lines hide it.
                val maxLines = snippet.webViewData?.maxLines ?: 7
                if (lineCount >= maxLines) {
                    snippet.readMoreButton?.visibility = View.VISIBLE
                } else {
                    snippet.readMoreButton?.visibility = View.GONE
                }
            }
            18 -> {
                val throwable = target as Throwable?
                if (throwable != null && throwable !is UnknownHostException) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        // When communicator is null, an UninitializedPropertyAccessException is
                        // thrown and caught below, so run only prints its stack trace and never
                        // passes it on; the same catch covers failures from recordException.
                        if (com.library.zomato.commonskit.communicator == null) {
                            throw UninitializedPropertyAccessException(
                                "lateinit property communicator has not been initialized"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            19 -> {
                val fragment = target as CrystalTopFragmentV2
                val directionsButton = fragment.mapView?.directionsButton
                // The directions button animation and the delayed ActionRunnable share
                // animationDuration, so code 7 runs once that animation's time has passed; the
                // bottom container uses a fixed 450 ms.
                AnimatorUtil.buildViewAnimator(directionsButton!!, fragment.animationDuration, true).start()
                AnimatorUtil.buildViewAnimator(fragment.bottomContainer!!, 450L, true).start()
                fragment.mainHandler.postDelayed(ActionRunnable(fragment, 7), fragment.animationDuration)
            }
            20 -> (target as View).visibility = View.VISIBLE
            21 -> {
                val pillView = target as HorizontalPillView
                // Posting only while attached keeps the follow-up SmartMenuActionRunnable from
                // being queued on a detached pill view.
                if (pillView.isAttachedToWindow) {
                    pillView.post(SmartMenuActionRunnable(pillView, 2))
                }
            }
            22 -> {
                val button = target as ZUnlockButton
                // Switches the button to its loading look: the seek bar, right title and locked
                // image are hidden, and the loader and locked background are shown.
                button.binding.seekBar.visibility = View.GONE
                button.binding.rightTitle.visibility = View.GONE
                button.binding.progressLoader.visibility = View.VISIBLE
                button.binding.lockedBackground.visibility = View.VISIBLE
                button.binding.lockedImage.visibility = View.GONE
                button.binding.lockedBackground.width
                val context = button.context
                // Shrink the button from its current width to 80dp
                val animator = ValueAnimator.ofInt(
                    button.binding.lockedBackground.width,
                    ViewUtils2.dpToPx(80, context)
                ).setDuration(500L)
                // Example: a 300 px wide background on a screen where 80 dp is 240 px animates
                // from 300 to 240 over 500 ms.
                animator.interpolator = AccelerateDecelerateInterpolator()
                // Each frame's animated width goes to SnippetAnimatorUpdateListener(button, 9).
                animator.addUpdateListener(SnippetAnimatorUpdateListener(button, 9))
                // UnlockAnimatorListener receives this shrink animation's lifecycle callbacks.
                animator.addListener(UnlockAnimatorListener(button))
                animator.start()
            }
            23 -> (target as CrystalVideoSnippetType1).handleVideoControlsVisibility(false, false)
            24 -> {
                val vh = target as ZInputType3VH
                UiViewUtils.showKeyboard(vh.context, vh)
            }
            25 -> (target as CarouselResCardType15).isPressed = true
            26 -> {
                val snippet = target as TextBoxSnippet
                val inputField = snippet.inputField
                if (inputField != null) {
                    // Focus is requested before showSoftInput because the input method shows the
                    // keyboard for the focused edit text; a null inputField skips both steps.
                    inputField.inputEditText.requestFocus()
                    val systemService = inputField.inputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).showSoftInput(inputField.inputEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            27 -> (target as VideoAllControlsType1VM).autoHideControls()
            else -> {
                // Every actionType not matched above, including negatives and values over 27,
                // lands here and must carry an input text snippet (a FormTextFieldView).
                val snippet = target as FormTextFieldView
                val inputField = snippet.inputField
                if (inputField != null) {
                    // This is the same focus-then-show sequence as code 26, applied to a
                    // FormTextFieldView.
                    inputField.inputEditText.requestFocus()
                    val systemService = inputField.inputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).showSoftInput(inputField.inputEditText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
