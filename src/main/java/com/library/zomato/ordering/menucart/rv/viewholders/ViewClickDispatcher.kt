/*
 * Routes taps from many unrelated screens, dialogs and list rows through one View.OnClickListener,
 * picking the behaviour from an integer index fixed when the listener is built. Each branch casts
 * the stored target to the one type that branch expects, so the pair given to the constructor must
 * match: a mismatched target throws ClassCastException only when the view is tapped. Most branches
 * send "tap" tracking for the tapped button data and then hand the event to the target's listener,
 * interaction or communicator. Other branches close the host screen by finishing, dismissing or
 * pressing back. Any index outside 0 to 28 is treated as a story fragment.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemBottomSectionView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RestaurantInstructionView
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.offerwall.view.PromoType2CardView
import com.library.zomato.ordering.order.OrderChangedDialogFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.ZCheckableStripWithMultipleImages
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.TriggerApiCallAction
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.pelnenix.pineperks.screens.activities.CardWebView
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.dialogs.ZBlurDialogFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Holds the object a tap acts on and the branch that handles it; neither can change after
 * construction, so one instance serves one kind of view.
 */
class ViewClickDispatcher(
    val target: Any,
    val actionIndex: Int
): View.OnClickListener {
    /**
     * Kotlin when branches never fall through, so exactly one branch runs per tap and the target
     * is cast afresh on every click.
     */
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val vh = target as MenuPromoV3View
                // A tap made before any promo is bound does nothing, because the communicator is
                // only called with non-null promo data.
                vh.promoData?.let {
                    vh.communicator?.onPromoClicked(it)
                }
                return
            }
            1 -> {
                val vh = target as PromoHeaderViewHolder
                val promo = vh.promo
                // Tracking is sent first, with null tag data when no promo is bound, and the promo
                // is dismissed in every case.
                UIKitTrackingDispatcher.dispatchAllTrackingData(promo?.displayCodeTagData, "tap", null, null, null)
                vh.dismissPromo()
            }
            2 -> {
                val vh = target as ItemStepperViewHolder
                val itemTag = vh.recommendedItem
                // The click reports the item's own position in the recommendation list, not its
                // adapter position; a row with no recommended item ignores the tap.
                if (itemTag != null) {
                    vh.listener.onMenuItemClicked(itemTag, itemTag.positionInRecommendationList)
                }
                return
            }
            3 -> {
                val vh = target as SavingsViewHolder
                // The right button takes precedence: when it exists it is tracked and its action
                // forwarded, otherwise the card's own click action goes to onItemAction. Both
                // paths pass the loaderSourceId, and a null listener makes the tap a no-op.
                if (vh.savingsData?.rightButtonData != null) {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(vh.savingsData?.rightButtonData, "tap", null,
                        null, null)
                    vh.listener?.onButtonAction(vh.savingsData?.rightButtonData, vh.savingsData?.loaderSourceId)
                } else {
                    vh.listener?.onItemAction(vh.savingsData?.clickActionData, vh.savingsData?.loaderSourceId)
                }
                return
            }
            4 -> {
                val vh = target as SuperHitCardView
                vh.currentData?.let {
                    // The image click is always reported with index 0 and the flag true, and only
                    // when the card has current data.
                    vh.interaction.onMenuItemImageClicked(it, 0, true)
                }
                return
            }
            5 -> {
                val vh = target as CartGoldItemView
                UIKitTrackingDispatcher.dispatchAllTrackingData(vh.itemData?.buttonData, "tap", null,
                    null, null)
                // Tracking is sent even when itemData is null, and the interaction receives the
                // whole item data rather than only the button.
                vh.interaction?.onRightButtonClicked(vh.itemData)
                return
            }
            6 -> {
                val vh = target as CartItemBottomSectionView
                UIKitTrackingDispatcher.dispatchAllTrackingData(vh.sectionData?.rightButton, "tap", null,
                    null, null)
                vh.interaction?.onBottomSectionClick(vh.sectionData)
                return
            }
            7 -> {
                val vh = target as CartOrderItemViewHolder
                vh.currentItemData?.let {
                    // adapterPosition is read at tap time, so the position given is the row's
                    // position when it is clicked.
                    vh.listener?.onImageClick(it.orderItem, vh.adapterPosition)
                }
                return
            }
            8 -> {
                val vh = target as RestaurantInstructionView
                vh.interaction?.onSecondaryAction()
                return
            }
            9 -> {
                val vh = target as CartOnTimeOrFreeViewHolder
                // The toggle runs only when the item name is non-empty; otherwise the tap is
                // ignored.
                if (!TextUtils.isEmpty(vh.cartData?.itemName) && !TextUtils.isEmpty(vh.cartData?.itemName)) {
                    // The new state is the opposite of "already selected or carrying a popup". For
                    // example, selected false with no popup gives checked true, while any popup
                    // object gives unchecked. A missing selected value counts as false.
                    vh.checkBox.isChecked = !(vh.cartData?.selected ?: false || vh.cartData?.applyPopupObject != null)
                    // snippetType must be present here, because the !! throws when it is null.
                    vh.clickListener.onDeliveryFeatureClicked(
                        vh.checkBox.isChecked,
                        vh.cartData?.amount ?: 0.0,
                        vh.cartData?.itemName ?: "", vh.cartData?.applyPopupObject,
                        vh.cartData?.snippetType!!
                    )
                }
                return
            }
            10 -> {
                val vh = target as PromoVHData
                val promoVoucher = vh.voucher
                // The voucher code is read but not used any further.
                val code = promoVoucher?.voucherCode
                return
            }
            11 -> {
                val vh = target as PromoType2CardView
                // The button action runs before its tracking is sent.
                vh.handleRightButtonClick()
                UIKitTrackingDispatcher.dispatchAllTrackingData(vh.promoSnippetData?.bottomContainer?.rightButton, "tap",
                    null, null, null)
                return
            }
            12 -> {
                val vh = target as OrderChangedDialogFragment
                // The flag is turned off before the restaurant page opens and this activity
                // finishes below.
                vh.notifyOnDismiss = false
                val bundle = Bundle()
                // The excluded restaurant id, the delivery mode and a fixed flow tag are passed to
                // the restaurant page under these keys.
                bundle.putInt("res_id", vh.excludedResId)
                bundle.putString("preferred_mode", vh.deliveryMode)
                bundle.putString("Flow", "OrderChanged")
                OrderSDK.openRestaurantPage(vh.activity, bundle, "Order_Changed_Dialog")
                // The current activity finishes right after the new page is opened, so it does not
                // stay behind it.
                vh.activity.finish()
                return
            }
            13 -> {
                val vh = target as LocationMapFragment
                // The analytics event is posted only when the host reference still yields a host,
                // but the location button is handled either way.
                vh.hostRef?.get()?.let { host ->
                    host.searchViewModel?.postAnalyticsEvent("LocationMapScreenCurrentLocationTapped")
                }
                vh.handleLocationButtonClick()
                return
            }
            14 -> {
                val vh = target as SaveAddressFragment
                vh.communicator.onDismissRequested()
                return
            }
            15 -> {
                val vh = target as PersonalDetailsFragment
                // The country chooser result comes back to this fragment tagged with request code
                // 1037.
                vh.startActivityForResult(
                    Intent(vh.activity, CountryChooserActivity::class.java),
                    1037
                )
                return
            }
            16 -> {
                val vh = target as ZCheckableStripWithMultipleImages
                // Forwards the tap to the inner strip, so a tap anywhere on the row acts like a
                // tap on the strip.
                vh.checkableStrip?.performClick()
                return
            }
            17 -> {
                val vh = target as ZomatoAwardsActivity
                // The activity is finished only when it resolves as this activity type and is
                // neither finishing nor destroyed.
                val activity = ViewUtils2.getActivity(vh) as? ZomatoAwardsActivity
                if (activity != null) {
                    val isDestroyedOrFinishing = activity.isFinishing || activity.isDestroyed
                    if (isDestroyedOrFinishing.not()) {
                        ViewUtils2.getActivity(activity)?.finish()
                    }
                }
                return
            }
            18 -> {
                val vh = target as GiftCardClaimFragment
                // Both blocks check that the fragment is still added and that its activity is
                // alive; requireActivity would throw on a detached fragment.
                val fragment: Fragment? = if (vh.isAdded) vh else null
                fragment?.activity?.takeIf { (it.isFinishing.not() && it.isDestroyed.not()) }?.let {
                    KeyboardUtils.hideKeyboard(vh.requireActivity())
                }
                val fragment1: Fragment? = if (vh.isAdded) vh else null
                fragment1?.activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let { activity ->
                    val pair = vh.getInputTexts()
                    val clickAction = vh.initModel?.data?.expandedButton?.clickAction
                    UIKitTrackingDispatcher.dispatchAllTrackingData(vh.initModel?.data?.expandedButton, "tap",
                        null, null, null)
                    // The match is exact and case-sensitive, and a null click action compares as
                    // false, so it falls to the generic dispatch.
                    if (clickAction?.actionType.equals("api_call_on_tap", false)) {
                        // When the action data is not ApiCallActionData, the url and postParams
                        // are null and are still passed on.
                        val apiCallActionData = clickAction?.actionData as? ApiCallActionData
                        val url = apiCallActionData?.url
                        val requestParams = hashMapOf(
                            Pair("input_code", pair.first), Pair("input_pin", pair.second)
                        )
                        // The shared communicator has to be initialised before the request is built and sent.
                        if (com.library.zomato.commonskit.communicator == null) {
                            throw UninitializedPropertyAccessException(
                                "lateinit property communicator has not been initialized"
                            )
                        }
                        // The new action keeps the original url and postParams but replaces the
                        // body with these JSON-encoded inputs.
                        val reqBody = BaseGsonParser.toJson(requestParams, "Zomato")
                        val clickActionData = ApiCallActionData(url, apiCallActionData?.postParams, reqBody)
                        if (com.library.zomato.commonskit.communicator == null) {
                            throw UninitializedPropertyAccessException(
                                "lateinit property communicator has not been initialized"
                            )
                        }
                        // The network result is handed back to this fragment through
                        // TriggerApiCallAction.
                        ClickActionApiOnTapExecutionHelper.triggerNetworkCall("Zomato", clickActionData,
                            TriggerApiCallAction(vh), false)
                    } else {
                        // Every other action type goes to the generic click handler with the live
                        // activity.
                        ZomatoClickActionHandler.dispatchClickAction(clickAction, activity)
                    }
                }
                return
            }
            19 -> {
                val vh = target as GiftCardLandingPageFragment
                val fragment: Fragment? = if (vh.isAdded) vh else null
                fragment?.activity?.takeIf { (it.isFinishing.not() && it.isDestroyed.not()) }?.let { activity ->
                    vh.purchaseViewModel?.bottomButtonLD?.value?.clickAction?.let {
                        ZomatoClickActionHandler.dispatchClickAction(
                            data = it,
                            activity = activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                        UIKitTrackingDispatcher.dispatchAllTrackingData(vh.purchaseViewModel?.bottomButtonLD?.value,
                            "tap", null, null, null)
                    }
                }
                return
            }
            20 -> {
                val vh = target as CardWebView
                // Closing the web view is the whole action.
                vh.finish()
                return
            }
            21 -> {
                val vh = target as DateRangePickerFragment
                // The picker dismisses itself without reporting a selection.
                vh.dismiss()
                return
            }
            22 -> {
                val vh = target as ZBlurDialogFragment
                // The dialog is dismissed directly.
                vh.dismiss()
                return
            }
            23 -> {
                val vh = target as HomeListGenericHeaderFragment
                // Back handling is left to the host activity, and nothing happens when the
                // fragment has no activity.
                vh.activity?.onBackPressed()
                return
            }
            24 -> {
                val vh = target as GenericListingFragment
                val activity = vh.activity ?: null
                // Back is pressed only when the host is an AppCompatActivity; any other host
                // ignores the tap.
                if (activity is AppCompatActivity) {
                    activity?.onBackPressed()
                }
                return
            }
            25 -> {
                val vh = target as CartLocationViewHolder
                val bottomCheckboxContainer = vh.cartLocationData?.bottomCheckboxContainer
                // The listener only takes over when the checkbox carries a click action.
                val listener = if (bottomCheckboxContainer?.clickAction != null) vh.actionListener else null
                if (listener != null) {
                    vh.checkbox.isChecked
                    // With a listener, the listener gets the container and decides the outcome;
                    // without one, the bottom checkbox simply flips its own state.
                    listener.onBottomCheckboxToggled(vh.cartLocationData?.bottomCheckboxContainer)
                } else {
                    vh.bottomCheckbox.setChecked(!vh.bottomCheckbox.isChecked)
                }
                return
            }
            26 -> {
                val vh = target as ReferralScratchCardFragment
                // The host activity's back handling closes the scratch card screen.
                vh.activity?.onBackPressed()
                return
            }
            27 -> {
                val vh = target as DetailedScratchCardActivity
                ListUtils2.closeActivity(vh)
                // The fade animations are set right after closing, so they apply to this exit
                // transition.
                vh.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
                return
            }
            28 -> {
                val vh = target as ZStoriesParentFragment
                // Finishes the whole host activity rather than only this fragment.
                vh.activity?.finish()
                return
            }
            else -> {
                // Any index not matched above lands here, so the target must be a story fragment
                // or the cast throws.
                val vh = target as ZStoryFragmentType2
                // While tracking is on, the tap only records a story view. Otherwise playback
                // stops: the story is marked paused, auto play is turned off and the progress
                // animator is cancelled.
                if (vh.isTracking) {
                    vh.storyActions?.trackStoryView(vh.storyData)
                } else {
                    vh.isPaused = true
                    vh.isAutoPlay = false
                    vh.progressAnimator?.cancel()
                }
                return
            }
        }
    }

}
