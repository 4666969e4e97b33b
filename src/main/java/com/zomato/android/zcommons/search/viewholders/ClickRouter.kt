/*
 * Routes one click to one of many unrelated handlers, picked by an integer fixed at construction,
 * so a single listener class can serve many kinds of views. Each branch casts the captured target
 * and payload to the pair of types its id expects. It then forwards the click to an interaction,
 * listener, view model or fragment reachable from them. Several branches first send a tracking
 * event through the global atomic-lib provider before forwarding. Apart from its three constructor
 * values the listener keeps no state, and any id outside 0 to 21 falls to the last branch.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.View
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.dining.zomatoPayV3.statusPage.data.BottomContainerData
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.AlertViewHolder
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ContactActionVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResTabsHeaderViewHolder
import com.zomato.restaurantkit.newRestaurant.viewmodel.BaseFeedViewModel2
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetViewType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetType24View
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6ViewHolder
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.recyclerviewcomponents.banner.BannerBindingHolder
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescription
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionViewHolder
import java.lang.ref.WeakReference

/**
 * Shared click listener: [clickId] selects how the captured [target] and [payload] handle the click.
 */
class ClickRouter(@JvmField val clickId: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : View.OnClickListener {

    /**
     * The caller must pair clickId with the right target and payload types. A cast without `?`,
     * such as `as ActionItemData`, throws on null or on another type. A cast written with `?` lets
     * null through, and the later safe call then skips the handler.
     */
    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                val holder = target as AutoSuggestGenericViewHolder
                val clickAction = payload as ActionItemData
                // When autoSuggestListener is null the click does nothing.
                holder.autoSuggestListener?.onRightButtonClick(clickAction)
            }
            1 -> {
                val dismisser = target as NitroTooltipController.NitroTooltipDismisser?
                val helper = payload as NitroTooltipHelper
                // Both steps sit inside let, so with a null dismisser the tooltip is not dismissed
                // either.
                dismisser?.let {
                    it.onPrimaryButtonClick()
                    helper.tooltip?.dismiss()
                }
            }
            2 -> {
                val holder = target as ChatHeaderViewHolder
                val actionableIcon = payload as ActionableIcon
                // The item view goes out wrapped in a WeakReference, while ChatViewHelper receives
                // the clicked view, which need not be the item view.
                holder.interaction?.onActionClicked(actionableIcon.action, WeakReference(holder.itemView))
                ChatViewHelper.onViewClicked(view)
            }
            3 -> {
                val snippet = target as ImageBubbleSnippet
                val imageBubbleData = payload as ImageBubbleDataInterface
                // The currently bound data, not the payload, is flagged shouldDownload and rebound
                // so the view shows its new state first.
                snippet.imageBubbleData?.let {
                    it.shouldDownload = true
                    snippet.bindImageState(it)
                }
                // The download request uses the payload and is sent even when no image data is
                // bound.
                snippet.interaction?.onDownloadRequested(imageBubbleData)
            }
            4 -> {
                val containerData = target as BottomContainerData
                val fragment = payload as ZPayDiningStatusFragment
                // Tracking runs before the action is handled, so a null viewModel still records
                // the event but performs no action.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(containerData.bottomButtonContainer)
                fragment.viewModel?.handleActionItemClick(containerData.bottomButtonContainer?.clickAction, null)
            }
            5 -> {
                val fragment = target as HCGamePlayFragment
                val tooltipData = payload as TooltipDataType3
                // Only the click action of bottomImage2Data is forwarded, and it is passed as null
                // when that data is absent.
                fragment.handleClickAction(tooltipData.bottomImage2Data?.clickAction)
            }
            6 -> {
                val holder = target as AlertViewHolder
                val alertData = payload as AlertData
                // When the alert has no positive action, onSubmit receives null.
                holder.communicator.onSubmit(alertData.positiveAction?.clickAction)
            }
            7 -> {
                val layout = target as ClickableTagsLayout
                val tag = payload as ReviewTagItemData
                layout.tagListener?.onTagClicked(tag)
            }
            8 -> {
                val holder = target as ContactActionVH
                // The payload must be a non-null String phone value, or the cast throws.
                val number = payload as String
                holder.listener.onCallClicked(number)
            }
            9 -> {
                val holder = target as ResTabsHeaderViewHolder
                val headerData = payload as ResTabsHeaderData
                holder.resTabHeaderInteraction.onActionItemClick(headerData.rightIcon?.clickAction)
            }
            10 -> {
                // The listener receives the view model's own data rather than anything from the
                // payload, and a null listener skips the call.
                val viewModel = target as BaseFeedViewModel2<*>
                (payload as BaseFeedViewModel2.ItemActionListener?)?.onItemAction(viewModel.data)
            }
            11 -> {
                val holder = target as FeedSnippetType11ViewHolder
                val clickAction = payload as ActionItemData
                holder.listener?.onFeedType11Clicked(clickAction, null)
            }
            12 -> {
                val snippetView = target as CrystalSnippetViewType4
                // A null payload is skipped, since the interaction takes non-null data.
                val snippetData = payload as CrystalSnippetDataType4?
                snippetData?.let { snippetView.interaction.onSnippetClick(it) }
            }
            13 -> {
                val holder = target as ImageTextSnippetType24View.ImageTextSnippetType24ViewHolder
                val snippetData = payload as ImageTextSnippetDataType24
                holder.interaction?.onSnippetDismissed(snippetData)
            }
            14 -> {
                val listener = target as ImageTextSnippetView.Type28ItemClickListener?
                val snippetView = payload as ImageTextSnippetView
                // The data is read from the view when the click happens, so it reflects whatever
                // was bound last.
                listener?.onType28ItemClicked(snippetView.snippetData)
            }
            15 -> {
                val snippetData = target as V2ImageTextSnippetDataType10
                val snippetView = payload as ZV2ImageTextSnippetType10
                // Tracking uses only the right button's data, while the interaction receives the
                // whole snippet data.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(snippetData.rightButton)
                snippetView.interaction?.onImageTextType7V10ActionClick(snippetData)
            }
            16 -> {
                val card = target as ZV2RestaurantCardType4
                val actionItemData = payload as ActionItemData
                // Tracking reads the card's own bottomContainer, but the interaction gets the
                // payload action, so the two values can come from different objects.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(card.cardData?.bottomContainer)
                card.interaction?.onBottomContainerClicked(actionItemData)
            }
            17 -> {
                val buttonData = target as ButtonData
                val snippetView = payload as TextButtonSnippetType5View
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(buttonData)
                // The same ButtonData supplies both the tracking event and the forwarded click
                // action.
                snippetView.interaction?.onTextButtonSnippetType5Clicked(buttonData.clickAction)
            }
            18 -> {
                val holder = target as ZTextSnippetType6ViewHolder
                val snippetData = payload as TextSnippetType10Data
                holder.listener?.onTextSnippetType10Clicked(snippetData)
            }
            19 -> {
                val snippet = target as ZCheckBoxType3Snippet
                val clickAction = payload as ActionItemData?
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(
                    BaseTrackingData.fromTrackingDataList(snippet.currentData?.trackingDataList)
                )
                // Without a snippet-level click action, a checkbox action only toggles the checkbox
                if (snippet.currentData?.clickAction == null) {
                    // Example: with clickAction null and checkBoxData.clickActionData set, the
                    // checkbox toggles and the method returns. If clickAction is set, the
                    // interaction runs with the payload even when checkbox action data exists.
                    // Tracking has already run in both cases.
                    val data = snippet.currentData?.checkBoxData?.clickActionData
                    if (data != null) {
                        // Returning here leaves onClick, so the interaction is never told about a
                        // toggle-only click.
                        snippet.checkBox.toggle()
                        return
                    }
                }
                // This is reached when a snippet click action exists or the checkbox has no action
                // data, and the payload passed here may be null.
                snippet.interaction?.onZCheckBoxType3SnippetClicked(clickAction)
            }
            20 -> {
                val listener = target as BannerBindingHolder.BannerClickListener?
                val item = payload as BannerData
                // A null listener is ignored, but the banner payload itself must be non-null.
                listener?.onBannerClicked(item)
            }
            21 -> {
                val listener = target as ImageWithDescriptionViewHolder.OnImageWithDescriptionClickListener?
                val item = payload as ImageWithDescription
                // As with the banner branch, only the listener may be null.
                listener?.onImageWithDescriptionClicked(item)
            }
            else -> {
                // Any other clickId, including negative ones, expects a no-argument function as
                // target and a non-null View as payload.
                val changePaymentLambda = target as () -> Unit
                val failureView = payload as View
                // The function runs before the view is hidden, so if it throws, the view keeps its
                // visibility.
                changePaymentLambda.invoke()
                failureView.visibility = View.GONE
            }
        }
    }
}
