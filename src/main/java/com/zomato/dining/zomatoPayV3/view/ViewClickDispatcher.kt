/*
 * Routes a view click to one of several branches chosen by the integer kind. Each branch casts
 * target and payload to the types it expects and passes the click on to a fragment, view, adapter
 * or listener. Every branch shares the same two untyped fields, so each kind must be paired with
 * matching objects. A mismatched cast throws ClassCastException when the click happens, not when
 * the dispatcher is built. Several branches also report the click to the global tracking provider,
 * but only when one is configured. Kinds 0 to 19 each have a branch, and any other value goes to
 * the image header branch.
 */
package com.zomato.dining.zomatoPayV3.view

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.gamification.handcricket.rewards.HCRewardState2Data
import com.zomato.gamification.handcricket.rewards.HCRewardsFragment
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantEventItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResEventItemVH
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResRatingInfoVH
import com.zomato.ui.android.snippets.SocialActionSnippet
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.KeyboardFooterData
import com.zomato.ui.atomiclib.snippets.KeyboardFooterView
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.TimelineItem
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollCarouselView
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryPagerAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36ItemView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type37.V3ImageTextSnippetViewType37
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.DeliveryInstructionsV2View
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType4Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineSnippetType1View
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeaderViewHolder
import com.zomato.ui.lib.organisms.snippets.interactions.ActionItemInteraction

/**
 * Holds the branch selector and the two objects that branch needs. All three are read-only
 * properties, so one instance stays bound to a single kind and target pair.
 */
class ViewClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The view passed in is used for haptic feedback in kind 0 and handed to the click handler in
     * kind 5. The other branches ignore it.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as ZomatoPayV3CartFragment
                val buttonData = payload as ButtonData?

                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // A null field or text becomes the string "null" through the template below. The
                // title does the same, so if both are null the two match and the first branch
                // runs.
                val text = fragment.binding.inputAmountView.textInputField?.editText?.text

                val rawText = "$text"
                // Removes grouping commas so "1,250" becomes "1250". That value is used both for
                // the comparison and as formValue.
                val replace = rawText.replace(",", "", false)
                val title = fragment.viewModel.getInputAmountLD().value?.middleContainer?.inputData?.titleData?.text

                // When the entered amount equals the preset title text, the container's bottom
                // action runs instead of the button's own action. No click is tracked on this
                // path.
                if ("$title" == replace) {
                    fragment.viewModel.handleClickAction(
                        fragment.viewModel.getInputAmountLD().value?.bottomContainer?.bottomClickAction
                    )
                } else {
                    // Otherwise the button's action runs with the comma-free amount, and then the
                    // button click is tracked.
                    fragment.viewModel.handleClickAction(
                        buttonData?.clickAction,
                        formValue = replace
                    )

                    val baseTrackingData = buttonData
                    val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider

                    // Tracking is skipped with no error when either the global provider or its
                    // tracking provider is missing.
                    if (trackingProvider != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(
                            trackingProvider,
                            baseTrackingData,
                            null,
                            14
                        )
                    }
                }
            }
            1 -> {
                // The animated image action runs only while the fragment is added and its activity
                // is neither finishing nor destroyed.
                val hcFragmant = target as HCRewardsFragment
                val s1Data = this.payload as HCRewardState2Data
                (if (hcFragmant.isAdded) hcFragmant else null)?.run {
                    activity?.run {
                        if (!isFinishing && !isDestroyed) {
                            hcFragmant.handleActionItem(hcFragmant, s1Data.animatedImage?.clickAction)
                        }
                    }
                }
                // This tap event is sent even when the checks above skipped the action. The
                // non-null cast of the payload means a null payload throws before this line.
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    s1Data.animatedImage,
                    "tap",
                    null,
                    null,
                    null
                )
            }
            2 -> {
                val photosActivity = target as PhotosActivity
                val bundle = payload as Bundle
                photosActivity.apply {
                    // Opens the media picker for a photo upload. The caller's bundle itself gets
                    // the source key added, so the same bundle object carries that key if it is
                    // reused.
                    val intent = Intent(photosActivity, SelectMediaActivity::class.java)
                    bundle.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                    intent.putExtras(bundle)
                    // The picker's result comes back to this activity's onActivityResult with
                    // request code 2331.
                    startActivityForResult(intent, 2331)
                }
            }
            3 -> {
                (target as RestaurantEventItemRendererData).also { item ->
                    (payload as ResEventItemVH).also { holder ->
                        item.restaurantEventItemData?.clickAction?.actionData?.let {
                            // Only deeplink actions are forwarded, and only their URL reaches the
                            // tag listener. Any other action type, a missing action or a null URL
                            // does nothing.
                            if (it is DeeplinkActionData) {
                                it.url?.let { url ->
                                    holder.listener?.onTagClick(url)
                                }
                            }
                        }
                    }
                }
            }
            4 -> (target as ResRatingInfoVH)
                .also { vh -> (payload as ActionItemData).apply { vh.listener.onRatingInfoClicked(this) } }
            // Signed-out users get an activity opened with the "ReviewComment" source, resolved
            // from the snippet's context. Signed-in users need a non-null click handler, because
            // the !! throws a NullPointerException otherwise.
            5 -> {
                val socialActionSnippet = target as SocialActionSnippet
                val clickHandler = payload as ClickActionHandler?

                if (!CommonLib.isLoggedIn())
                    com.application.zomato.app.CommonLib.openZomatoActivity(
                        false,
                        com.zomato.ui.atomiclib.utils.ViewUtils2.getActivity(socialActionSnippet.context),
                        "ReviewComment",
                        null
                    )
                else
                    clickHandler!!.onClick(view)
            }
            6 -> (target as KeyboardFooterView).also { footerView ->
                (payload as KeyboardFooterData?).also {
                    // When the interaction is null, the whole call is skipped, including the !! on
                    // the data. So null footer data throws only when an interaction is set.
                    footerView.keyboardViewInteraction?.onButton2Clicked(it!!.button2Data)
                }
            }
            7 -> {
                val snippetView = target as CrystalSnippetV2Type2View
                val iconItem = payload as IconData
                // Uses the icon's own action first and falls back to the snippet's current action.
                // If both are null, null is passed on.
                snippetView.interaction?.onCrystalSnippetV2Type2Clicked(iconItem.clickAction ?: snippetView.currentData?.clickAction)
                // Each icon can opt out of click tracking through disableClickTracking.
                if (!iconItem.disableClickTracking()) {
                    val baseTrackingData = iconItem
                    val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider

                    if (trackingProvider != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackClick(
                            trackingProvider,
                            baseTrackingData,
                            null,
                            14
                        )
                    }
                }
            }
            8 -> (target as ZMultiScrollCarouselView.CarouselPagerAdapter).let { data ->
                (payload as ZMultiScrollViewRvDataItem).let {
                    // A null listener on the adapter means the clicked item is ignored. The same
                    // holds for the gallery adapter in kind 9.
                    data.listener?.onItemClicked(it)
                }
            }
            9 -> (target as CarouselGalleryPagerAdapter).let { holder ->
                (payload as ZCarouselGalleryRvDataItem).let {
                    holder.listener?.onCarouselGalleryItemClicked(it)
                }
            }

            10 -> {
                val snippetView = target as ImageTextType36ItemView
                // The nullable data is passed on as it is, so the interaction must accept null.
                // Kind 11 behaves the same way.
                val snippetData = payload as ImageTextSnippetDataType36?
                snippetView.interaction?.onMenuItemDescriptionExpanded(snippetData)
            }

            11 -> {
                val snippetView = target as V2ImageTextSnippetView
                val snippetData = payload as V2ImageTextSnippetDataType28?
                snippetView.interaction?.onItemClicked(snippetData)
            }

            12 -> {
                // Only the captured values are checked; this text has no click handling
                target as V2ImageTextSnippetType66View
                payload as TextData
            }

            13 -> {
                val snippetView = target as V3ImageTextSnippetViewType37
                // The listener comes from the payload, but the data is the snippet's current data
                // at click time, not at construction. If either is null, the call is skipped.
                val interaction = payload as V3ImageTextSnippetViewType37.ClickListener?
                val snippetData = snippetView.currentData
                if (snippetData != null && interaction != null) {
                    interaction.onZV3ImageTextSnippetType37Click(snippetData)
                }
            }

            // The order is fixed: the view's own right-icon handling runs first, then tracking,
            // then the interaction. The interaction receives the instructions data as it stands
            // after handleRightIconClick.
            14 -> (target as DeliveryInstructionsV2View).also { snippetView ->
                (payload as IconData).also { iconData ->
                    snippetView.handleRightIconClick()
                    iconData.run {
                        if (!disableClickTracking()) {
                            val baseTrackingData = iconData
                            val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider

                            if (trackingProvider != null) {
                                UiTrackingProvider.TrackingProviderHelper.trackClick(
                                    trackingProvider,
                                    baseTrackingData,
                                    null,
                                    14
                                )
                            }
                        }
                    }
                    snippetView.interaction?.onRightIconClicked(snippetView.instructionsData)
                }
            }

            // The safe cast skips any interaction that is not an ActionItemInteraction, and it
            // also skips a null one. In those cases the button's action is dropped.
            15 -> (target as ZResCardBaseHelper.BaseViewHolder).also { interaction ->
                (payload as ButtonData).apply {
                    ((interaction.interaction as? ActionItemInteraction)?.onActionItem2Clicked(clickAction))
                }
            }
            16 -> {
                // Here target holds the data and payload holds the card view, the reverse of most
                // branches.
                val trailingBlockData = target as ZTrailingBlockData?
                val v2RestaurantCardType4 = payload as ZV2RestaurantCardType4

                // Tracking runs before the interaction call and receives the trailing data even
                // when that data is null.
                val baseTrackingData = trailingBlockData
                val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider

                if (trackingProvider != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        baseTrackingData,
                        null,
                        14
                    )
                }

                val trailing = v2RestaurantCardType4.interaction
                if (trailing != null) {
                    val actionData = trailingBlockData?.clickAction
                    // When an interaction is set, the trailing data and its click action must both
                    // be non-null, or the !! throws.
                    trailing.onTrailingBlockClicked(actionData!!)
                }
            }

            // Only a ButtonData item is forwarded as itself. Any other item type reaches the
            // interaction as null.
            17 -> (target as TimelineSnippetType1View).also { type1Snippet ->
                (payload as TimelineItem).also { timeLineItem ->
                    type1Snippet.interaction?.onTimelineContainerButtonClicked(timeLineItem.item as? ButtonData)
                }
            }

            18 -> (target as ZCheckBoxType3Snippet).also { checkBoxSnippet ->
                (payload as ActionItemData).run {
                    // The action item itself is the argument, and a null interaction drops the
                    // click.
                    checkBoxSnippet.interaction?.onSubtitleIconClicked(this)
                }
            }

            19 -> {
                val model = target as BGLayoutType4Data
                val holder = payload as HorizontalListOverlayViewHolder
                val baseTrackingData = model
                // Unlike the other tracking branches, this one reads the tracking provider from
                // configProvider instead of provider.
                val trackingProvider = AtomicLibGlobals.configProvider?.trackingProvider

                if (trackingProvider != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackClick(
                        trackingProvider,
                        baseTrackingData,
                        null,
                        14
                    )
                }
                // The background action runs after tracking, whether or not a tracker was found.
                holder.bgActionListener?.onBGActionButtonClicked(model.clickAction)
            }
            else -> {
                // Every kind outside 0 to 19 lands here. A null listener is allowed, but the
                // payload must be an ImageHeader or the cast throws.
                val listener = target as ImageHeaderViewHolder.OnImageHeaderClickListener?
                val item = this.payload as ImageHeader
                listener?.onImageHeaderClicked(item)
            }
        }
    }
}
