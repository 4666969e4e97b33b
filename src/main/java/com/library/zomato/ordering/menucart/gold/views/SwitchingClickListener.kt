/*
 * Routes a view click to one of many unrelated views, screens and sheets through one listener
 * class. Each listener holds a target object and an integer kind. On each click, the kind picks
 * which class the target is cast to and which of that class's members are called. Several branches
 * send tracking before they act, and sheet branches do their work before dismissing. The kind and
 * the target's class must be chosen together, since nothing checks that they match.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.os.Bundle
import android.view.View
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.DishFilterViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.FreebieItemView
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationTabViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuSubcategoryRailItemView
import com.library.zomato.ordering.menucart.rv.viewholders.SavingsViewHolder
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.menucart.views.preview.GenericPreviewDialogFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.view.PromoType2CardView
import com.library.zomato.ordering.order.DeliveryClosedDialogFragment
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.TvShowDetailBottomSheetFragment
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.android.zcommons.aerobar.AeroBarViewHolder
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.android.zcommons.zStories.ZStoryFragmentType5
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * The target must be an instance of the class that kind selects in onClick, or the cast throws
 * ClassCastException on the first click. Kinds 0 to 28 each have their own branch, and every other
 * value, negative ones included, falls to the ZStoryFragmentType6 branch.
 */
class SwitchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val t = target as GoldSnackBarViewHolder
                // A null view posts nothing. Otherwise the runnable runs after the holder's
                // animation duration, so the corner change waits until the animation ends.
                v?.postDelayed(
                    ImageCornerRunnable(t, 0),
                    t.animationDuration)
            }
            1 -> {
                val t = target as ExpandableHeaderViewHolder
                // Without header data the click does nothing. Otherwise the stored flag is
                // inverted, and the same new value goes to both calls. For example, expanded true
                // becomes false for both the state and the header redraw.
                t.headerData?.let { data ->
                    val newExpandedState = !data.expanded
                    t.setExpandedState(newExpandedState)
                    t.updateHeader(data, newExpandedState)
                }
            }
            2 -> {
                val t = target as DishFilterViewHolder
                t.listener?.onSearchBarClicked()
            }
            3 -> {
                val t = target as MenuCustomisationTabViewHolder
                t.communicator.onTabSelected(t.tabData)
            }
            4 -> {
                val t = target as MenuItemViewHolder
                t.viewModel.menuItem?.let { data ->
                    t.listener?.onMenuItemRatingTapped(data)
                    t.listener?.onMenuItemClicked(data, t.adapterPosition)
                }
            }
            5 -> {
                val t = target as MenuItemImageViewHolder
                t.viewModel.menuItem?.let { data ->
                    t.listener2?.onMenuItemImageClicked(
                        data,
                        t.adapterPosition,
                        t.viewModel.menuItem?.imageExpanded == true
                    )
                    // This runs whenever a menu item exists, even when listener2 is null and no
                    // image callback was made.
                    t.onImageTapFinished()
                }
            }
            6 -> {
                val t = target as MenuSubcategoryRailItemView
                t.interaction?.onItemClicked(t.currentData)
            }
            7 -> {
                val t = target as SavingsViewHolder
                // The tap is tracked before the listener is told. Both calls get the same bottom
                // button data, which may be null.
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    t.savingsData?.bottomButtonData,
                    "tap",
                    null,
                    null,
                    null
                )
                t.listener?.onButtonClick(t.savingsData?.bottomButtonData)
            }
            8 -> {
                val t = target as FreebieItemView
                t.listener?.onItemClick(t.currentData)
            }
            9 -> {
                val t = target as BaseCartFragment
                // The tap is recorded with false before the back press is forwarded to the host
                // activity.
                t.cartViewModel?.trackBackButtonTap(false)
                t.getComponentActivity()?.onBackPressed()
            }
            10 -> {
                val t = target as BaseMenuCustomizationFragment
                t.dismissSheet(false)
            }
            11 -> {
                val t = target as ChangeCustomizationFragment
                // For each adapter item the cart is brought in line with the quantity picked in
                // the sheet. Items that are not CartOrderItemData, or that have no order item, get
                // no cart change and no tracking.
                t.adapter.items.forEach { item ->
                    val updateHelper = t.viewModel?.updateCustomisationHelper
                    val orderItem = (item as? CartOrderItemData)?.orderItem

                    if (updateHelper != null && orderItem != null) {
                        // An item missing from selectedItems counts as 0. For example, selected 3
                        // with 1 in the cart adds 2. Missing with 2 in the cart removes 2. Equal
                        // counts go to the else branch and remove 0.
                        val quantity = updateHelper.selectedItems[orderItem] ?: 0
                        if (quantity > orderItem.quantity) {
                            updateHelper.sharedModel.addOrderItemInCart(
                                orderItem, quantity - orderItem.quantity)
                        } else updateHelper.sharedModel.removeItemInCart(
                            orderItem, orderItem.quantity - quantity)
                    }

                    val cartItem = item as? CartOrderItemData
                    cartItem?.orderItem?.let { t.viewModel?.trackOrderItemTap(it, 6, 0) }
                }
                // The sheet closes only after every item has been handled.
                t.dismissSheet(false)
            }
            12 -> {
                val t = target as LocationCorrectionPromptFragment
                t.dismiss()
            }
            13 -> {
                val t = target as OfferItemSelectionSheetFragment
                t.dismiss()
            }
            14 -> {
                val t = target as GenericPreviewDialogFragment
                t.dismiss()
            }
            15 -> {
                val t = target as SpecialInstructionsBottomSheet
                t.clearText()
            }
            16 -> {
                val t = target as PromoType2CardView
                // The button is handled first, then the tap is tracked with the promo snippet
                // data.
                t.handleRightButtonClick()
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    t.promoSnippetData, "tap", null, null, null)
            }
            17 -> {
                val t = target as DeliveryClosedDialogFragment
                // When the activity is null, finishing or destroyed, the branch is skipped. The
                // dialog below is still dismissed.
                t.activity?.let { hostActivity ->
                    if (hostActivity.isDestroyed || hostActivity.isFinishing) {
                        return@let
                    }
                    // Single-restaurant clients refresh through the fragment's listener. All other
                    // clients pass the activity to the SDK-wide listener.
                    if (OrderSDK.getInstance().clientType === OrderSDK.ClientType.TYPE_SINGLE_RESTAURANT) {
                        t.listener?.refresh()
                    } else {
                        val bundle = Bundle()
                        bundle.putString(
                            "promo_param",
                            BasePreferencesManager.getString("promo_param", "")
                        )
                        OrderSDK.getInstance().listener?.handleActivity(t.activity)
                    }
                }

                // This is cleared before dismissing, so the dialog is closed without the dismiss
                // notification the flag controls.
                t.notifyOnDismiss = false
                t.dialog?.dismiss()

            }
            18 -> {
                val t = target as UserPreferenceBottomSheetFragment
                // Taps are ignored while the progress bar is visible, so a save already in
                // progress cannot be started again.
                if (t.progressBar.visibility != View.VISIBLE) {
                    val clickAction = t.bottomButton.currentData?.clickAction

                    // The preference is saved only when the type is "api_call_on_tap" and the data
                    // is ApiCallActionData. A matching type with other data does nothing. Any
                    // other type, or a null action, goes to the generic dispatcher.
                    if (clickAction?.actionType == "api_call_on_tap") {
                        val actionData = clickAction.actionData

                        if (actionData is ApiCallActionData) {
                            t.userPreferenceViewModel?.savePreference(
                                actionData,
                                t.adapter?.items
                            )
                        }
                    } else {
                        ZomatoClickActionHandler.dispatchClickAction(clickAction, t.activity)
                    }
                }
            }
            19 -> {
                val t = target as FilterV14Fragment
                // Clear-all is tracked before the filters change or the dialog closes.
                t.trackFilterAction(FilterV14Tracker.FilterAction.ClearAll)
                // A payload is built only when the left pane is hidden. The model id comes from
                // the selected container and falls back to selectedModelId. The payload is null
                // when the pane shows or when there is no data handler, and the source is still
                // notified.
                val clearAllPayload = if (t.shouldHideLeftPane()) {
                    t.filterDataHandler?.let {
                        val modelId = t.selectedContainer?.modelID ?: t.selectedModelId
                        it.clearAllFilters(modelId)
                    }
                } else null
                t.filterSource?.onFilterDialogClearAllClicked(clearAllPayload)
                // Closing with state loss allowed means the tap can still close the dialog after
                // the host's state has been saved.
                t.dismissAllowingStateLoss()
            }
            20 -> {
                val t = target as ClearCartBottomSheet
                t.dismiss()
            }
            21 -> {
                val t = target as TabularBottomSheet
                t.dismiss()
            }
            22 -> {
                val t = target as FullScreenVideoPlayer1Activity
                // The seek bar state and tracking lists are read before the bottom sheet is shown.
                VideoV14EventsTracker.trackPlayer1BrowseButtonTap(
                    t.pageVM?.videoVM?.getSeekbarState(),
                    t.pageVM?.getCurrentParentData()?.trackingDataList,
                    t.pageVM?.getCurrentParentData()?.cleverTapTrackingDataList
                )
                t.showBottomSheet()
            }
            23 -> {
                val t = target as TvShowDetailBottomSheetFragment
                try {
                    t.dialog?.let {
                        // The fragment is dismissed only while its dialog is showing. Any
                        // exception from this is swallowed.
                        if (it.isShowing) {
                            t.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    // Dismiss failures are ignored; the fragment is removed below instead
                } finally {
                    try {
                        // In the finally block, the fragment tagged "bottomSheetFragmentTag" is
                        // removed whether or not the dismiss ran or threw. Removal commits with
                        // state loss allowed, and its own failures are swallowed.
                        t.fragmentManager?.findFragmentByTag("bottomSheetFragmentTag")?.let { fragment ->
                            t.fragmentManager?.beginTransaction()?.let {
                                it.remove(fragment)
                                it.commitAllowingStateLoss()
                            }
                        }
                    } catch (e: Exception) {
                        // Removal is best effort
                    }
                }
            }
            24 -> {
                val t = target as FullScreenVideoPlayer2Activity
                t.onBackPressed()
            }
            25 -> {
                val t = target as TvShowDetailActivity
                t.viewModel?.playFirstEpisode()
            }
            26 -> {
                val t = target as AeroBarViewHolder
                t.aeroBarActions?.onClose()
            }
            27 -> {
                val t = target as GenericFormBottomSheet

                // If there is no second button, or it has no click action, the inner let yields
                // null and handleNoAction runs instead.
                t.formViewModel?.getBottomSheetData?.bottomButton2?.let { data ->
                    data.clickAction?.let { action ->
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                            t.formViewModel?.getBottomSheetData?.bottomButton2
                        )
                        // The flag is set before the action is handled, so buttonTapped is already
                        // true when handleClickAction runs.
                        t.buttonTapped = true
                        t.handleClickAction(action)
                    }
                } ?: t.handleNoAction()
            }
            28 -> {
                val t = target as ZStoryFragmentType5
                // The click only reports a story view to the host, if there is a host.
                t.storyHost?.trackStoryView(t.storyData)
            }
            else -> {
                val t = target as ZStoryFragmentType6
                // The click is ignored when the activity is missing, finishing or destroyed. This
                // check comes before requireActivity below, which would throw when no activity is
                // attached.
                if (t.getActivity() != null && !(t.getActivity()!!.isFinishing || t.getActivity()!!.isDestroyed)) {
                    val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    if (trackingProvider != null) {
                        // A click is tracked only when a global tracking provider exists. The
                        // button's action is handled either way.
                        trackingProvider.trackClick(t.storyData?.buttonData, mapOf("type" to "button_tap"))
                    }
                    val provider = CommonsSnippetInteractionProvider(
                        t.commonsKitTag, t.requireActivity(), "key_interaction_source_story_type_6")
                    provider.handleClickAction(t.storyData?.buttonData?.clickAction)
                }
            }
        }
    }


}
