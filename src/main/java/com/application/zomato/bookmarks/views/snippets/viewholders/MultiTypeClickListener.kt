/*
 * Routes one View click to one of many unrelated handlers, chosen by an integer code fixed at
 * construction. Each branch casts target and owner to the pair of types that code expects. It then
 * reads data from one of them and calls a listener, view model or UI method on the other, so
 * whoever builds the listener must pass a matching code, target and owner. The listener keeps only
 * its three constructor values, so each click is decided afresh from the current state of those
 * two objects.
 */
package com.application.zomato.bookmarks.views.snippets.viewholders

import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.BookmarkTrackingHelper
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionActionSnippetData
import com.application.zomato.login.LoginEventTracker
import com.application.zomato.login.LoginOptionButtonV2
import com.application.zomato.login.LoginTracker
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.data.TopContainer
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.user.drawer.DrawerFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.google.android.exoplayer2.ExoPlayer
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.BaseExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationWithImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.DishTagViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ExpandableHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemPopupViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.PersonalDetailsViewHolder
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
import com.library.zomato.ordering.order.address.ui.AddressMenuListener
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.viewholder.UserAddressViewHolder
import com.library.zomato.ordering.order.address.v2.views.AddressSearchView
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.TabularBottomSheet
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.chatuikit.data.ActionableButtonWithSubtitle
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.zdatakit.utils.Utils

// Click listener shared by several screens; [clickType] picks the handler, [target] and [owner] carry its inputs.
class MultiTypeClickListener(
    val clickType: Int,
    val target: Any?,
    val owner: Any?,
) : View.OnClickListener {

    /**
     * Runs on each click of a view this listener is set on, and the when picks exactly one branch.
     * A target or owner of the wrong type makes the non-null casts throw ClassCastException at
     * click time, not at construction.
     */
    override fun onClick(v: View) {
        when (clickType) {
            // 0: bookmark collection action
            0 -> {
                // Both casts are non-null, so code 0 needs a non-null target and owner.
                val self = target as BookmarkCollectionActionSnippetData
                val herder = owner as BookmarkCollectionActionViewHolder
                // Nothing happens when actionItemData is null. Tracking and the listener call sit
                // in the same let, so they either both run or both are skipped.
                self.actionItemData
                    ?.let {
                        // Tracking runs before the listener is called, and the listener call is
                        // skipped when herder has no listener.
                        BookmarkTrackingHelper.Tracker.trackAction(it.actionData)
                        herder.listener?.onActionClick(it)
                    }
            }

            // 1: login option
            1 -> {
                // Both casts are non-null, so code 1 needs the activity as target and the button
                // as owner.
                val activity = target as ZomatoActivity
                val loginOptionButton = owner as LoginOptionButtonV2
                // The type comparison ignores case, so "Google" or "EMAIL" also match. A null type
                // or any other string makes the tap do nothing at all.
                if ("facebook".equals(loginOptionButton.type, ignoreCase = true)) {
                    // Comparing with true treats a null enabled flag like false, so a button
                    // without the flag shows the disabled message.
                    if (loginOptionButton.enabled == true) {
                        // prepareForLogin runs before the in-progress check, so it is still called
                        // when a login is already underway and the flow is then skipped.
                        activity.prepareForLogin()
                        // A second tap while a login is in progress neither starts another flow
                        // nor logs another event.
                        if (!activity.isLoginInProgress) {
                            activity.startLoginFlow()
                            LoginEventTracker.trackEvent(
                                "continue_with_facebook",
                                activity.trackingSource,
                                activity.trackingParams()
                            )
                        }
                    } else {
                        activity.showMessage(ResourceUtils.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                } else if ("google".equals(loginOptionButton.type, ignoreCase = true)) {
                    if (loginOptionButton.enabled == true) {
                        activity.prepareForLogin()
                        if (!activity.isLoginInProgress) {
                            activity.ensureLoginSession()
                            LoginTracker.trackSimpleEvent("tapped_google")
                            // The helper is created lazily and stored on the activity, so later
                            // taps reuse the same instance instead of building a new one.
                            if (activity.googleLoginHelper == null) {
                                activity.googleLoginHelper = GoogleLoginHelper(activity)
                            }
                            activity.googleLoginHelper?.checkAndSignIn(GoogleLoginCallback(activity))
                            LoginEventTracker.trackEvent(
                                "continue_with_google",
                                activity.trackingSource,
                                activity.trackingParams()
                            )
                        }
                    } else {
                        activity.showMessage(ResourceUtils.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                } else if ("email".equals(loginOptionButton.type, ignoreCase = true)) {
                    // Unlike the other two options, email has no in-progress guard. Each enabled
                    // tap opens the login page with the tapped view and logs an event.
                    if (loginOptionButton.enabled == true) {
                        activity.prepareForLogin()
                        activity.openLoginPage(v)
                        LoginEventTracker.trackEvent(
                            "continue_with_email",
                            activity.trackingSource,
                            activity.trackingParams()
                        )
                    } else {
                        activity.showMessage(ResourceUtils.getString(R.string.the_login_option_you_selected_is_temp_disabled))
                    }
                }
            }

            // 2: video toggle
            2 -> {
                val view = target as MediaSnippetType1VideoView
                val outer = owner as ResMenuCartActivity
                val videoVM = view.videoVM
                val player = videoVM?.player
                // True only when a view model and a player both exist and the player is not
                // playing. A missing view model or missing player gives false.
                val isPlaying = (
                    videoVM != null &&
                    player != null &&
                    !player.isPlaying()
                )
                // So the header logic runs when the player is missing or is playing, and a paused
                // existing player makes the tap do nothing.
                if (!isPlaying) {
                    val isVisible = (
                        (outer.binding?.headerView?.visibility == View.GONE)
                    )
                    // A header that is GONE selects the animation path. Any other visibility,
                    // including a null binding or header view that yields null, stops the video
                    // instead.
                    if (isVisible) {
                        outer.startHeaderAnimation()
                    } else {
                        outer.stopVideoAndTrack()
                    }
                }
            }

            // 3: image click action
            3 -> {
                val view = owner as HomeActivity
                // target is first cast as a nullable ClickTrackable for tracking, then cast to
                // ImageData. Tracking is skipped when the provider or its tracking provider is
                // null.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(target as ClickTrackable?)
                val viewModel = view.homeViewModel
                (target as ImageData).clickAction?.let {
                    // The click action is posted to the home view model's action event, and
                    // nothing is posted when clickAction is null.
                    viewModel.actionEvent.postValue(it)
                }
            }

            // 4: tracking + close / action
            4 -> {
                val view = target as TopContainer
                val self = owner as DrawerFragment
                // Only the icon on target is checked for an action. The value posted is read again
                // from the view model's current drawer data, so it is null when any link of that
                // chain is absent.
                if (view.rightIcon?.clickAction != null) {
                    self.viewModel?.let { viewModel ->
                        viewModel.actionEvent.postValue(
                            Event2(
                                viewModel.drawerData.value?.headerData?.topContainer?.rightIcon?.clickAction
                            )
                        )
                    }
                } else {
                    // With no icon action the tap dismisses the banner: the row layout is hidden
                    // and recordVisit is called with the session-id and dismiss-count keys.
                    self.binding?.drawerBody?.rowLayout?.visibility = View.GONE
                    DrawerFragment.recordVisit(
                        "sidemenu_banner_dismiss_session_id",
                        "sidemenu_banner_user_dismiss_count"
                    )
                }
                // Tracking runs in both branches, after the action post or the dismissal, and is
                // passed the icon data even when that data is null.
                val data = view.rightIcon
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
            }

            // 5: tooltip
            5 -> {
                val view = target as CartBillItemVH
                val billData = owner as CartBillItemData
                // The tapped view v is forwarded along with the bill data, and nothing happens if
                // the view holder has no tooltip listener.
                view.tooltipListener?.onTooltipIconClick(billData, v)
            }

            // 6: promo action
            6 -> {
                val self = target as CartPromoStripData
                val bindableView = owner as CartPromoStripViewHolder
                // Only a strip whose header state is exactly "select", compared case-sensitively,
                // reaches the listener. Any other state, or a null header, makes the tap a no-op.
                if (self.promoHeaderData?.state == "select") {
                    bindableView.listener?.onCartPromoStripClicked(self)
                }
            }

            // 7: choice click
            7 -> {
                val printSettingsView = target as PrintSettingsView
                // owner may be null here, and the interaction then receives a null choice type.
                val choiceData =
                    owner as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                printSettingsView.interaction?.onOrientationSettingClicked(choiceData?.choiceType)
            }


            // 9: change payment method
            9 -> {
                // target may be null. In that case no lambda runs and only the failure view is
                // hidden.
                val failureUiData = target as DineCartPaymentFailureUIData?
                val dineCheckoutCartFragment = owner as DineCheckoutCartFragment
                if (failureUiData != null) {
                    failureUiData.changePaymentMethodLambda?.invoke()
                }
                // The failure view is hidden after the lambda, whether or not one was present.
                dineCheckoutCartFragment.paymentFailureView?.visibility = View.GONE
            }

            // 10: click action
            10 -> {
                val statusFragment = target as DinePaymentStatusFragment
                val button = owner as ButtonData
                // clickAction is passed as it is, null included, and the call is skipped only when
                // the fragment has no view model.
                statusFragment.viewModel?.handleAction(button.clickAction)
            }

            // 11: expandable header click
            11 -> {
                val view = target as ExpandableHeaderViewHolder
                // A null owner is allowed and is passed straight through to bindHeader.
                val rvData = owner as BaseExpandableHeaderData?
                view.bindHeader(rvData)
            }

            // 12: dish tag
            12 -> {
                val filterItem = target as FilterObject.FilterItem
                val view = owner as DishTagViewHolder
                // The applied flag is flipped on the shared FilterItem before the listener is
                // told, so the listener sees the new state. Two taps return it to its first value.
                filterItem.isApplied = !filterItem.isApplied
                // Feedback is enabled first because performHapticFeedback does nothing on a view
                // whose haptic feedback is turned off.
                view.itemView.isHapticFeedbackEnabled = true
                view.itemView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                view.clickListener?.onDishTagClicked(filterItem)
            }

            // 13: customisation click
            13 -> {
                val view = target as CustomisationWithImageViewHolder
                // Both casts are non-null, so code 13 needs the view holder and its bound data.
                val snippetRvData = owner as
                    MenuCustomisationGroupTemplateWithImage1Data
                // The tile tap toggles the item: a selected one is removed, otherwise added.
                if (snippetRvData.zMenuItem.isSelected) view.communicator.onRemoveClicked(snippetRvData)
                else view.communicator.onAddClicked(snippetRvData)
            }

            // 14: cart header action
            14 -> {
                val rvData = target as CartHeaderData
                val holder = owner as CartHeaderViewHolder
                // The header data's action, which may be null, is handed to the view holder, which
                // decides how to act on it.
                holder.handleAction(rvData.clickAction)
            }

            // 15: track right button then action
            15 -> {
                val snippetRvData = target as CartUserInfoData
                val holder = owner as PersonalDetailsViewHolder
                // The right button is tracked, and its action passed to the holder, even when
                // rightButton is null. A null button gives a null action.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetRvData.rightButton)
                holder.handleActionClick(snippetRvData.rightButton?.clickAction)
            }

            // 16: removable bill item click
            16 -> {
                val view = target as CartRemovableBillItemPopupViewHolder
                val item = owner as CartRemovableBillItemWithPopupData
                // The bound item comes from owner, so this listener must be rebuilt whenever the
                // holder is bound to a different item.
                view.listener.onBillItemClick(item)
            }

            // 17: generic bottom sheet V2
            17 -> {
                val actionItemData = target as ActionItemData
                val baseMenuCust = owner as BaseMenuCustomizationFragment
                val actionData = actionItemData.actionData
                // This is a safe cast: when the action data is not a GenericBottomSheetData,
                // including when it is null, the tap does nothing.
                val bottomSheet = actionData as? GenericBottomSheetData
                if (bottomSheet != null) {
                    val bsV2 = GenericBottomSheetV2.newInstance(bottomSheet)
                    // The sheet is shown on the fragment's child fragment manager under the fixed
                    // tag "GenericBottomSheetV2".
                    bsV2.show(baseMenuCust.childFragmentManager, "GenericBottomSheetV2")
                }
            }

            // 18: promo click
            18 -> {
                val self = target as PromoViewRenderer
                val promoVH = owner as PromoVHData
                // The renderer handles the tap with the promo data taken from owner.
                self.handleDefaultClick(promoVH)
            }

            // 19: address options menu
            19 -> {
                val addressViewHolder = target as UserAddressViewHolder
                val view = owner as UserAddressesActivity
                // Nothing happens when the view holder has no bound address item.
                addressViewHolder.addressItem?.let {
                    val id = it.address.id
                    var userAddress: UserAddress? = null
                    // Linear search of the activity's address list for the first entry with the
                    // same id, skipping null entries. With 50 addresses it checks up to 50 of
                    // them.
                    for (address in view.addresses) {
                        if (address != null && address.id == id) {
                            userAddress = address
                            break
                        }
                    }
                    // This return leaves onClick entirely, so no menu appears when the bound
                    // address is no longer in the activity's list.
                    if (userAddress == null) {
                        return
                    }
                    // The menu is anchored to the tapped view and aligned to its end edge.
                    val popupMenu = PopupMenu(view, v, Gravity.END)
                    popupMenu.inflate(R.menu.account_page_address_options)
                    val buttonDataList = it.actionButtons
                    if (buttonDataList != null) {
                        val menu = popupMenu.menu
                        val size = buttonDataList.size
                        // Button items are added after the inflated items, and each gets its index
                        // as the item id. For example, the third button gets id 2. Each element
                        // must be a ButtonData or the cast throws.
                        for (i in 0 until size) {
                            menu.add(0, i, 0, (buttonDataList[i] as ButtonData).text)
                        }
                    }
                    // The menu listener gets the activity, the address found in its list and the
                    // bound item, and only then is the menu shown.
                    popupMenu.setOnMenuItemClickListener(
                        AddressMenuListener(
                            view,
                            userAddress,
                            it
                        )
                    )
                    popupMenu.show()
                }
            }

            // 20: select item
            20 -> {
                val addressSearchView = target as AddressSearchView
                val locationData = owner as LocationSearchViewData
                addressSearchView.interaction?.onSearchViewDataSelected(locationData)
            }

            // 21: order item click
            21 -> {
                val historyAdapter = target as OrderHistoryAdapter
                val viewHolder = owner as OrderItemViewHolder
                // The position is read at click time, so it reflects the holder's current place in
                // the adapter. A null item from getOrderItemAt ends the click.
                val item = historyAdapter.getOrderItemAt(viewHolder.adapterPosition)
                item?.let {
                    val listener = historyAdapter.itemListener
                    // Selection is reported only when the adapter has an item listener, and it
                    // passes the position together with the item.
                    if (listener != null) {
                        val pos = viewHolder.adapterPosition
                        it.ratingNowSnippetData?.button
                        listener.onOrderItemSelected(pos, it)
                    }
                }
            }

            // 22: schedule button
            22 -> {
                val self = target as OrderScheduleSelectorFragment
                val button = owner as ButtonData?
                self.handleButtonAction(button)
            }

            // 23: deeplink + dismiss
            23 -> {
                // target may be null, and the sheet is still dismissed.
                val button = target as ButtonData?
                val view = owner as TabularBottomSheet
                if (button != null) {
                    button.clickAction
                        ?.let {
                            // Only deeplink actions are opened, using the tapped view's context.
                            // Any other action type is ignored.
                            if (it.actionData is DeeplinkActionData) {
                                val context = v.context
                                val actionData = it.actionData
                                Utils.openDeepLink(context, (actionData as DeeplinkActionData).url, null)
                            }
                        }
                }
                // Dismissal runs last and always, whether or not a deeplink was opened.
                view.dismiss()
            }

            // 24: dispatch click action
            24 -> {
                val view = target as GiftCardOrderSummaryFragment
                val buttonData = owner as ButtonData
                // The activity is read only while the fragment is added. A detached fragment
                // yields null and the tap does nothing.
                val isAttached = view.isAdded
                val activity = if (isAttached) view.activity else null
                activity?.let {
                    // The non-short-circuit and evaluates both checks, and the activity must be
                    // neither finishing nor destroyed to go on.
                    if (!it.isFinishing and !it.isDestroyed) {
                        val clickAction = buttonData.clickAction
                        // Tracking is sent only when an action exists, after it is dispatched,
                        // with the "tap" string and three null arguments.
                        if (clickAction != null) {
                            ZomatoClickActionHandler.dispatchClickAction(
                                clickAction,
                                it,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                            UIKitTrackingDispatcher.dispatchAllTrackingData(
                                buttonData,
                                "tap",
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
            }

            // 25: dismiss
            25 -> {
                val nitroTooltipDismisser = target as NitroTooltipController.NitroTooltipDismisser?
                val helper = owner as NitroTooltipHelper
                // With no dismisser the tooltip stays visible. Otherwise the callback fires first
                // and then the helper's tooltip, if any, is hidden.
                if (nitroTooltipDismisser != null) {
                    nitroTooltipDismisser.onTooltipDismissed()
                    helper.tooltip?.hide()
                }
            }

            // 26: action button, then dismiss
            26 -> {
                val self = target as ActionInputBottomSheetFragmentType1
                val actionableButton = owner as ActionableButton
                // The listener receives the button's action before dismiss is called, so it is
                // notified before the sheet closes.
                self.listener?.onSheetDismissed(actionableButton.action)
                self.dismiss()
            }

            // 27: closing banner action
            27 -> {
                val view = target as ActionableButtonWithSubtitle
                val self = owner as ClosingBannerViewType1
                val actionButton = view.actionButton
                // A banner whose action button is null is ignored, and so is one whose view has no
                // interaction provider.
                if (actionButton != null) {
                    self.interactionProvider?.onButtonClick(actionButton)
                }
            }

            // 28: image click
            28 -> {
                val view = target as ImageBubbleSnippet
                val data = owner as ImageBubbleDataInterface
                val interaction = view.interaction
                if (interaction != null) {
                    // The tap is ignored when the snippet has no interaction set.
                    interaction.onImageClicked(data)
                }
            }

            // crystal header
            else -> {
                // Every code not matched above, such as 29 or a negative number, reaches this
                // branch. target must then be a CrystalFragmentV2, while the header data may be
                // null.
                val view = target as CrystalFragmentV2
                val headerData = owner as HeaderData?
                view.updateHeader(headerData)
            }
        }
    }
}
