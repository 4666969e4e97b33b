/*
 * Routes a view click to one of many behaviours, chosen by the integer type given at construction.
 * Each branch casts target and payload to the pair of types it expects and then calls that
 * object's handler, interaction or listener. Types 0 to 23 have their own branches, and any other
 * value falls through to the card consent tracking branch at the end. The listener holds no state
 * of its own beyond those three constructor values, and each click reads them again.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.library.zomato.commonskit.communicator
import android.view.View
import com.application.zomato.app.CommonLib as AppCommonLib
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.trBookingFlowV2.BottomContainerData
import com.zomato.gamification.handcricket.rewards.HCRewardState2Data
import com.zomato.gamification.handcricket.rewards.HCRewardsFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.reviewsFeed.feed.snippets.viewholder.PersonSnippetViewHolder
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.tooltip.TooltipType1ItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.snippets.KeyboardFooterData
import com.zomato.ui.atomiclib.snippets.KeyboardFooterView
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.action.ActionSheetButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View
import com.zomato.ui.lib.organisms.snippets.genericsheet.ActionsBottomSheetButtonHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryPagerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView
import com.zomato.ui.lib.organisms.snippets.inforail.type14.ZInfoRailType14
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import com.zomato.ui.lib.organisms.snippets.interactions.ActionItemInteraction
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType6Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultiLineTextSnippetType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextType2StickyContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetViewType1
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.organisms.snippets.ticket.type6.ZTicketSnippetType6
import com.zomato.ui.lib.utils.TooltipType1Helper
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import kotlin.jvm.internal.Ref.ObjectRef
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * The type, target and payload must be built together as a matching set: the casts run only when
 * the view is clicked, so a wrong pairing surfaces as a ClassCastException at click time, not at
 * construction.
 */
class DispatchingClickListener(
    val type: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * Most branches ignore v or use it only for haptic feedback; the SocialActionSnippet branch
     * passes it on to the handler, and the search bar branch reports the bar's edit text instead.
     */
    override fun onClick(v: View) {
        when (type) {
            0 ->
                (target as TrBookingFragment).run {
                    // The action is handled before the click is tracked, and both use the same
                    // buttonData; a null buttonData passes a null action to handleAction.
                    val data = payload as BottomContainerData
                    v.performHapticFeedback(3)
                    handleAction(data.buttonData?.clickAction, null)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data.buttonData)
                }

            1 ->
                (target as HCRewardsFragment).run {
                    val rewardData = payload as HCRewardState2Data
                    // The reward action runs only while the fragment is attached and its activity
                    // is neither finishing nor destroyed, so a tap during teardown is dropped, yet
                    // the tap event below is still tracked.
                    if (isAdded && activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                        handleActionItem(this, rewardData.centerImage?.clickAction)
                    }
                    UIKitTrackingDispatcher.trackEvent(rewardData.centerImage, "tap", null, null, null)
                }

            2 ->
                (target as RestaurantRatingViewHolder).run {
                    // Here the payload is a plain string key, handed unchanged to the adapter
                    // interaction.
                    val postKey = payload as String
                    this.restaurantAdapterInteraction.onLinkClicked(postKey)
                }

            3 ->
                (target as PersonSnippetViewHolder).run {
                    val actionItemData = payload as ActionItemData
                    // With no listener set, the tap is ignored.
                    if (listener != null) {
                        listener!!.onFeedSnippetType3PersonDetailsClicked(actionItemData, viewModel?.data)
                    }
                }

            4 ->
                (target as SocialActionSnippet).run {
                    val handler = payload as ClickActionHandler
                    // The branch goes ahead when jLikeingRequset is false or a network connection
                    // is available; otherwise the tap has no effect at all.
                    if (!jLikeingRequset || NetworkUtils.isNetworkAvailable(context)) {
                        // here open login if not logged irn
                        if (!CommonLib.isLoggedIn()) {
                            // fails when the communicator has not been initialised yet
                            communicator
                            // A logged-out user is sent to the login screen tagged "ReviewLike",
                            // and the like state and handler are left untouched.
                            CommonLib.openZomatoActivity(
                                false,
                                com.zomato.ui.atomiclib.utils.ViewUtils2.getActivity(context),
                                "ReviewLike",
                                null,
                            )
                        } else {
                            // we first handle the state change , and then the callback
                            updateLikeState(!islikeRequest, true)
                            // The icon animates after the like state flips and before the handler
                            // runs, so the handler already sees the new state.
                            com.zomato.ui.android.animations.AnimationHelper.getInstance().animate(likeIcon)
                            handler.onClick(v)
                        }
                    }
                }

            5 ->
                (target as View.OnClickListener?).run {
                    val vSearchBar = payload as VSearchBar
                    this?.onClick(vSearchBar.editText)
                }

            6 ->
                (target as KeyboardFooterView).run {
                    val data = payload as KeyboardFooterData
                    keyboardViewInteraction?.onButton1Clicked(data.button1Data)
                }

            7 ->
                (target as CrystalSnippetV2Type2View).run {
                    val data = payload as CrystalSnippetDataType2
                    interaction?.onLeftImageClicked(data)
                }

            8 ->
                (target as ActionSheetButtonData).run {
                    val holder = payload as ActionsBottomSheetButtonHolder
                    // The action is copied to a local so the null check and the call see the same
                    // value; a button without an action is ignored.
                    val clickAction = this.clickAction
                    if (clickAction != null) {
                        holder.listener?.onActionClicked(clickAction)
                    }
                }

            9 ->
                (target as CarouselGalleryPagerAdapter).run {
                    val zCarouselGalleryRvDataItem = payload as ZCarouselGalleryRvDataItem
                    listener?.onCarouselGalleryItemClicked(zCarouselGalleryRvDataItem)
                }

            10 ->
                (target as ButtonData).let {
                    (payload as V2ImageTextSnippetType47).run {
                        // The button data is tracked, but the callback receives the snippet's
                        // viewModel rather than the button.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
                        listener?.onZV2ImageTextSnippetType47BottomButtonClick(
                            viewModel,
                        )
                    }
                }

            11 -> {
                (target as V3ImageTextSnippetType8ItemView.Interaction?).let {
                    (payload as V3ImageTextSnippetType8ItemView).run {
                        // Inside run, it is the nullable interaction and this is the item view; a
                        // null interaction does nothing, and missing itemData passes a null
                        // button.
                        it?.onV3ImageTextSnippetType8ItemButtonClicked(
                            itemData?.bottomButton,
                        )
                    }
                }
            }

            12 ->
                (target as ZInfoRailType14.ZInfoRailType14Listener?).let {
                    (payload as ZInfoRailType14).run {
                        it?.onZInfoRailType14BottomContainerClicked(data)
                    }
                }

            13 ->
                (target as CartDeliveryInstructionView).run {
                    val data = payload as CartDeliveryInstructionData
                    interaction?.onCartDeliveryInstructionSnippetClicked(data)
                }

            14 ->
                (target as MultilineTextType2StickyContainer).let {
                    (payload as MultiLineTextSnippetType2).run {
                        // The choice depends on the sticky container's button: if it has a click
                        // action, the button callback gets it; otherwise, including when the
                        // button exists but its clickAction is null, the snippet click callback
                        // gets currentData.
                        if (it.button?.clickAction != null) {
                            interaction?.onMultilineType2BottomContainerButtonClick(it.button)
                        } else {
                            interaction?.onMultilineType2SnippetClick(currentData)
                        }
                    }
                }

            15 ->
                (target as ZResCardBaseHelper.BaseViewHolder).run {
                    val buttonData = payload as ButtonData
                    // The holder's interaction gets the callback only if it implements
                    // ActionItemInteraction; otherwise the click is ignored.
                    val interaction = interaction as? ActionItemInteraction
                    // The payload button's click action may be null and is passed on as is.
                    interaction?.onActionItem1Clicked(buttonData.clickAction)
                }

            16 ->
                (target as ZTrailingBlockData?).let {
                    (payload as ZV2RestaurantCardType4).run {
                        // Tracking runs with the trailing block even when it is null.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
                        // The argument is evaluated only when interaction is non-null, so a null
                        // block or null click action throws a NullPointerException only if an
                        // interaction is set.
                        interaction?.onTrailingBlockClicked(it?.clickAction!!)
                    }
                }

            17 ->
                (target as V2RestaurantCardDataType8).run {
                    // This local holds the card view; its own interaction field receives the
                    // bottom-right image's click action after the click is tracked.
                    val interaction = payload as V2ResCardType8View
                    v.performHapticFeedback(1, 2)
                    AtomicLibGlobals.provider?.trackingProvider?.trackClick(bottomRightImage)
                    interaction.interaction?.onV2ResCardType8StoryOpenClicked(
                        bottomRightImage?.clickAction,
                    )
                }

            18 ->
                (target as SnackbarSnippetViewType1).let {
                    (payload as TagData?).run {
                        // The tag payload may be null, in which case the secondary action receives
                        // a null click action.
                        it.interaction?.onSecondaryAction(this?.clickAction)
                    }
                }

            19 -> {
                (target as TextBoxSnippet).let {
                    (payload as ActionItemData).run {
                        // The whole action item is handed to the snippet's interaction, not just
                        // its click action.
                        it.interaction?.handleClickAction(this)
                    }
                }
            }

            20 ->
                (target as ZTicketSnippetType6.ZTicketSnippetType6Listener?).run {
                    val data = payload as ZTicketSnippetType6
                    // A null listener makes this a no-op; otherwise it gets the snippet's data,
                    // not the view.
                    this?.onTicketSnippetType6BottomButtonClicked(data.snippetData)
                }

            21 ->
                (target as TooltipType1Helper).run {
                    val item = payload as TooltipType1ItemData?
                    v.performHapticFeedback(6)
                    // A null tooltip item gives a null itemData, and both nulls are still passed
                    // to the listener.
                    val itemData = item?.actionItemData
                    listener?.onTooltipItemClicked(itemData, item)
                }

            22 ->
                (target as HorizontalListOverlayViewHolder).run {
                    val data = payload as BGLayoutType4Data
                    // The overlay holder handles the button of the layout data, which the holder
                    // itself decides how to act on.
                    handleButtonClick(data.button)
                }

            23 -> {
                (target as BGLayoutType6Data).let {
                    (payload as HorizontalListOverlayViewHolder).run {
                        // The layout data is tracked first, and then its click action goes to the
                        // holder's background action listener if one is set.
                        AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
                        bgActionListener?.onBGActionButtonClicked(it.clickAction)
                    }
                }
            }

            else ->
                (target as CardCVVFragment).run {
                    // The card id arrives in a shared reference, so the value read here is
                    // whatever element holds at click time, including one set after this listener
                    // was built; a null element is passed on unchanged.
                    val cardId = payload as ObjectRef<String?>
                    val tracker = PaymentTracker
                    val eventName = "SDKCardConsentTapped"
                    // The status records the save-card checkbox at the moment of the tap: checked
                    // sends "1", unchecked sends "0".
                    val status = if (binding.saveCardCheckBox.isChecked) "1" else "0"
                    tracker.trackEvent(eventName, status, cardId.element)
                }
        }
    }
}
