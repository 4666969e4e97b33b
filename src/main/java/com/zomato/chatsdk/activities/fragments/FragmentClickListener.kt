/*
 * Routes a view click to one of many handlers, chosen by an integer branch code. Each handler
 * casts the captured target and argument to the types it expects and then calls that object's
 * interaction, listener, fragment method or view model. Because every branch casts, each code must
 * be built with matching target and argument types, or a ClassCastException is thrown at click
 * time. Several branches also report the click to the global tracking provider, and that report is
 * skipped when no provider or tracking provider is set. Codes with no case of their own fall to
 * the last branch, which runs a retry function and hides a view.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.View
import com.application.zomato.app.ReviewsKitCommunicatorImpl
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.crystal.view.snippets.viewholder.RatingTagView
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CircularImageItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResTabsHeaderViewHolder
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type.ActionSnippetType3View
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutType1View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetType29View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66View
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardData3
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8View
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterViewHolder

/**
 * Shared click listener; [branch] selects which handler runs for the captured [target] and [argument].
 */
class FragmentClickListener(@JvmField val branch: Int, @JvmField val target: Any?, @JvmField val argument: Any?) :
    View.OnClickListener {
    /**
     * The clicked view is ignored; every input comes from the three constructor fields, so one
     * instance always does the same thing on each click.
     */
    override fun onClick(v: View?) {
        when (branch) {
            // The action is tracked first and then run as a single-element list with the
            // NO_PROGRESS origin.
            0 -> (target as ChatBaseAction).apply {
                AnalyticsTracker.trackEvent("CLOSED_BANNER_CLICK_ACTION", ChatCoreHelpers.buildActionParams(this))
                (argument as ChatMainWindowFragment).performActions(listOf(this), ActionOrigin.NO_PROGRESS)
            }
            1 -> (target as MessageInputSnippet).apply {
                // Sends the icon type, the field text trimmed and empty when the field or its text
                // is null, and the current reply data; nothing happens when interaction is null.
                interaction?.onAttachmentSelected(
                    (argument as AttachmentIconData).iconType, textField?.text?.toString().orEmpty().trim(), replyData
                )
            }
            2 -> (target as RatingTagData).apply {
                // A null selection counts as false, so null becomes true, true becomes false and
                // false becomes true.
                isSelected = !(isSelected ?: false)
                (argument as RatingTagView).apply {
                    // Feedback is submitted after the toggle above has already changed the tag's
                    // state.
                    interaction?.submitFeedback()
                    // The style is built from the toggled tag state and a rating that defaults to
                    // 0 when null.
                    updateButtonStyle(rating ?: 0, (target as RatingTagData).isSelected ?: false)
                }
            }
            3 -> (target as DiningSearchV14Fragment).apply {
                // Three cases: no action type opens search without action data, open-search action
                // data opens search with it, and any other action goes to the view model; the
                // argument is a query string that may be null.
                if (searchBarData?.actionItemData?.actionType == null)
                    openSearch(
                        null, searchBarData?.trackingDataList,
                        argument as String?,
                        searchViewModel().enableAutoCompleteFlag
                    )
                else if (searchBarData?.actionItemData?.actionData is OpenSearchClickActionData) {
                    openSearch(
                        searchBarData?.actionItemData,
                        searchBarData?.trackingDataList,
                        argument as String?,
                        searchViewModel().enableAutoCompleteFlag
                    )
                } else searchViewModel().dispatchClickAction(
                    searchBarData?.actionItemData,
                )
            }
            4 -> (target as IconData).apply {
                // The icon is tracked before its click action is handled; a null view model means
                // the action is dropped after tracking.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this)
                (argument as ZPayDiningStatusFragment).viewModel?.handleActionItemClick(clickAction, null)
            }
            5 -> (target as HCGamePlayFragment).apply {
                // The bottom image's click action may be null and is passed on as is.
                handleClickAction((argument as TooltipDataType3).bottomImage1Data?.clickAction)
            }
            6 -> (target as TagInputLayout).apply {
                // Nothing happens when no input listener is set.
                inputListener?.onTagSelected(argument as ReviewTagItemData)
            }
            7 -> (target as CircularImageItemVH).apply {
                // Passes only the feature's deep link to the listener's bottom-sheet opener.
                listener.openCoreFeaturesBottomSheetWrapperOnActivity((argument as RestaurantCoreFeatureItemData).deepLink)
            }
            // The header interaction is called only when the right button exists and has a click
            // action.
            8 -> (target as ResTabsHeaderViewHolder).apply {
                (argument as ResTabsHeaderData).rightButton?.clickAction?.let { resTabHeaderInteraction.onActionItemClick(it) }
            }
            // The activity itself is passed with the button action; a null initializer instance
            // skips the call, but a non-null instance of another type throws on the cast.
            10 -> (target as ReviewActivity).let {
                (FeedInitializer.instance as ReviewsKitCommunicatorImpl?)?.handleActionItem(it, (argument as ButtonData).clickAction)
            }
            11 -> (target as CrystalSnippetType1).apply {
                val type1 = argument as CrystalSnippetDataType1
                // The interaction is notified first, and tracking is skipped when the data
                // disables click tracking.
                interaction?.onCrystalSnippet1Clicked(type1)
                if (!type1.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(type1)
                }
            }
            12 -> {
                val type = target as ActionSnippetType3View
                // The button's action goes to the interaction before the button data itself is
                // tracked.
                type.interaction?.onActionSnippetType3ButtonClick((argument as ButtonData).clickAction)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(argument as ButtonData)
            }
            13 -> {
                (target as TagLayoutItemDataType1).apply {
                    // Unlike branch 12, tracking runs before the interaction is called.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this)
                    (argument as TagLayoutType1View).interaction?.onTagLayoutType1Clicked(
                        this
                    )
                }
            }
            14 -> (target as V2ImageTextSnippetType29View).apply {
                // The nullable cast lets a null data argument through to the interaction.
                interaction?.onV2ImageTextSnippetType29Clicked(argument as V2ImageTextSnippetDataType29?)
            }
            // The target cast is nullable, so a null item is still tracked and passed to the
            // listener as null.
            15 -> (target as V2ImageTextSnippetDataType2?).apply {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this)
                (argument as V2ImageTextSnippetType47).listener?.onZV2ImageTextSnippetType47ResCardClick(
                    this
                )
            }
            16 -> {
                // The click only validates the captured view and button; nothing else is done
                target as V2ImageTextSnippetType66View
                argument as ButtonData
            }
            // The interaction is force-unwrapped and cast, so a holder without a
            // BaseInteraction throws here before any tracking.
            17 -> (target as ZResCardBaseHelper.BaseViewHolder).apply {
                (this.interaction!! as BaseInteraction).onRestaurantClick(this.currentData, null, (argument as ActionItemData?))
                // The safe cast sends null to tracking when the current data is not
                // click-trackable.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this.currentData as? ClickTrackable)

                // Only ZV2ResCardData3 cards are changed; other card data is left as it was.
                val type3Data = this.currentData as? ZV2ResCardData3
                if (type3Data != null) {
                    type3Data.carouselData?.apply {
                        // A click switches off the card's carousel auto-scroll and its scrolling
                        // flag, so they stay off after the tap.
                        shouldAutoScroll = false
                    }
                    type3Data.enableScrolling = false
                }

            }
            // A null interaction makes this branch do nothing, not even the argument cast.
            18 -> {
                (target as TicketSnippetType8View.TicketSnippetType8Interaction?)?.apply {
                    // Passes the ticket view's current ticket data to the interaction.
                    onTicketSnippetType8Clicked((argument as TicketSnippetType8View).ticketData)
                }
            }
            19 -> {
                val type = target as ZCheckBoxType3Snippet
                val clickAction = (argument as ButtonData).clickAction
                // Tracking data comes from the snippet's current data, not from the button, and is
                // sent before the callback.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                    BaseTrackingData.fromTrackingDataList(type.currentData?.trackingDataList)
                )
                // The button's click action is handed on even when it is null.
                type.interaction?.onZCheckBoxType3BottomButtonClicked(clickAction)
            }
            20 -> {
                val type = target as HorizontalListOverlayViewHolder
                // A missing action button passes a null click action to the listener.
                type.bgActionListener?.onBGActionButtonClicked((argument as BGLayoutType3Data).actionButton?.clickAction)
            }
            21 -> {
                // The listener may be null; the callback only runs when a listener is present.
                val listener = target as SectionFooterViewHolder.OnSectionFooterClickListener?
                val data = argument as SectionFooterData2
                // The footer data is still cast before the null check, so a wrong argument type
                // throws even when the listener is null.
                listener?.onSectionFooterClick(data)
            }
            else -> {
                // Any branch code not matched above, including negative ones, lands here; the
                // function type cannot be checked at run time, so a wrong target type only fails
                // when it is invoked.
                val retry = target as (() -> Unit)
                (argument as View).apply {
                    retry.invoke()
                    // The view is hidden only after the retry call returns, so an exception from
                    // the retry leaves it visible.
                    visibility = View.GONE
                }
            }
        }
    }

}
