/*
 * Routes one view click to one of many targets, chosen by an integer code fixed at construction.
 * Each code casts the untyped target to one specific class and calls into it, so the code and the
 * target's class must be paired correctly when the listener is built. A wrong pairing only fails
 * at click time with a ClassCastException. Most branches just forward to a listener or dismiss a
 * screen. Every code outside 0 to 28 falls through to the AgentDetailsView branch.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckboxViewHolder
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.MakeOrderCancelDialog
import com.library.zomato.ordering.menucart.views.preview.GenericPreviewDialogFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.search.viewholders.AutoSuggestFooterView
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.video.helper.viewhelper.DefaultVolumeButtonViewHelper
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.activities.TextInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.ui.atomiclib.atom.ZSwitch
import com.zomato.ui.atomiclib.data.action.ActionItemData

// Dispatches a view click to the target according to the click type.
class ClickActionListener(val target: Any?,
                             val clickType: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; the result depends only on clickType and target.
     */
    override fun onClick(view: View?) {
        when(clickType) {
            // Flips the switch on each tap, so repeated taps alternate between on and off.
            0 -> with(target as ZSwitch) { isChecked = !isChecked }
            1 -> with(target as MenuItemViewHolder) {
                with(listener) {
                    // Passes the view model's menu item even when it is null; if the holder has no
                    // listener, nothing happens.
                    this?.onARButtonClicked(viewModel?.menuItem)
                }
            }
            2 -> with(target as MenuItemWithImageLeftViewHolder){
                viewModel.menuItem?.let {
                    // The expanded flag defaults to false when missing, and it is read before
                    // updateImageState runs.
                    menuItemListener?.onMenuItemImageClicked(
                            it, adapterPosition, viewModel.menuItem?.imageExpanded ?: false)
                    updateImageState()
                }

            }
            3 -> with(target as ItemMediaVH) {
                // Without promo data the click is a no-op.
                promoData?.let {
                    listener?.onPromoClicked(it)
                }
            }
            4 -> with(target as PaySuccessViewHolder) { paySuccessInteraction.onDoneClicked() }
            5 -> {
                with(target as SavingsViewHolder) {
                    // The tap is tracked before the button action is forwarded, and both steps run
                    // even when the button data is null.
                    UIKitTrackingDispatcher.dispatchAllTrackingData(savingsData?.rightButtonData, "tap", null, null, null)
                    listener?.onButtonAction(savingsData?.rightButtonData, savingsData?.loaderSourceId)
                }
            }
            6 -> {with(target as FreebieItemView) {
                listener?.onRightButtonClick(currentData)
            }
            }
            7 -> with(target as CartCheckboxViewHolder) {
                checkBox.isChecked = !checkBox.isChecked
            }

            8 -> with(target as BaseCartFragment) {onInfoMessageClicked()}

            9 -> with(target as MakeOrderCancelDialog) {
                // The dialog is marked cancelled before its progress is reset and it is dismissed.
                isCancelled = true
                progressBar?.clearAnimation()
                progressBar?.progress = 0
                // Logs a fixed analytics event first, then notifies the dialog's own tracker with
                // null data.
                AnalyticsTracker.trackEvent(
                        "MakeOrderCancelDialog", "cancelled")
                tracker?.onTrackingEvent(null)
                dismiss()
            }
            10 -> with(target as GenericPreviewDialogFragment) {
                this.dismiss()
            }
            11 -> (target as SpecialInstructionsBottomSheet).onPositiveClick()
            12 -> with(target as MenuButton) { collapse() }
            13 -> with(target as PromoFragmentV2) {
                // Does nothing when the fragment is detached and has no activity.
                activity?.onBackPressed()
            }
            14 -> with(target as UserAddressesActivity) { onAddAddressClicked() }
            15 -> with(target as FilterV14Fragment) {
                // The Apply action is tracked even when no filter handler exists to apply the
                // filters.
                trackFilterAction(FilterV14Tracker.FilterAction.Apply)
                filterDataHandler?.applyFilters()
            }
            16 -> FullScreenVideoPlayer1Activity.shareVideo(target as FullScreenVideoPlayer1Activity)
            17 -> with(target as TvShowDetailActivity) { finish() }
            // Here the target is a no-argument function, which is called directly.
            18 -> with((target as (() -> Unit))) { invoke() }
            19 -> with(target as GenericFormBottomSheet) {
                // The sheet's bottom-button action decides the path; with no action, the sheet is
                // simply dismissed.
                val actionData: ActionItemData? = formVm?.getBottomSheetData?.bottomButton?.clickAction
                actionData?.let { action ->
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                        // The click is tracked only when a global tracking provider is registered.
                        it.trackButtonClick(formVm?.getBottomSheetData?.bottomButton)
                    }
                    // Cleared before the action runs, so the dismissal that follows is not
                    // tracked.
                    shouldTrackDismiss = false
                    when {
                        // Sheets with form fields submit the form with the action; otherwise the
                        // action is handled directly.
                        hasFormFields() -> { submitForm(action) }
                        else -> handleClickAction(action)
                    }
                } ?: dismissSheet()
            }

            20 -> with(target as AutoSuggestFooterView) {
                // Hands the footer's button to its listener; null when the footer has none.
                footerInteraction?.autoSuggestActionButtonCardButtonClicked(data?.footerData?.button)
            }
            21 -> with(target as ZStoryFragmentType1) {
                // Pausing the story sets both flags and stops the progress animation; the animator
                // is read into a local value so the null check and the cancel use the same
                // instance.
                isPaused = true
                isPlaying = false
                val progressAnimator = this.progressAnimator
                progressAnimator?.cancel()
            }
            22 -> with(target as ZStoryFragmentType5) {
                onHeartClicked()
            }
            23 -> with(target as CameraActivity) { onBackPressed() }
            24 -> with(target as DefaultVolumeButtonViewHelper) {
                val videoItem = viewModel.player
                val current = videoItem?.volume ?: 0.0f
                // Toggles the volume: a volume of 0, or a missing player, leads to
                // setVolume(100f), and any other volume leads to 0f. With no player, nothing is
                // set.
                if (current == 0.0f) videoItem?.setVolume(100f ) else videoItem?.setVolume(0f )
            }
            25 -> with(target as AudioInputBottomSheetChatSDKFragment) {
                // Submits the initial text first; the keyboard is hidden only while the host
                // activity is alive, and then the sheet is dismissed.
                listener?.onSubmit(null, initialInputText, null, null)
                activity.let {
                    // A finishing or destroyed activity is mapped to null, so the keyboard step is
                    // skipped.
                    if (it != null && !it.isFinishing && !it.isDestroyed) it else null
                }?.let {
                    ChatViewHelper.hideKeyboard(it, requireView())
                }
                dismiss()
            }
            26 -> with(target as FeedbackActivity) {
                onBackPressed()
            }
            27 -> with(target as TextInputBottomSheetChatSDKFragment) {
                // Reports a null result before the keyboard is hidden and the sheet is dismissed.
                listener?.onInputResult(null)
                activity.let {
                    if (it != null && !it.isFinishing && !it.isDestroyed) it else null
                }?.let {
                    ChatViewHelper.hideKeyboard(it, requireView())
                }
                dismiss()
            }
            28 -> with(target as ChatFormFragment) {
                // Submits the view model's form data along with the fragment's dismiss flag;
                // nothing happens without a view model.
                viewModel?.let { it.submitForm(it.formData, dismissOnButtonClick) }
            }
            else -> with(target as AgentDetailsView) {
                // This branch handles any code not listed above.
                interaction?.onCallClicked()
            }
        }
    }

    /** A click listener that also handles the pay-success view's done button. */
    interface ExtendedClickActionListener : PaySuccessViewHolder.PaySuccessInteraction
}
