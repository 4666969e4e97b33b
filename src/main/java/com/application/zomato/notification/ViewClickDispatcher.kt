/*
 * Routes one view click to a different behaviour depending on an integer actionId fixed when the
 * listener is built. Ids 0 through 28 each pick a branch, and any other id falls to the else
 * branch. receiver and payload are stored untyped, and each branch casts them to the types it
 * expects only when the click arrives. A caller that pairs an id with the wrong objects therefore
 * gets a ClassCastException at click time, not when the listener is created. Most branches read
 * listeners, view models and data from the receiver at click time, so they see whatever state
 * those objects hold then rather than at construction.
 */
package com.application.zomato.notification

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.cancelmembership.RefundGoldFeedbackActivity
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputView
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.TypeSuggestedKeywordsView
import com.library.zomato.ordering.data.PaymentsDataWrapper
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView
import com.library.zomato.ordering.deprecated.billInfo.BillItemData
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.ToolTipConfigData
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBTopHeaderData
import com.library.zomato.ordering.location.LocationSettingsActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartApplyPromoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionLinkViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderViewHolder
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.UpdateLocationPromptFragment
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder
import com.library.zomato.ordering.order.ordersummary.OrderSummaryAdapter
import com.library.zomato.ordering.order.ordersummary.OrderSummaryBillItemClickListener
import com.library.zomato.ordering.order.ordersummary.viewholder.RefundTimelineViewHolder
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.locationkit.utils.LocationHelper
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardDetailActivity
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.molecules.ZSwitch
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.InstructionAudioListener
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.zdatakit.utils.Utils

import java.lang.reflect.Type
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

/**
 * actionId selects the branch in onClick. receiver and payload are the two objects that branch
 * casts and works on, and their meaning differs per id. Either may be null only where the matching
 * branch casts to a nullable type.
 */
class ViewClickDispatcher(val actionId: Int, val receiver: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // The casts in each branch are unchecked until this point, so a mismatched pairing fails
        // here, inside the click, with a ClassCastException.
        when (actionId) {
            0 -> {
                // The checked state is read from the payload switch, not from the clicked view;
                // the view is only tested for being a ZSwitch before the listener is told.
                val holder = receiver as NotificationSettingsViewHolder
                val toggle: CompoundButton = payload as ZSwitch
                if (view is ZSwitch) {
                    holder.listener?.onNotificationToggled(toggle.isChecked)
                }
            }
            1 -> {
                val buttonData = receiver as ButtonData
                val activity = payload as QrCaptureActivity
                val clickAction = buttonData.clickAction
                // A button without a click action does nothing. Deeplinks are opened directly with
                // a bundle marking the source as "qr_capture", and every other action type goes to
                // the shared handler under FLOW_TYPE_ACTION_ITEM_RESOLVER.
                if (clickAction != null) {
                    val actionData = clickAction.actionData
                    if (actionData is DeeplinkActionData) {
                        val bundle = androidx.core.os.bundleOf("key_interaction_source" to "qr_capture")
                        Utils.openDeeplink(activity, actionData.url, bundle)
                    } else {
                        ZomatoClickActionHandler.handleClickAction(
                            clickAction,
                            activity = activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
            2 -> {
                // All work is delegated to the activity, which receives the payload's action item
                // unchanged.
                val activity = receiver as RefundGoldFeedbackActivity
                val actionItemData = payload as ActionItemData
                activity.executeActionAndFinish(actionItemData)
            }
            3 -> {
                val data = receiver as GoldThankYouContentRenderer.Data
                val holder = payload as GoldThankYouContentViewHolder
                // Tracking and navigation use two different buttons of the model, actionButton and
                // actionButton2. Each is checked on its own, so either can happen without the
                // other. Tracking needs the first button to implement TrackingDataProvider.
                val actionButton = data.goldThankYouModel.actionButton as? TrackingDataProvider
                if (actionButton != null) {
                    OrderingUiKit.trackingProvider.trackEvent(actionButton, "tap")
                }
                // Navigation needs actionButton2 and its deeplink to be non-null, and also a
                // thankYouListener on the holder. Otherwise the click only tracks.
                val actionButton2 = data.goldThankYouModel.actionButton2
                if (actionButton2 != null) {
                    val deeplink = actionButton2.deeplink
                    if (deeplink != null) {
                        holder.thankYouListener?.openDeeplink(deeplink)
                    }
                }
            }
            4 -> {
                val printSettingsView = receiver as PrintSettingsView
                // A null choice still reaches the interaction, which then receives a null
                // choiceType. No interaction means nothing happens.
                val choiceData = payload as PrintSettingData.SettingData.RightSectionData.ChoiceData?
                val interaction = printSettingsView.interaction
                if (interaction != null) {
                    interaction.onColorSettingClicked(choiceData?.choiceType)
                }
            }
            5 -> {
                (receiver as PromoInputView).applyPromoCode(payload as PromoInputData?)
            }
            // The keywords view's snippetData is read at click time, so the listener sees the data
            // currently bound to the view. A null listener makes the click a no-op.
            6 -> {
                val listener = receiver as TypeSuggestedKeywordsView.ItemClickListener?
                val holder = payload as TypeSuggestedKeywordsView
                listener?.onTypeSuggestedKeywordsItemClicked(holder.snippetData)
            }
            7 -> {
                val adapter = receiver as BillInfoView
                val billItemData = payload as BillItemData
                // The listener is taken from the BillInfoView at click time. Only the item's
                // billItemType is forwarded, not the whole BillItemData.
                val listener = adapter.listener
                if (listener != null) {
                    val billItemType = billItemData.billItemType
                    listener.onBillItemClicked(billItemType)
                }
            }
            8 -> {
                val fragment = receiver as DineWelcomeFragment
                // A null ButtonData forwards a null click action, and a missing view model skips
                // the post. The navigation event below is posted in every case, even when nothing
                // was posted to the view model.
                val buttonData = payload as ButtonData?
                fragment.viewModel?.postAction(buttonData?.clickAction)
                EventManager.post(Event(MenuItemImageBinder, "dine_event_welcome_screen_navigation"))
            }
            9 -> {
                (receiver as MenuFab.FabViewHolder).showToolTip(payload as ToolTipConfigData?)
            }
            10 -> {
                (receiver as InstructionsFragment).viewModel?.handleClickAction(payload as ActionItemData)
            }
            11 -> {
                // Tracking runs for any non-null action data on the header's right icon. The
                // leaderboard reload happens only when that action is an ApiCallActionData with a
                // non-null url.
                val headerData = receiver as LBTopHeaderData?
                val fragment = payload as LeaderBoardFragment
                if (headerData != null) {
                    val actionData = headerData.rightIcon?.clickAction?.actionData
                    if (actionData != null) {
                        OrderingUiKit.trackIconEvent(headerData.rightIcon, "tap", null, null, null)
                        if (actionData is ApiCallActionData) {
                            val url = actionData.url
                            if (url != null) {
                                // requestType is set to INITIAL before loadLeaderBoardData is
                                // called, so the view model holds INITIAL when this load begins.
                                fragment.mViewModel.requestType = RequestType.INITIAL
                                fragment.mViewModel.loadLeaderBoardData(url)
                            }
                        }
                    }
                }
            }
            12 -> {
                val holder = receiver as MenuCustomisationHeaderViewHolder
                val headerData = payload as MenuCustomisationHeaderData
                holder.interaction.onHeaderClicked(headerData)
            }
            13 -> {
                val buttonData = receiver as ButtonData
                val holder = payload as PaymentsSectionViewHolder
                // Only a click action whose actionData is a PaymentsDataWrapper reaches the
                // listener. Any other action type, or a missing action, is silently ignored.
                val actionData = buttonData.clickAction?.actionData
                val wrapper = actionData as? PaymentsDataWrapper
                if (wrapper != null) {
                    holder.listener?.onPaymentButtonClicked(wrapper, buttonData)
                }
            }
            14 -> {
                val holder = receiver as CartCreditsVH
                val cartCreditsData = payload as CartCreditsData
                // No popup object on the credits data means no callback at all.
                val popupObject = cartCreditsData.popupObject
                if (popupObject != null) {
                    holder.listener.onPopupRequested(popupObject)
                }
            }
            15 -> {
                // A null ButtonData skips both tracking and the callback. When present, tracking
                // fires before the click action is handed to the listener.
                val buttonData = receiver as ButtonData?
                val holder = payload as CartOnTimeOrFreeViewHolder2
                if (buttonData != null) {
                    OrderingUiKit.trackingProvider.trackEvent(buttonData, "tap")
                    holder.clickListener.onActionItemClicked(buttonData.clickAction)
                }
            }
            16 -> {
                val holder = receiver as CartOrderItemViewHolder
                val cartOrderItemData = payload as CartOrderItemData
                // The holder's own itemPosition is forwarded with the order item and a fixed false
                // flag.
                holder.listener?.onClickEditCustomizations(cartOrderItemData.orderItem, holder.itemPosition, false)
            }
            17 -> {
                val holder = receiver as CartActionLinkViewHolder
                val applyPromoData = payload as CartApplyPromoData
                // The three fields are forwarded as they are, so any of them may arrive at the
                // listener as null.
                holder.listener?.onAction(
                    applyPromoData.applyPopupObject,
                    applyPromoData.clickAction,
                    applyPromoData.state
                )
            }
            18 -> {
                val buttonData = receiver as ButtonData
                val holder = payload as CartOnTimeOrFreeViewHolder
                // Tracking always uses the ButtonData from receiver. The click action passed on
                // comes from the holder's bound cartData suffix button, and is null if any link in
                // that chain is missing.
                OrderingUiKit.trackingProvider.trackEvent(buttonData, "tap")
                val interaction = holder.clickListener
                val suffixClickAction = holder.cartData?.subtitleData?.suffixButton?.clickAction
                interaction.onSuffixClicked(suffixClickAction)
            }
            19 -> {
                val fragment = receiver as BaseCartFragment
                val toggleData = payload as BottomStickySnippetData.FilterRadioSnippetData?
                // first toggle option that is not applied yet
                val item = toggleData?.items?.firstOrNull { !it.isApplied }
                if (item != null) {
                    val trackerProvider = AtomicUiKit.provider?.trackingProvider
                    if (trackerProvider != null) {
                        trackerProvider.trackClick(item)
                    }
                    // The chosen item is marked applied and selected before its click action is
                    // sent, so the view model sees the new state.
                    item.isApplied = true
                    item.isSelected = true
                    fragment.cartViewModel?.handleActionItem(item.clickAction, null)
                    val model = fragment.cartViewModel
                    if (model != null) {
                        // The header's toggle button list can hold different instances from the
                        // payload's items. Matching therefore uses ==, so it depends on the items'
                        // equality. Only the matching entry keeps isApplied true and every other
                        // entry is cleared, giving radio behaviour. For example, [A applied, B
                        // not] with B picked ends as [A false, B true].
                        val toggleButton = model.cartResHeaderLiveData.value?.toggleButton
                        val toggleLiveData = model.filterRadio
                        if (toggleButton != null) {
                            val items = toggleButton.items
                            if (items != null) {
                                for (filterItem in items) {
                                    if (item == filterItem) {
                                        filterItem.isApplied = item.isApplied
                                        continue
                                    }
                                    filterItem.isApplied = false
                                }
                            }
                        }
                        // postValue delivers asynchronously on the main thread and may post null
                        // when the header has no toggle button.
                        toggleLiveData.postValue(toggleButton)
                    }
                    // A new FilterRadioSnippetData is built holding only the chosen item under its
                    // parentId, so the check-box handler sees just this selection.
                    fragment.cartViewModel?.handleCheckBoxSelection(
                        BottomStickySnippetData.FilterRadioSnippetData(item.parentId, listOf(item)),
                        true
                    )
                }
            }
            20 -> {
                // Forwards to a static helper on MenuFragment with both objects.
                MenuFragment.onMenuButtonClicked(receiver as MenuFragment, payload as MenuButton)
            }
            21 -> {
                val fragment = receiver as UpdateLocationPromptFragment
                val initModel = payload as UpdateLocationPromptFragment.LocationPromptInitModel?
                val context = fragment.context
                // Without a context the whole tracking and navigation block is skipped, and only
                // the final dismiss runs.
                if (context != null) {
                    // Buttons that carry their own tracking data list dispatch it. Otherwise a
                    // fallback location-prompt event is sent with the init model's type, title
                    // text, or empty strings when they are missing.
                    val trackedButton = (initModel?.primaryButton as? TrackingDataProvider)
                        ?.takeIf { it.trackingDataList != null }
                    if (trackedButton != null) {
                        com.library.zomato.ordering.uikit.UIKitTrackingDispatcher.dispatchAllTrackingData(trackedButton, "tap", null, null, null)
                    } else {
                        ZTracker.trackLocationHomePromptTapped(StringHelper.safeString(initModel?.type), "1", initModel?.title?.text?.toString().orEmpty(), "")
                    }
                    val deeplinkData = initModel?.primaryButton?.clickAction?.actionData as? DeeplinkActionData
                    // A blank or missing deeplink url counts as absent, so it falls through to
                    // action-type resolution instead of opening an empty link.
                    val url = deeplinkData?.url?.takeIf { !it.isBlank() }
                    var handled = false
                    if (url != null) {
                        Utils.openDeeplink(context, url, null)
                        handled = true
                    } else {
                        val actionTypeResolver = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                        if (actionTypeResolver != null) {
                            // A missing action type is resolved as an empty string. Only a type
                            // equal to LocationSettingsActionData yields an activity; any other
                            // type leaves handled false.
                            val actionType = initModel?.primaryButton?.clickAction?.actionType ?: ""
                            val type: Type? = actionTypeResolver.resolveType(actionType, null)
                            val activity: FragmentActivity? =
                                if (type == LocationSettingsActionData::class.java) fragment.activity else null
                            if (activity != null) {
                                // Without location permission a request is made with request code
                                // 3 and no fetch starts now. With permission the device location
                                // fetch starts at once. Both count as handled.
                                if (!LocationHelper.hasLocationPermission()) {
                                    ActivityCompat.requestPermissions(
                                        activity,
                                        arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                                        3
                                    )
                                } else {
                                    LocationManager2.startDeviceFetch(activity, false)
                                }
                                handled = true
                            }
                        }
                    }
                    // When neither a deeplink nor the location path applied, the raw click action
                    // goes to the fragment's listener before dismissing.
                    if (!handled) {
                        fragment.listener?.onActionClick(initModel?.primaryButton?.clickAction)
                        fragment.dismiss()
                    }
                }
                // This dismiss runs on every path, including when the context was null.
                fragment.dismiss()
            }
            22 -> {
                val audioPlayerViewModel = receiver as AudioPlayerViewModel
                val audioListener = payload as InstructionAudioListener?
                audioPlayerViewModel.togglePlayback()
                val state = audioPlayerViewModel.getPlaybackState().value as Int?
                if (state == null || state != 1) {
                    val currentState = audioPlayerViewModel.getPlaybackState().value as Int?
                    if (currentState != null && currentState == 0 && audioListener != null) {
                        audioListener.onAudioStateChanged("pause")
                    }
                } else if (audioListener != null) {
                    audioListener.onAudioStateChanged("play")
                }
            }
            23 -> {
                val holder = receiver as OrderItemViewHolder
                val cardData = payload as OrderItemCardData
                // The listener exists only when the holder's bindingAdapter is an
                // OrderHistoryAdapter. Any other adapter makes the click do nothing.
                val interaction = (holder.bindingAdapter as? OrderHistoryAdapter)?.itemListener
                if (interaction != null) {
                    cardData.tabId
                    // Forwards the holder's adapter position, which can be -1 (NO_POSITION) during
                    // a rebind, with the card data.
                    val adapterPosition = holder.adapterPosition
                    interaction.onOrderItemSelected(adapterPosition, cardData)
                }
            }
            24 -> {
                val adapter = receiver as OrderSummaryAdapter
                val holder: RecyclerView.ViewHolder = payload as RefundTimelineViewHolder
                val adapterPosition = holder.adapterPosition
                // The bounds check rejects NO_POSITION (-1) and positions past a list that shrank
                // since binding. The item at that position must also be a TimelineDataType2 before
                // its footer is read.
                if (adapterPosition >= 0 && adapterPosition < adapter.items.size
                    && adapter.items[adapterPosition] is TimelineDataType2
                ) {
                    val footer = (adapter.items[adapterPosition] as TimelineDataType2).footer
                    val interaction = adapter.listener
                    val rightIcon = footer?.footerContainer?.rightIcon
                    if (interaction != null && rightIcon != null) {
                        // copies the icon's clipboard text, if any
                        interaction.onFooterRightIconClicked(rightIcon)
                        // Click tracking follows the listener callback and is skipped when the
                        // icon disables click tracking or no tracking provider is set.
                        if (!rightIcon.disableClickTracking() && com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider != null) {
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(rightIcon)
                        }
                    }
                }
            }
            25 -> {
                val fragment = receiver as GiftCardCustomisationFragment
                val buttonData = payload as ButtonData?
                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity: Activity? = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val navigator = fragment.hostListener
                        if (navigator != null) {
                            val requestData: GiftCartRequestData? = fragment.viewModel?.getCartRequest()
                            val giftCartFragment: Fragment = GiftCartFragment()
                            val bundle = Bundle()
                            bundle.putSerializable("init_model", requestData)
                            giftCartFragment.arguments = bundle
                            navigator.showFragment(giftCartFragment, "GiftCartFragment")
                        }
                    }
                }
                // Tracking is independent of whether navigation happened. getCartRequest is called
                // again for each field. LinkedHashMap keeps insertion order, so with cardId "c1"
                // and amount 500 the map is var2=c1, var3=500, then var4 set to the message or "".
                if (buttonData != null) {
                    val cardId = fragment.viewModel?.getCartRequest()?.cardId
                    val amount = fragment.viewModel?.getCartRequest()?.amount?.toString()
                    val message = fragment.viewModel?.getCartRequest()?.message
                    val map = LinkedHashMap<String, String>()
                    if (cardId != null) {
                        map["var2"] = cardId
                    }
                    if (amount != null) {
                        map["var3"] = amount
                    }
                    if (amount != null) {
                        map["var4"] = message ?: ""
                    }
                    OrderingUiKit.trackingProvider.trackEvent(buttonData, "tap", map)
                }
            }
            26 -> {
                val filterItem = receiver as FilterObject.FilterItem?
                val checkBoxView = payload as Ref.ObjectRef<*>
                if (filterItem != null) {
                    (checkBoxView.element as ZCheckBox).performClick()
                }
            }
            27 -> {
                val context: Context = receiver as ReferralScratchCardDetailActivity
                val copyContainer = payload as V2ImageTextSnippetDataType20.CopyContainer
                val copyData = copyContainer.copyIcon?.clickAction?.actionData as? CopyToClipboardData
                val text = copyData?.text
                val toastText = ResourceUtils.getString(R.string.order_copied)
                // Only non-empty copy text reaches the clipboard, labelled "CopiedTextLabel". The
                // toast shows only when the copied-string resource is also non-empty.
                if (!TextUtils.isEmpty(text)) {
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("CopiedTextLabel", text))
                    if (!TextUtils.isEmpty(toastText)) {
                        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            28 -> {
                val fragment = receiver as ZStoryFragmentType4
                val lockdownStoryType4Data = payload as ZStoryType4Data
                // Haptic feedback and tracking happen before any lifecycle check, so they fire
                // even when the action is skipped.
                view.performHapticFeedback(1, 2)
                val trackerProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                if (trackerProvider != null) {
                    // Tracking uses the more icon from the fragment's current storyData, while the
                    // action below uses the more icon from the payload data.
                    trackerProvider.trackClick(fragment.storyData?.rightIconsContainer?.moreIcon)
                }
                // The click action runs only when the fragment is added, its activity is alive and
                // a click-action provider exists.
                val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity: FragmentActivity? = addedFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val clickActionResolver = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                        if (clickActionResolver != null) {
                            clickActionResolver.handleActionItemData(
                                activity,
                                lockdownStoryType4Data.rightIconsContainer?.moreIcon?.clickAction
                            )
                        }
                    }
                }
                // Video and progress animation are paused on every path, whether or not the action
                // ran.
                fragment.videoViewModel?.pauseVideo()
                fragment.progressAnimator?.pause()
            }
            else -> {
                // Every actionId without its own branch lands here, so an unknown id is treated as
                // a feedback button click and must come with a MessageFeedbackFragment and
                // ButtonData.
                val fragment = receiver as MessageFeedbackFragment
                val buttonData = payload as ButtonData
                fragment.handleActionItem(buttonData.clickAction)
            }
        }
    }
}
