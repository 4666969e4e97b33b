/*
 * Handles one click by running one of eleven branches, picked by the integer clickType fixed at
 * construction. Each branch reads target, host and payload as the types that branch expects.
 * Branches 0 to 9 each serve one snippet or screen, and any other value falls through to a
 * masked/unmasked toggle. Most branches pass the click to an interaction, view holder, fragment or
 * view model and also report it to a tracking provider. Several of them skip tracking when the
 * button data turns it off. The listener keeps no state of its own, but the toggle branch writes
 * its new state back into the container data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6View
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.IconDataWithHighlight
import com.library.zomato.ordering.data.ButtonDataWithActionType
import com.library.zomato.ordering.data.OnTimeOrFree
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import com.zomato.android.zcommons.popups.CustomAlertPopupData
import com.zomato.android.zcommons.popups.PopupDialog
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.RightContainerData
import java.lang.ref.WeakReference

/** Click listener shared by several snippets and screens; [clickType] selects which click is handled. */
class SnippetClickListener constructor(
    val target: Any?,
    val clickType: Int,
    val host: Any?,
    val payload: Any?
):View.OnClickListener{
    /**
     * Each branch casts its three arguments without checking them. A listener built with a
     * clickType whose expected types don't match the arguments throws ClassCastException on the
     * first tap, not at construction.
     */
    override fun onClick(v: View) {
        when(clickType) {
            // Button on CrystalSnippetType2View: the view's interaction is called first, then the
            // button is tracked unless its data turns tracking off. A null interaction skips the
            // callback, but tracking still runs.
            0 -> {
                val view = target as CrystalSnippetType2View
                val data = host as CrystalSnippetDataType2
                val buttonData = payload as ButtonData
                view.interaction?.onCrystalSnippetType2FirstButtonClicked(data)
                if (!buttonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
            // Right icon of CrystalSnippetType6View: the icon's click action is passed along with
            // the whole snippet data.
            1 -> {
                val view = target as CrystalSnippetType6View
                val data = host as IconDataWithHighlight
                val snippetData = payload as CrystalSnippetDataType6
                view.interaction?.onCrystalSnippetType6RightItemClicked(
                    data.iconData?.clickAction,
                    snippetData
                )
                // Tracking runs unless disableClickTracking() returns exactly true, so a null
                // iconData still reaches trackClick, with null.
                if (data.iconData?.disableClickTracking() != true) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.iconData)
                }
            }
            // Cart on-time-or-free bottom container: the tap is tracked before the view holder's
            // click listener receives the action.
            2 -> {
                val bottomContainer = target as OnTimeOrFree.BottomContainer
                val cartOnTimeOrFreeViewHolder = host as CartOnTimeOrFreeViewHolder2
                val clickAction = payload as ActionItemData
                UIKitTrackingDispatcher.trackingProvider.trackEvent(bottomContainer, "tap")
                cartOnTimeOrFreeViewHolder.clickListener.onBottomContainerClicked(clickAction)
            }
            3 -> {
                // The target may be null here; this nullable cast lets the fallback below resolve
                // to null instead of throwing.
                val snippetData = target as V2ImageTextSnippetDataType15?
                val cartFullPageFragment = host as CartFullPageFragment
                val buttonData = payload as ButtonDataWithActionType
                var actionType: String? = null
                if (snippetData != null) {
                    actionType = snippetData.clickAction?.actionType
                }
                // The action used is the button's own clickAction if it is set. Otherwise, when
                // the snippet's action type is remove_cart_promo, a new open_offer_wall action is
                // used; otherwise it is the snippet's action, or null when the snippet is null.
                // Example: button action null, snippet type remove_cart_promo, so open_offer_wall
                // is handled. A null view model skips handling, but the tap is still tracked.
                cartFullPageFragment.cartFragmentViewModel?.handleActionItem(
                    buttonData.clickAction ?: if (actionType == "remove_cart_promo") ActionItemData(
                        "open_offer_wall"
                    ) else snippetData?.clickAction,
                    null
                )
                UIKitTrackingDispatcher.trackUiEvent(buttonData, "tap", null, null, null)
            }
            // Search bar trailing filter icon: a null payload makes the view model receive a null
            // modal key and a null button state.
            4 -> {
                val searchBarData = target as SearchBarData
                val fragment = host as SearchV14Fragment
                val actionData = payload as FilterActionData?
                UIKitTrackingDispatcher.trackUiEvent(searchBarData.trailingIconData, "tap", null, null, null)
                fragment.viewModel.onFilterPillClicked(actionData?.filterButtonState?.modalKey,
                    actionData?.filterButtonState
                )
            }
            // Custom alert popup action button: a custom_alert action whose data is AlertData
            // opens a further alert popup. A custom_alert action with any other data does nothing.
            // Every other action type goes to the click action handler registered under the
            // dialog's tag. Tracking and the dialog callback run in every case, even when the
            // button has no click action.
            5 -> {
                val popupData = target as CustomAlertPopupData
                val dialog = host as PopupDialog
                // The activity is held weakly; if it has been collected, get() returns null and
                // the popup or handler receives a null Activity.
                val activityWeakRef = payload as WeakReference<*>
                val actionItemData = popupData.actionButton?.clickAction
                actionItemData?.let {
                    if (it.actionType == "custom_alert") {
                        val alertData = it.actionData
                        if (alertData is AlertData) {
                            BaseAlertPopupUtils.showAlertPopup(
                                dialog.commonsKitTag,
                                dialog.itemView.context,
                                activityWeakRef.get() as Activity?,
                                alertData,
                                null
                            )
                        }
                    } else {
                        CommonsConfigRegistry.getClickActionHandler(dialog.commonsKitTag)?.handleClickActionWithDefaults(
                            actionItemData,
                            activityWeakRef.get() as Activity?, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                    }
                }
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(popupData.actionButton)
                dialog.callback?.onAction()
            }
            6 -> {
                val dialog = target as Dialog
                val fragment = host as ChatMainWindowFragment
                val chatBubble = payload as BaseBubbleData
                // The dialog is dismissed only while it is showing, and the bubble is resent
                // either way.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                fragment.resendBubble(chatBubble)
            }
            // Subtitle of CrystalSnippetV2Type2View: the same call-then-track pattern as branch 0,
            // but through onSubtitleClicked.
            7 -> {
                val view = target as CrystalSnippetV2Type2View
                val data = host as CrystalSnippetDataType2
                val buttonData = payload as ButtonData
                view.interaction?.onSubtitleClicked(data)
                if (!buttonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
            // Carousel close icon: there is no tracking here, and when the view's interaction
            // reference yields null the click is dropped.
            8 -> {
                val data = target as ZCarouselGalleryRvData
                val view = host as CarouselGalleryView
                val actionItemData = payload as ActionItemData
                view.interaction?.get()?.onCarouselCloseIconClicked(actionItemData, data)
            }
            9 -> {
                // In this branch the host, not the payload, carries the action, and the payload
                // carries the snippet data.
                val view = target as ImageTextSnippetType37View
                val actionItemData = host as ActionItemData
                val data = payload as ImageTextSnippetDataType37
                view.interaction?.onSnippetType37RightButtonClicked(actionItemData, data)
                if (!data.rightButton!!.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.rightButton)
                }
            }
            else -> {
                // Any clickType outside 0 to 9, including negative values, lands here.
                val rightContainerData = target as RightContainerData
                val view = host as MultilineTextSnippetType4
                val rightContainer = payload as LinearLayout
                // Toggles the container between its masked and unmasked state
                if (rightContainerData.currentState.equals(view.maskedStateKey, false)) {
                    // The key match is case-sensitive. Example: currentState equals
                    // maskedStateKey, so the masked button is tracked, the first child's text and
                    // the tapped button switch to unmasked content, and currentState becomes
                    // unmaskedStateKey. The next tap reverses this.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(rightContainerData.maskedState?.buttonData)
                    (rightContainer.getChildAt(0) as? ZTextView)?.setTextData(ZTextData.create(
                        22, rightContainerData.unMaskedState?.titleData))
                    (v as? ZButton)?.setButtonData(rightContainerData.unMaskedState?.buttonData,
                        R.dimen.dimen_0)
                    // Only a ZTextView in the first child slot gets new text, and only a clicked
                    // ZButton gets new button data; other view types are skipped without error.
                    // The state still flips.
                    rightContainerData.currentState = view.unmaskedStateKey
                } else {
                    // Any state other than maskedStateKey, including null or an unknown value,
                    // ends up here, so the container always switches to masked content.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(rightContainerData.unMaskedState?.buttonData)
                    (rightContainer.getChildAt(0) as? ZTextView)?.setTextData(ZTextData.create(
                        22, rightContainerData.maskedState?.titleData))
                    (v as? ZButton)?.setButtonData(rightContainerData.maskedState?.buttonData,
                        R.dimen.dimen_0)
                    // Storing the key on the data lets the next click, or a rebind that reads
                    // currentState, see the masked state.
                    rightContainerData.currentState = view.maskedStateKey
                }
            }
        }
    }
}
