/*
 * Implements a single View.OnClickListener that serves many screens. Each instance holds three
 * untyped slots plus an integer case, and onClick casts those slots to the types that case
 * expects. It then forwards the action and, in most cases, reports the click to tracking. The
 * secondary constructors only reorder their arguments into the primary one; the three-argument
 * form fixes the case at 5. Callers must pair each case number with matching slot types, because a
 * mismatch fails with a cast exception at click time, not at construction.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.view.View
import com.application.zomato.bookmarks.BookmarkTrackingHelper
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.views.CartActionBottomSheet
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarRightContainerData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import java.io.Serializable
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailView
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionItemView
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.android.zcommons.genericformbottomsheet.ActionListener
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2View
import payments.zomato.paymentkit.popup.PaymentsPopupType1Data
import payments.zomato.paymentkit.popup.PaymentsPopupViewHolder

/**
 * Shared click listener; [caseId] selects which screen's click handling runs on the
 * captured [payload], [owner] and [action].
 */
class ActionSheetClickListener(
    val payload: Any?,
    val caseId: Int,
    val owner: Any?,
    val action: Any?,
) : View.OnClickListener {

    /**
     * Reorders arguments given as payload, action, owner, case into the primary constructor's
     * order, with the action typed as ActionItemData.
     */
    constructor(
        payload: Any?,
        action: ActionItemData?,
        owner: Any?,
        caseId: Int,
    ) : this(payload, caseId, owner, action)

    /**
     * Same reordering with owner first, a Serializable action and a ButtonData payload.
     */
    constructor(
        owner: Any?,
        action: Serializable?,
        payload: ButtonData?,
        caseId: Int,
    ) : this(payload, caseId, owner, action)

    /**
     * Fixes the case at 5, which is the generic bottom sheet branch in onClick.
     */
    constructor(
        owner: BaseGenericBottomSheet?,
        payload: ButtonData?,
        action: ActionItemData?,
    ) : this(payload, 5, owner, action)

    /**
     * The else branch catches every case number other than 0 through 12, so any unknown number is
     * handled as a payments popup negative button.
     */
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                // Casts to nullable types accept an empty slot, while casts to non-null types
                // throw when the slot holds null.
                val button = payload as ButtonData?
                val sheet = owner as BottomSheetBookmarkCollectionAction
                val clickAction = action as ActionItemData

                BookmarkTrackingHelper.trackButtonClick(button)
                val sheetView = sheet.view
                // When the sheet has no view, the keyboard step is skipped but the action is still
                // handled below.
                if (sheetView != null) {
                    KeyboardUtils.hideKeyboard(sheet.context, sheetView)
                }
                // Handling comes after tracking and hiding the keyboard.
                sheet.handleActionItem(clickAction)
            }
            1 -> {
                val popupData = payload as AlertActionData
                val listener = owner as GoldActionListener?
                val actionData = action as GoldActionData

                val negativeAction = popupData.negativedialogActionItem
                // Only a negative action that is present and not the default one reaches the
                // listener, and nothing at all happens without a listener; this case does no click
                // tracking.
                if (negativeAction != null && !negativeAction.isDefaultAction() && listener != null) {
                    listener.onGoldDialogActionClicked(actionData.source, popupData.negativedialogActionItem?.type)
                }
            }
            2 -> {
                val clickData = payload as ButtonData?
                val sheet = owner as CartActionBottomSheet
                val clickAction = action as ActionItemData

                // The click is tracked before the primary action is resolved.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData)
                sheet.resolveAction(clickAction)
                val secondaryClickActions = clickData?.secondaryClickActions

                // The explicit null check lets the compiler treat the list as non-null. Secondary
                // actions resolve in list order after the primary, so primary A with secondaries
                // [B, C] resolves A, B, C.
                if (!ListUtils2.isNullOrEmpty(secondaryClickActions) && secondaryClickActions != null) {
                    for (action in secondaryClickActions) {
                        sheet.resolveAction(action)
                    }
                }
            }
            3 -> {
                val clickData = payload as ContactSectionItem?
                val view = owner as ContactSectionItemView
                val clickAction = action as ActionItemData

                // Tracking uses the contact item's right button rather than the click action.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData!!.rightButton)

                val verifyPrimaryNumberData = clickAction.actionData as? VerifyPrimaryNumberActionData
                // Verification takes priority, and the return skips the delete check. Without an
                // interaction, control falls through to the delete check, which also needs the
                // interaction.
                if (verifyPrimaryNumberData != null) {
                    val interaction = view.interaction
                    if (interaction != null) {
                        interaction.onVerifyPrimaryNumber(verifyPrimaryNumberData)
                        return
                    }
                }
                // Removal is chosen only by this exact action type string.
                if (clickAction.actionType == "delete_secondary_contact") {
                    view.interaction?.onContactRemoved(clickData)
                }
            }
            4 -> {
                val holder = payload as AeroBarItemView
                val data = owner as AeroBarData
                val clickListener = action as AeroBarClickListener?

                if (holder.multiCardInteraction?.hasAction(data) != true && clickListener != null) {
                    // Reached only when a listener exists and the multi-card interaction is absent
                    // or reports no action for this data.
                    clickListener.onAeroBarClicked(data)

                    // Tap tracking goes through the multi-card interaction when it is present and
                    // directly otherwise; aero bar click tracking runs in both paths.
                    val cardInteraction = holder.multiCardInteraction
                    if (cardInteraction != null) {
                        cardInteraction.onAeroBarAction(data, "cta1")
                    } else {
                        AeroBarTrackingHelper.trackTap(data, "cta1")
                    }
                    AeroBarTrackingHelper.trackAeroBarClick(data)
                }
            }
            5 -> {
                val sheet = owner as BaseGenericBottomSheet
                val data = payload as ButtonData
                val clickAction = action as ActionItemData

                // Mirrors case 2, but uses the sheet's own tracking and processing; secondaries
                // run after the primary, in list order.
                sheet.trackButtonClick(data)
                sheet.processButtonClickAction(clickAction)
                val secondaryClickActions = data.secondaryClickActions

                if (!ListUtils2.isNullOrEmpty(secondaryClickActions) && secondaryClickActions != null) {
                    for (action in secondaryClickActions) {
                        sheet.processButtonClickAction(action)
                    }
                }
            }
            6 -> {
                val listener = owner as ActionListener?
                val clickAction = action as ActionItemData
                val clickData = payload as ButtonData

                // Unlike case 2, the action is forwarded before tracking, and a missing listener
                // skips only the forwarding.
                listener?.onAction(clickAction)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData)
            }
            7 -> {
                val detailView = payload as ResDiningDetailView
                val clickAction = action as ActionItemData
                val rendererData = owner as ResDiningDetailRendererData?

                detailView.interaction?.onActionItemClicked(clickAction, false)
                // The tracked item is the dining details button from the renderer data, not the
                // clicked action.
                AtomicLibGlobals.provider?.trackingProvider
                    ?.trackClick(rendererData!!.restaurantDiningDetailsData.button)
            }
            8 -> {
                val clickData = payload as SearchBarRightContainerData?
                val view = owner as VSearchBar
                val clickAction = action as SearchBarRightContainerData

                // Payload and action have the same type here. Tracking reads the payload's right
                // image, and the listener receives the action's click action.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData!!.rightImage)
                view.listener?.onActionItemClicked(clickAction.clickAction)
            }
            9 -> {
                val view = payload as CrystalSnippetV2Type1
                val clickData = owner as IconData
                // Below, the icon's own click action is forwarded when set, and otherwise the
                // snippet data's. Tracking is skipped when the icon disables click tracking.
                val data = action as CrystalSnippetDataType1?

                view.interaction?.onActionItemClicked(clickData.clickAction ?: view.snippetData?.clickAction, data)
                if (!clickData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData)
                }
            }
            10 -> {
                val view = owner as CartDeliveryInstructionView
                val clickData = action as CartDeliveryInstructionData?
                val buttonData = payload as ButtonData

                val interaction = view.interaction
                if (interaction != null) {
                    // When an interaction exists, the instruction data and its top right button
                    // must both be non-null.
                    val topRightAction = clickData!!.topRightButton!!.clickAction
                    interaction.onCartDeliveryInstructionButtonClicked(clickData, topRightAction)
                }
                // Audio is paused whether or not an interaction received the click.
                view.pauseAudioFabs()
                if (!buttonData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
            11 -> {
                val clickData = payload as V2RestaurantCardDataType4?
                val card = owner as ZV2RestaurantCardType4
                val clickAction = action as ActionItemData

                // Tracks the card's right block, then hands the action to the card's interaction
                // if there is one.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(clickData!!.rightBlock)
                card.interaction?.onRightBlockClicked(clickAction)
            }
            12 -> {
                val view = owner as TimerSnippetType2View
                val data = action as ActionItemData
                val buttonData = payload as ButtonData

                // Sends the view's current data along with the clicked action.
                view.timerInteraction?.onButtonClicked(data, view.data)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
            }
            else -> {
                // Cases 0 through 12 return above, so only unmatched case numbers reach these
                // casts.
                val popupView = owner as PaymentsPopupViewHolder
                val popupData = action as PaymentsPopupType1Data
                val buttonData = payload as ButtonData

                // The popup's negative action is forwarded unconditionally, while tracking
                // respects the button's opt-out.
                popupView.communicator.onNegativeButtonClick(popupData.negativeAction)
                if (!buttonData.disableClickTracking()) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
        }
    }
}
