/*
 * Routes clicks for many unrelated chat, dining, game and snippet views through one
 * `View.OnClickListener`. The constructor fixes an integer `actionType` plus two untyped slots. On
 * each click, `onClick` casts those slots to the types the chosen branch expects, then hands off
 * to that object's listener, interaction, fragment or tracking provider. Each branch is
 * independent and returns at its end, so clicks share no state inside this class beyond the
 * objects the slots point to. A caller must pair every `actionType` with matching `receiver` and
 * `argument` types, because a mismatch only surfaces as a `ClassCastException` when the view is
 * clicked.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.data.GameButtonDataType1
import com.zomato.chatsdk.chatuikit.data.FeedbackRatingViewData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.rv.viewholders.LocalImageViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.utils.ViewAnimator2
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.resPageV2.CustomTagData
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.gamification.handcricket.gameplay.HCGamePlayFragment
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.WriteReviewV2Holder
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.tooltip.BaseTooltipData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.ActionItemViewHolder
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippet3
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1View
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetType12
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipSnippetView
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6View
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryPagerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.V3ImageTextSnippetType35View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8ItemView
import com.zomato.ui.lib.organisms.snippets.inforail.type14.ZInfoRailType14
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.BlockContainerData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.ImageTitleWithGradientData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardView
import com.zomato.ui.lib.organisms.snippets.ticket.type6.ZTicketSnippetType6
import com.zomato.ui.lib.utils.TooltipType2Snippet

/**
 * `receiver` and `argument` have no fixed roles. Usually `receiver` owns the callback and
 * `argument` is the payload. In branches 15, 23, 24, 27 and 28 `receiver` is the listener itself
 * and `argument` is the view. In branch 5 it is button data plus a `Runnable`, and in branch 11
 * the payload comes first.
 */
class ClickDispatcher(
    val actionType: Int,
    val receiver: Any?,
    val argument: Any?
) : View.OnClickListener {
    
    /**
     * Only branches 3, 9 and the fallback use `clickedView`; the others act purely on the two
     * stored slots.
     */
    override fun onClick(clickedView: View) {
        when (actionType) {
            0 -> {
                val pickerView = receiver as ChatDateRangePickerView
                // The cast accepts null, and a null listener makes the click a no-op.
                val actionListener = argument as ChatDateRangePickerView.OnActionListener?
                val viewData = pickerView.viewData
                // `onAction` fires only when the picker has `viewData`, that data has an `id`, and
                // a listener was given; any missing piece silently drops the click.
                if (viewData != null) {
                    val id = viewData.id
                    if (id != null && actionListener != null) actionListener.onAction(id)
                }
                return
            }
            1 -> {
                val holder = receiver as LocalImageViewHolder
                val media = argument as LocalMediaItemData
                // With no listener set, the preview request is dropped.
                holder.listener?.onPreview(media)
                return
            }
            2 -> {
                val view = receiver as ImageBubbleSnippet
                val item = argument as ImageBubbleDataInterface
                val data = view.imageBubbleData
                if (data != null) {
                    // The flag is set on the view's own bound data before rebinding, so
                    // `bindImageState` reflects the download state. The download request still
                    // goes out with `argument` even if the view has no bound data.
                    data.shouldDownload = true
                    view.bindImageState(data)
                }
                view.interaction?.onDownloadRequested(item)
                return
            }
            3 -> {
                val view = receiver as FeedbackRateView
                val item = argument as FeedbackRatingViewData
                // When rating is disabled the click does nothing at all: no animation, no
                // vibration and no callback.
                if (view.ratingEnabled) {
                    // The animator is a lazily created shared instance, built on the first rating
                    // click that finds it missing.
                    if (ViewAnimator2.instance == null) {
                        ViewAnimator2.instance = ViewAnimator2()
                    }
                    ViewAnimator2.instance?.animatePress(clickedView, 0.7f, 0.2f, 0.1f)
                    ChatViewHelper.vibrate(clickedView)
                    // Selection is single-choice and never toggles off. Tapping an unselected item
                    // clears every item, and the inversion then sets this one to true. Tapping the
                    // already selected item leaves all flags unchanged.
                    if (!item.selected) {
                        view.ratingItems?.forEach {
                            it.selected = false
                        }
                        item.selected = !item.selected
                    }
                    // The callback fires on every enabled tap, including a repeat tap on the item
                    // that is already selected.
                    view.listener?.onRatingSelected(item)
                    // Child views are matched to `ratingItems` by position, so child i must be the
                    // image for item i. A non-`ImageView` child is skipped but still consumes an
                    // index. Example: with five items and the third tapped, child 2 gets
                    // `selectedData` and children 0, 1, 3 and 4 get `unSelectedData`.
                    var i = 0
                    view.ratingItems?.forEach {
                        val data = it
                        val iv = view.getChildAt(i++) as? ImageView
                        if (iv != null) {
                            ViewUtils2.setImage(
                                iv,
                                if (data.selected) data.selectedData else data.unSelectedData
                            )
                        }
                    }
                }
                return
            }
            4 -> {
                val fragment = receiver as CrystalFragmentV2
                // A null header is passed straight to `updateHeader`.
                val headerData = argument as HeaderData?
                fragment.updateHeader(headerData)
                return
            }
            5 -> {
                val buttonData = receiver as ButtonData?
                val runnable = argument as Runnable
                // Tracking runs before the `Runnable`, so the event is recorded even if the action
                // throws; `buttonData` may be null here.
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(buttonData)
                runnable.run()
                return
            }
            6 -> {
                val fragment = receiver as ResPageV2Fragment
                val item = argument as CustomTagData?
                fragment.handleAction(item?.clickAction, fragment.activity, null, null)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(item)
                return
            }
            7 -> {
                val fragment = receiver as ResPageV2Fragment
                val v2Data = argument as BlockContainerData
                fragment.handleAction(v2Data.clickAction, fragment.activity, null, null)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(v2Data)
                // Block clicks report twice, once as a detailed event and once as a click.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(v2Data)
                return
            }
            8 -> {
                val fragment = receiver as DiningSearchV14Fragment
                val actionItemData = argument as ActionItemData
                // A fragment that is not attached returns before its activity is read.
                if (!fragment.isAdded) {
                    return
                }
                val activity: Activity? = fragment.activity
                // The click action is skipped when there is no activity or it is finishing or
                // destroyed, so no navigation starts from a dying screen.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    DiningSdkClickAction.handleClickAction(
                        actionItemData,
                        activity,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
                return
            }
            9 -> {
                val fragment = receiver as HCGamePlayFragment
                val imageData = argument as ImageData?
                fragment.handleClickAction(imageData?.clickAction)
                // Haptics are enabled on the view before being requested, because
                // `performHapticFeedback` is ignored on a view with `isHapticFeedbackEnabled`
                // false.
                clickedView?.let {
                    it.isHapticFeedbackEnabled = true
                    it.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                }
                return
            }
            10 -> {
                val fragment = receiver as HCGamePlayFragment
                val buttonData = argument as GameButtonDataType1?
                fragment.handleClickAction(buttonData!!.clickAction)
                return
            }
            11 -> {
                val item = receiver as DeliveryOrderItemData
                val holder = argument as WriteReviewV2Holder
                val data = item.clickAction
                val map = data?.actionData
                val deliveryRatingData = map as? CrystalDeliveryRatingClickActionData
                // The holder is told only when the item's action data is a
                // `CrystalDeliveryRatingClickActionData` whose `tabId` is non-empty. Other action
                // types, a null `tabId` or an empty `tabId` ignore the click.
                if (deliveryRatingData?.tabId?.isNotEmpty() ?: false) {
                    holder.listener?.onDeliveryOrderClick(item)
                }
                return
            }
            12 -> {
                val holderRes = receiver as RestaurantRatingViewHolder
                val item = argument as ActionItemData
                // The rating info item goes to the holder's adapter interaction, which is read
                // without a null check.
                holderRes.restaurantAdapterInteraction.onRatingInfoClicked(item)
                return
            }
            13 -> {
                val holderAction = receiver as ActionItemViewHolder
                val itemAction = argument as ActionItemData
                // Without an action listener on the holder, the button click is dropped.
                holderAction.actionListener?.handleButtonClickInteraction(itemAction)
                return
            }
            14 -> {
                val rbs = receiver as RadioButtonSnippet3
                val radio = argument as ZRadioButton3Data
                // The tapped radio data is forwarded as is; selection state is not changed here.
                rbs.interaction?.onRadioButtonSnippet3ButtonClicked(radio)
                return
            }
            15 -> {
                val listener = receiver as TooltipSnippetType1View.TooltipSnippetType1ClickListener?
                val tv = argument as TooltipSnippetType1View
                // The listener receives the tooltip data the view holds at click time, not a value
                // captured when the dispatcher was built.
                listener?.onTooltipSnippetType1Clicked(tv.tooltipData)
                return
            }
            16 -> {
                val view = receiver as AccordionSnippetType12
                val item = argument as AccordionSnippetDataType12.AccordionSnippetDataType12Item
                // Only the item's click action is forwarded, not the item itself.
                view.itemClickListener?.onAccordionSnippetType12ItemClicked(item.clickAction)
                return
            }
            17 -> {
                val block = receiver as RiderTipSnippetView
                val data = argument as RiderTipSnippetData?
                block.interaction?.onTipRiderButtonClicked(
                    (data?.bottomButton?.clickAction?.actionData
                            as? OpenTipCartAction)?.defaultTipFlag
                )
                return
            }
            18 -> {
                val type1 = receiver as CrystalSnippetType1
                val data = argument as CrystalSnippetDataType1
                // Forwards the whole snippet data for a left image tap.
                type1.interaction?.onLeftImageClicked(data)
                return
            }
            19 -> {
                val view = receiver as CrystalSnippetType6View
                val item = argument as CrystalSnippetDataType6?
                view.interaction?.onSnippetClick(item)
                return
            }
            20 -> {
                val vh = receiver as CarouselGalleryPagerAdapter
                val item = argument as ZCarouselGalleryRvDataItem
                // The adapter's listener, when set, gets the tapped gallery item.
                vh.listener?.onCarouselGalleryItemClicked(item)
                return
            }
            21 -> {
                val view = receiver as ImageTextSnippetType35View
                val item = argument as ImageTextSnippetDataType35?
                view.interaction?.onImageTextType35Click(item)
                return
            }
            22 -> {
                val view = receiver as V3ImageTextSnippetType35View
                val item = argument as ActionItemData
                // Forwards the button's action item data for this snippet's button.
                view.interaction?.onV3ImageTextSnippetType35ButtonClicked(item)
                return
            }
            23 -> {
                val listener = receiver as V3ImageTextSnippetType8ItemView.Interaction?
                val view = argument as V3ImageTextSnippetType8ItemView
                // The item's own click action wins; the bottom button's action is the fallback,
                // and null reaches the listener if neither exists.
                listener?.onV3ImageTextSnippetType8ItemClicked(
                    view.itemData?.clickAction ?: view.itemData?.bottomButton?.clickAction
                )
                return
            }
            24 -> {
                val listener = receiver as ZInfoRailType14.ZInfoRailType14Listener?
                val view = argument as ZInfoRailType14
                // Passes the rail's current data, read at click time.
                listener?.onZInfoRailType14Clicked(view.data)
                return
            }
            25 -> {
                val callbacks = receiver as InfoRailType4Data?
                val rail = argument as InfoRailType4View
                // No callback fires when the rail data or its click action is null; the rail's
                // interaction is used without a null check.
                callbacks?.clickAction?.let {
                    rail.interaction.onInfoRailType4Clicked(it)
                }
                return
            }
            26 -> {
                // The type-7 card is v2type6's V2RestaurantCardView (vtype2's class of that name is imported).
                val view = receiver as com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardView
                // With an interaction present, `argument` must be non-null, or `item!!` throws.
                val item = argument as V2RestaurantCardDataType7?
                view.interaction?.let {
                    // Only the entry at index 0 of `bottomItems` is used, cast to nullable
                    // `ImageTitleWithGradientData`, so its click action may be null.
                    val data = ListUtils2.getItem(0, item!!.bottomItems) as ImageTitleWithGradientData?
                    it.onResV2Type7BottomItemClicked(data?.clickAction)
                }
                return
            }
            27 -> {
                val listener = receiver as V2RestaurantCardView.CardClickInteraction
                val view = argument as V2RestaurantCardView
                val data = view.data
                // `onCardClicked` takes no arguments, so the listener gets no card data from this
                // branch.
                listener.onCardClicked()
                return
            }
            28 -> {
                val listener = receiver as ZTicketSnippetType6.ZTicketSnippetType6Listener?
                val item = argument as ZTicketSnippetType6
                // Forwards the snippet data the ticket view holds at click time.
                listener?.onTicketSnippetType6BottomButtonClicked(item.snippetData)
                return
            }
            else -> {
                // Any `actionType` not listed above lands here, including negatives and values
                // above 28. The slots must then be a `TooltipType2Snippet` and a
                // `TooltipDataType2`.
                val listener = receiver as TooltipType2Snippet
                val data: BaseTooltipData = argument as TooltipDataType2
                // This branch does not enable haptics first, so the view's own
                // `isHapticFeedbackEnabled` setting decides whether feedback plays.
                clickedView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                // The listener receives both the tooltip's action item and the full tooltip data.
                listener.listener?.onActionClick(data.actionItemData, data)
                return
            }
        }
    }
}
