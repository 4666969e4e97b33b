/*
 * Turns one Android view click into a call on a fragment, view model, view holder or listener,
 * picked by an integer fixed when the listener is built. The constructor stores the type, payload
 * and owner. onClick then runs one of twenty-five branches, casts payload and owner to the pair of
 * types that branch expects, and forwards a click action or data item. No state is shared apart
 * from the three read-only fields. The caller must pair the type with matching objects, because
 * the casts are checked only when a click arrives.
 */
package com.zomato.dining.resPageV2

import android.view.View
import android.widget.LinearLayout
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.dining.zomatoPayV3.statusPage.data.BottomContainerData
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.library.mediakit.reviews.writereview.AlertViewHolder
import com.zomato.restaurantkit.newRestaurant.initialise.RestaurantKitInitialiser
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ParagraphItemVM
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ActionItemClickListener
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemDataIdentifier
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZButtonViewHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.RailItemsData
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.ZInfoRailSnippetItemTypeI
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemView
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68View
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultiLineTextSnippetType5
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.CircularViewSwitcherViewImpl
import com.zomato.ui.lib.organisms.snippets.ticket.type5.TicketSnippetType5View
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SearchAutoSuggestViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder
import java.io.Serializable
import java.lang.ref.Reference
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.wallet.ZWalletCartFragment

/**
 * Click listener shared by several screens; [actionType] selects which handler runs,
 * with [payload] and [owner] holding the objects that handler works on.
 */
class MultiActionClickListener : View.OnClickListener {
    /**
     * Fixed at construction and never changed. Values 0 to 23 each have their own branch in
     * onClick, and every other value, negatives included, falls to the wallet branch.
     */
    @JvmField
    val actionType: Int
    /**
     * The role of owner and payload changes between branches. In some branches owner is the
     * handling fragment, activity or view, in others the data item, and in others the view or
     * holder. Callers must match the order that the chosen branch casts.
     */
    @JvmField
    val owner: Any?
    @JvmField
    val payload: Any?

    constructor(type: Int, payload: Any?, owner: Any?) {
        actionType = type
        this.owner = owner
        this.payload = payload
    }

    /**
     * The body is the same as the Any? overload above, so whichever constructor a call resolves
     * to, onClick behaves the same.
     */
    constructor(type: Int, payload: Serializable?, owner: Any?) {
        actionType = type
        this.owner = owner
        this.payload = payload
    }

    /**
     * The clicked view v is never read, so every branch gets what it needs from payload and owner.
     * The casts use plain as, so a wrong type, or null where a non-null type is expected, throws
     * an exception here at click time rather than at construction.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val iconData = payload as IconData
                val resPageV2Fragment = owner as ResPageV2Fragment
                // The click is tracked before the action is handled, so it is recorded even if
                // handleAction does nothing. If the provider or its trackingProvider is null,
                // tracking is skipped without error.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData)
                resPageV2Fragment.handleAction(
                    iconData.clickAction,
                    resPageV2Fragment.activity,
                    null,
                    null
                )
            }

            1 -> {
                val container = payload as TopContainer
                val resPageV2Fragment2 = owner as ResPageV2Fragment
                // Unlike branch 0, this branch sends no click tracking. A null infoContainer or
                // clickAction is passed on to handleAction as null.
                resPageV2Fragment2.handleAction(
                    container.infoContainer?.clickAction,
                    resPageV2Fragment2.activity,
                    null,
                    null
                )
            }

            2 -> {
                val bottomContainerData = payload as BottomContainerData
                val zPayDiningStatusFragment = owner as ZPayDiningStatusFragment
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(bottomContainerData.image)
                val viewModel = zPayDiningStatusFragment.viewModel
                // If the fragment has no viewModel, the click is still tracked but no action runs.
                // A missing image also reaches handleActionItemClick as a null action.
                viewModel?.handleActionItemClick(bottomContainerData.image?.clickAction, null)
            }

            3 -> {
                val iconData2 = payload as IconData
                val zomatoPayV3CartFragment = owner as ZomatoPayV3CartFragment
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData2)
                // viewModel is read here without a null check, unlike branch 2.
                zomatoPayV3CartFragment.viewModel.handleClickAction(iconData2.clickAction)
            }

            // From here the roles often swap: payload becomes the object that handles the click
            // and owner becomes the data it carries.
            4 -> {
                val hcGamePlayFragment = payload as HCGamePlayFragment
                val buttonDataType1 = owner as GameButtonDataType1
                hcGamePlayFragment.handleClickAction(buttonDataType1.clickAction)
            }

            5 -> {
                val alertViewHolder = payload as AlertViewHolder
                val alertData1 = owner as AlertData
                // Only the negative action is forwarded, as a discard. If negativeAction is
                // missing, onDiscard receives null.
                alertViewHolder.communicator.onDiscard(
                    alertData1.negativeAction?.clickAction
                )
            }

            6 -> {
                val paragraphItemVM = payload as ParagraphItemVM
                // This is a nullable cast, so a null owner is allowed. Nothing is dispatched if
                // the listener is null or the view model has no data or clickAction.
                val actionItemClickListener = owner as ActionItemClickListener?
                val data: ParagraphVRData? = paragraphItemVM.data
                val clickAction = data?.clickAction
                if (clickAction != null && actionItemClickListener != null) {
                    actionItemClickListener.onActionItemClick(clickAction)
                }
            }

            7 -> {
                val buttonDataType2 = payload as ButtonData
                val reviewActivity = owner as ReviewActivity
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonDataType2)
                // After tracking, the action is dispatched through the restaurant-kit
                // communicator, with the activity as context.
                RestaurantKitInitialiser.communicator.handleActionItem(
                    reviewActivity,
                    buttonDataType2.clickAction,
                    null
                )
            }

            8 -> {
                val feedSnippetType11ViewHolder = payload as FeedSnippetType11ViewHolder
                val actionItemData8 = owner as ActionItemData
                // If the holder has no listener, the click is dropped. The second argument is
                // always null in this branch.
                feedSnippetType11ViewHolder.listener?.onFeedType11Clicked(actionItemData8, null)
            }

            9 -> {
                val zButtonItemData = payload as ZButtonItemData
                val zButtonItemViewHolder = owner as ZButtonViewHolder
                AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(zButtonItemData)
                val actionData = zButtonItemData.action
                // If there is no action, nothing is dispatched, but the delayed runnable below is
                // still posted. The boolean tells the handler whether the button's identifier is
                // OPEN_O2_MENU.
                if (actionData != null) {
                    zButtonItemViewHolder.actionHandler?.onActionItemClicked(
                        actionData,
                        zButtonItemData.identifier == ZButtonItemDataIdentifier.OPEN_O2_MENU
                    )
                }
                // Posted every time this branch runs, whatever the action. It is scheduled on the
                // button's own view, so it runs on the UI thread about 100 ms later.
                zButtonItemViewHolder.zButton.postDelayed(
                    SmartMenuActionRunnable(zButtonItemViewHolder, 12),
                    100
                )
            }

            10 -> {
                val crystalSnippetType5View = owner as CrystalSnippetType5View
                val iconData = payload as IconData
                val interaction = crystalSnippetType5View.interaction
                if (interaction != null) {
                    // The snippet's clickAction is used only when the icon has none. For example,
                    // an icon without an action inside a snippet with action A sends A. If both
                    // are null, onActionClicked still receives null.
                    var actionData2 = iconData.clickAction
                    if (actionData2 == null) {
                        actionData2 = crystalSnippetType5View.snippetData?.clickAction
                    }
                    interaction.onActionClicked(actionData2)
                }
                // Tracking runs even when interaction is null, and is skipped only when the icon
                // disables click tracking.
                if (!iconData.disableClickTracking()) {
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData)
                }
            }

            11 -> {
                val zInfoRailSnippetItemTypeI =
                    payload as ZInfoRailSnippetItemTypeI
                val railItemsData = owner as RailItemsData
                // The interaction is held through a Reference. If that reference has been cleared,
                // get() returns null, the nullable cast passes, and the click is dropped quietly.
                val infoRailInteractionRef: Reference<*>? = zInfoRailSnippetItemTypeI.interaction
                val infoRailInteraction = infoRailInteractionRef?.get() as InfoRailInteraction?
                infoRailInteraction?.onItemClicked(railItemsData)
            }

            12 -> {
                val tagLayoutItemView = payload as TagLayoutItemView
                val tagLayoutItemDataType3 = owner as TagLayoutItemDataType3
                tagLayoutItemView.interaction?.onTagLayoutType3ActionClicked(
                    tagLayoutItemDataType3
                )
            }

            13 -> {
                // This is a nullable cast, so a null listener makes the branch do nothing. The
                // data sent is the view's currentData at the moment of the click.
                val ctaListener = payload as ImageTextSnippetType29View.Type29Listener?
                val type29View = owner as ImageTextSnippetType29View
                if (ctaListener != null) {
                    ctaListener.onType29ItemClicked(type29View.currentData)
                }
            }

            14 -> {
                val zv2ImageTextSnippetType10 =
                    payload as ZV2ImageTextSnippetType10
                val v2ImageTextSnippetDataType10 =
                    owner as V2ImageTextSnippetDataType10
                zv2ImageTextSnippetType10.interaction?.onImageTextType7V10ActionClick(
                    v2ImageTextSnippetDataType10
                )
            }

            15 -> {
                val v2ImageTextSnippetType68View = payload as V2ImageTextSnippetType68View
                val v2ImageTextSnippetType68Data = owner as V2ImageTextSnippetType68Data
                v2ImageTextSnippetType68View.clickListener?.v2ImageTextSnippetType68Clicked(
                    v2ImageTextSnippetType68Data
                )
            }

            16 -> {
                val snippetType5Data = payload as ButtonData
                val multiLineTextSnippetType5 = owner as MultiLineTextSnippetType5
                // The button is tracked before it is forwarded, even when the snippet has no
                // interaction.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetType5Data)
                multiLineTextSnippetType5.interaction?.onMultilineType4ButtonClicked(
                    snippetType5Data
                )
            }

            17 -> {
                val zv2RestaurantCardType4 = payload as ZV2RestaurantCardType4
                val clickAction = owner as ActionItemData
                // The tracked object is the card's bottomContainer from cardData, but the
                // forwarded action is the ActionItemData passed as owner. These two can come from
                // different sources.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(zv2RestaurantCardType4.cardData?.bottomContainer)
                zv2RestaurantCardType4.interaction?.onBottomContainerClicked(clickAction)
            }

            18 -> {
                val circularViewSwitcherViewImpl =
                    payload as CircularViewSwitcherViewImpl
                val resBottomContainer = owner as ResBottomContainer
                // The container's clickAction may be null and is forwarded unchanged, with a null
                // second argument.
                circularViewSwitcherViewImpl.actionListener?.fireAction(
                    resBottomContainer.clickAction,
                    null
                )
            }

            19 -> {
                val ticketSnippetType5Listener = payload as TicketSnippetType5View.TicketSnippetType5Listener?
                val ticketSnippetType5View = owner as TicketSnippetType5View
                // snippetData is read at click time. If the view has no snippetData, the listener
                // is still called, with a null action.
                if (ticketSnippetType5Listener != null) {
                    val actionItemData = ticketSnippetType5View.snippetData?.clickAction
                    ticketSnippetType5Listener.onTicketSnippetType5Clicked(actionItemData)
                }
            }

            20 -> {
                val interaction = payload as TimelineType1View.TimelineType1Interaction?
                val item = owner as ButtonData
                if (interaction != null) {
                    // If interaction is null, the button click is ignored.
                    interaction.onTimelineContainerButtonClicked(item)
                }
            }

            21 -> {
                val horizontalListOverlayViewHolder =
                    payload as HorizontalListOverlayViewHolder
                val bgLayoutType4Data = owner as BGLayoutType4Data
                // Only the layout's button is handed over, and the holder decides what to do with
                // it.
                horizontalListOverlayViewHolder.handleButtonClick(bgLayoutType4Data.button)
            }

            22 -> {
                val sectionHeaderViewHolder = payload as SectionHeaderViewHolder
                val data = owner as SectionHeaderVR.Data
                sectionHeaderViewHolder.listener?.onBottomButtonClicked(data)
            }

            23 -> {
                // In this branch owner is the container view given to the listener, and payload is
                // the holder whose current data goes with it.
                val itemContainer = owner as LinearLayout
                val searchAutoSuggestViewHolder =
                    payload as SearchAutoSuggestViewHolder
                searchAutoSuggestViewHolder.listener?.onTextClicked(
                    itemContainer,
                    searchAutoSuggestViewHolder.data
                )
            }

            else -> {
                // This branch catches every actionType outside 0 to 23, so a stray type value ends
                // up here and the casts below fail if the objects are not a wallet fragment and a
                // button.
                val zWalletCartFragment =
                    payload as ZWalletCartFragment
                val payWithZWalletButton =
                    owner as ButtonData
                // Each guard exits silently: the fragment is not added, there is no activity, the
                // activity is finishing or destroyed, or the button has no clickAction. This keeps
                // the payment action from being resolved against a detached fragment or a dying
                // activity.
                if (zWalletCartFragment.isAdded) {
                    val activity = zWalletCartFragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        val clickAction = payWithZWalletButton.clickAction
                        if (clickAction != null) {
                            PaymentActionHandler.resolveActionItem(activity, clickAction)
                        }
                    }
                }
            }
        }
    }
}
