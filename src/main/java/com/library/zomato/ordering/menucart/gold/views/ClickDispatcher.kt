/*
 * Routes a click from many unrelated views, fragments and activities to the matching response,
 * choosing by the integer clickId fixed at construction. Each branch casts target to one concrete
 * type and then calls that type's listener, tracking, toggling or dismissal members. Ids 0 to 28
 * each have their own branch, and every other id falls through to the final branch. The pairing of
 * clickId with the target's type is a precondition: a mismatched pair throws ClassCastException at
 * the cast on the first click, not when the dispatcher is built. Apart from the two constructor
 * values, the dispatcher keeps no state, so each click is handled on its own.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.location.search.ui.ViewActionRunnable
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationImageV2ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCardType5ViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.EdvTabItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.QuickNavStripViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SavingsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.SuperHitCardView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemBottomSectionView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartInstructionPillView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.RestaurantInstructionView
import com.library.zomato.ordering.offerwall.view.PromoType2CardView
import com.library.zomato.ordering.order.OrderChangedDialogFragment
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.order.ordersummary.OrderSummaryAdapter
import com.library.zomato.ordering.order.referral.ReferralActivity
import com.library.zomato.ordering.order.referral.ReferralShareHandler
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.dateRangePicker.DateRangePickerFragment
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.search.viewholders.AutoSuggestResViewHolder
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.zStories.ZStoriesParentFragment
import com.zomato.appupdate.activities.AppUpdateDialogActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.action.DeeplinkActionData

// Shared click listener; clickId selects which handler runs on the target.
class ClickDispatcher(val target: Any, val clickId: Int) : View.OnClickListener {

    /**
     * The clicked view is used only by id 0, where it schedules a delayed runnable; a null view
     * there means nothing is posted, since postDelayed is reached through a safe call.
     */
    override fun onClick(view: View?) {
        when (clickId) {
            0 -> {
                val target = this.target as GoldFabController
                // Posts ViewActionRunnable with action 2 to run after target.shortDuration
                // milliseconds instead of acting at once, so the work happens later on the view's
                // message queue.
                view?.postDelayed(ViewActionRunnable(target, 2), target.shortDuration)
            }
            1 -> {
                val target = this.target as GoldUnlockPopupViewHolder
                // The dismiss callback fires only if the animation has not finished, while the
                // progress bar's animation is cleared in both cases.
                if (!target.animationCompleted) {
                    target.listener?.onDismiss()
                }
                target.progressBar.clearAnimation()
            }
            2 -> {
                val target = this.target as EdvTabItemViewHolder
                target.listener?.onSelectionChanged(target.adapterPosition, true)
            }
            3 -> {
                val target = this.target as MenuCustomizationImageV2ViewHolder
                // The group click is forwarded only when the menu item exists and isVisible is
                // true; the !! on the next line relies on this check having just read a non-null
                // customizationData.
                if (target.customizationData?.zMenuItem?.isVisible == true) {
                    target.communicator.onGroupClicked(target.customizationData!!)
                }
            }
            4 -> {
                val target = this.target as MenuItemCardType5ViewHolder
                // The menu item is read once into a local, so the null check covers the listener
                // call; the third argument re-reads imageExpanded and falls back to false if the
                // item is null by then.
                val it = target.viewModel.menuItem
                if (it != null) {
                    target.listener3?.onMenuItemImageClicked(
                        it,
                        target.adapterPosition,
                        target.viewModel.menuItem?.imageExpanded ?: false
                    )
                    // The image state is refreshed after the listener call, so it can pick up
                    // anything the listener changed.
                    target.refreshImageState()
                }
            }
            5 -> {
                val target = this.target as MenuPromoViewHolder
                val it = target.promoData
                if (it != null) {
                    target.listener?.onPromoClicked(it)
                }
            }
            6 -> {
                val target = this.target as PromoHeaderViewHolder
                // The tap is tracked before the voucher action runs, with the three optional
                // tracking arguments left null; a null promo passes a null button to the tracker.
                UIKitTrackingDispatcher.trackButtonEvent(target.promo?.promoActionButton, "tap", null, null, null)
                target.handleVoucherAction()
            }
            7 -> {
                val target = this.target as QuickNavStripViewHolder
                // listener is called without a safe call, which the language only allows on a
                // non-null type, while a null quickNavStripData passes a null action along.
                target.listener.onQuickNavSectionClicked(
                    target.quickNavStripData?.actionData
                )
            }
            8 -> {
                val target = this.target as SavingsViewHolder
                // Tracking and the listener both read bottomButton2Data, so the tracked button and
                // the acted-on button are the same one.
                UIKitTrackingDispatcher.trackButtonEvent(target.savingsData?.bottomButton2Data, "tap", null, null, null)
                target.listener?.onButtonClick(
                    target.savingsData?.bottomButton2Data
                )
            }
            9 -> {
                val target = this.target as SuperHitCardView
                target.currentData?.let{
                    // Runs only when currentData is set, and 0 is passed as the second argument
                    // every time.
                    target.interaction.onMenuItemClicked(it, 0)
                }
            }
            10 -> {
                val target = this.target as CartGoldItemView
                UIKitTrackingDispatcher.trackButtonEvent(target.itemData?.rightButtonData, "tap", null, null, null)
                target.interaction?.onActionClicked(
                    target.itemData,
                    target.itemData?.loaderSourceId
                )
            }
            11 -> {
                val target = this.target as CartItemBottomSectionView
                target.interaction?.onRightButtonClick(target.sectionData)
            }
            12 -> {
                // When the item is customized, shows an image and does not use the expanded image,
                // the tap opens customization editing with itemPosition and false; every other
                // non-null item reports an image click with adapterPosition instead. Example:
                // shouldShowCustomized true, showImage true, useExpandedImage true takes the
                // image-click path.
                val target = this.target as CartOrderItemViewHolder
                if (target.currentItemData != null) {
                    if (target.currentItemData!!.shouldShowCustomized && target.currentItemData!!.showImage && !target.currentItemData!!.useExpandedImage
                    ) {
                        target.listener?.onClickEditCustomizations(
                            target.currentItemData!!.orderItem,
                            target.itemPosition,
                            false
                        )
                    } else {
                        target.listener?.onImageClick(target.currentItemData!!.orderItem, target.adapterPosition)
                    }
                }
            }
            13 -> {
                val target = this.target as CartInstructionPillView
                // The selection is flipped first, so refreshSelection and the listener both see
                // the new state.
                target.selectedStatus = !target.selectedStatus
                // Pills whose type equals the cooking instruction type, ignoring case, skip the
                // local refresh, but the listener is told about every pill type.
                if (!target.instructionType.equals(RestaurantInstructionView.cookingInstructionType, ignoreCase = true)) {
                    target.refreshSelection()
                }
                target.listener?.onInstructionClick(target.instructionType)
            }
            14 -> {
                val target = this.target as CartTipViewHolder
                target.listener?.onResetClicked()
            }
            15 -> {
                val target = this.target as PromoType2CardView
                // Unlike the other tracked branches, here the listener is called before the tap is
                // tracked.
                target.interaction?.onKnowMoreClicked(target.promoSnippetData, null)
                UIKitTrackingDispatcher.trackButtonEvent(
                    target.promoSnippetData?.topContainer?.knowMoreButton,
                    "tap",
                    null,
                    null,
                    null
                )
            }
            16 -> {
                val target = this.target as OrderChangedDialogFragment
                val fm = target.activity
                // The bundle sets searchRestaurants to true and carries the excluded restaurant
                // id, then goes with the host activity, which may be null, to the SDK listener's
                // openSearch.
                val textFragment = "searchRestaurants"
                val textBundle = Bundle()
                textBundle.putBoolean(textFragment, true)
                textBundle.putInt("BUNDLE_KEY_EXCLUDED_RESID", target.excludedResId)

                OrderSDK.getInstance().orderSdkListener?.openSearch(fm, textBundle)
                // notifyOnDismiss is cleared before dismiss, so it already reads false while the
                // dialog is being dismissed.
                target.notifyOnDismiss = false
                target.dialog?.dismiss()
            }
            17 -> {
                val target = this.target as LocationMapFragment
                // The activity is captured up front and back is pressed on it whether or not a
                // host is found; a null from get() just skips the analytics event.
                val activity = target.activity
                target.hostRef?.let {
                    val listener = it.get() as LocationMapFragment.LocationMapHost?
                    listener?.searchViewModel?.postAnalyticsEvent(target.BACK_EVENT)
                }
                activity?.onBackPressed()
            }
            18 -> {
                val target = this.target as OrderSummaryAdapter
                val listener = (target.listener as OrderSummaryActivity.AdapterListener)

                // The restaurant opens only when the presenter's view reference still holds an
                // activity and the current tab has a restaurant with a positive id; the summary
                // action at the end is sent in every case, including when nothing opens.
                val loadedActivity = listener.activity.presenter.viewRef.get()
                if (loadedActivity != null) {
                    val zTab = listener.activity.presenter.currentTab
                    if (zTab?.restaurant != null) {
                        if(zTab.restaurant.id > 0) {
                            val arg = Bundle()
                            arg.putInt("res_id", zTab.restaurant.id)
                            // Every opened restaurant gets res_id, preferred_mode delivery and a
                            // request code; is_pickup is added only when deliveryMode equals
                            // takeaway, ignoring case, so TAKEAWAY also sets it.
                            arg.putString("preferred_mode", "delivery")
                            arg.putInt("REQUEST_CODE", 1901)
                            if("takeaway".equals(zTab.deliveryMode, ignoreCase = true)) {
                                arg.putBoolean("is_pickup", true)
                            }
                            loadedActivity.openRestaurant(zTab.queryParams, zTab.restaurant.id, arg)
                        }
                    }
                }
                val outerActivity = listener.activity

                OrderSummaryActivity.sendOrderSummaryAction("restaurant_name", outerActivity.tabId, outerActivity.trackingSource)
            }
            19 -> {
                val target = this.target as ReferralActivity
                val viewModel = target.referralViewModel
                // Sharing needs both canShare and a referral view; the already-clicked preference
                // is written before the share, and the two events follow it.
                if (viewModel.canShare) {
                    val referralView = viewModel.referralView
                    if (referralView != null) {
                        BasePreferencesManager.putBoolean("share_promo_button_already_clicked", true)
                        // The referral view must also be a ReferralShareHandler, whose context is
                        // used for sharing; any other type throws at this cast.
                        val shareHandler = referralView as ReferralShareHandler
                        val promoCode = viewModel.promoCode
                        ZUtil.shareText(shareHandler.context, promoCode)
                        Jumbo.sendEvent("share_promo_code_tapped","referral_page","","","button_tap")

                        CleverTapHelper.sendEvent(TrackerHelper.buildBaseEvent("Get_Free_Meals_Promo_Code_Shared"))
                    }
                }
            }
            20 -> {
                val target = this.target as ClearCartBottomSheet
                // The abandon tap is tracked with "0", then the listener receives the bottom
                // button's click action, which may be null.
                target.trackCartAbandonTap("0")
                target.listener?.onButtonClicked(
                    target.model?.bottomButton?.clickAction
                )
                // callbackEnabled is set to false before dismiss(), so it already reads false
                // during the dismissal.
                target.callbackEnabled = false
                target.dismiss()
            }
            21 -> {
                val activity = this.target as FullScreenVideoPlayer1Activity
                activity.showBottomSheet()
            }
            22 -> {
                val fragment = this.target as GiftCardClaimFragment
                // isUpdatingVisibility brackets the whole swap: it is true while the fields and
                // icon change and set back to false once both are done.
                fragment.isUpdatingVisibility = true
                // Toggles both field groups together: hidden fields get
                // HideReturnsTransformationMethod, which shows the text, and shown fields get
                // PasswordTransformationMethod, which masks it; the flag and mask icon flip to
                // match, with the same color data in both states.
                if (fragment.isPasswordHidden) {
                    // Concatenating firstInputFields and secondInputFields updates every field of
                    // both groups in one pass.
                    for (field in fragment.firstInputFields + fragment.secondInputFields) {
                        field.inputEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    }
                    fragment.isPasswordHidden = false
                    ViewUtils.setIconData(fragment.maskIcon,
                        ZIconData.fromIconData(
                            IconData(
                            "e844",
                            color = ColorData("red", "500")
                        )
                        )
                    )

                } else {
                    for (field in fragment.firstInputFields + fragment.secondInputFields) {
                        field.inputEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    fragment.isPasswordHidden = true
                    ViewUtils.setIconData(fragment.maskIcon, ZIconData.fromIconData(
                        IconData(
                        "e843",
                        color = ColorData("red", "500")
                    )))
                }
                fragment.isUpdatingVisibility = false
            }
            23 -> {
                val target = this.target as MultiCardAeroBarView
                target.getFirstItemResId()
                // All clear-all work is skipped while the bar is animating, so taps during an
                // animation send no actions or callbacks.
                if (!target.isAnimating) {
                    target.updateImpressionTracking(true)

                    if (target.cardData?.items != null) {
                        // Each item gets its own clear_all action before the combined callback,
                        // which receives the ids, the item count and an AnimationCallback bound to
                        // this view.
                        target.cardData?.items!!.forEach {
                            target.tapAreaListener.onAeroBarAction(it, "clear_all")
                        }
                    }

                    // A missing resID is replaced by an empty string, so resList keeps one entry
                    // per item in item order; with no items list the ids are null and the count
                    // passed is 0.
                    val resList = target.cardData?.items?.map { it.resID ?: "" }

                    target.cardData?.aeroBarClickListener?.onClearAllClicked(resList, target.cardData?.items?.size ?: 0, MultiCardAeroBarView.AnimationCallback(target))
                }
            }
            24 -> {
                val target = this.target as DateRangePickerFragment
                target.dismiss()
            }
            25 -> {
                val target = this.target as CartLocationViewHolder
                // Each tap inverts the checkbox's current checked state.
                target.checkbox.isChecked = !target.checkbox.isChecked()
            }
            26 -> {
                val target = this.target as AutoSuggestResViewHolder
                // The deeplink url goes through StringHelper.normalize, and the callback runs only
                // when the result is non-empty; click data that is not DeeplinkActionData gives
                // normalize a null url.
                val urlAction = StringHelper.normalize((target.suggestionData?.clickAction?.actionData as? DeeplinkActionData)?.url)
                if (!TextUtils.isEmpty(urlAction)) {
                    val listener = target.interaction
                    // The secondary actions and postback params are read from the same suggestion
                    // data at click time.
                    listener?.onDeeplinkBtnClicked(
                        urlAction,
                        target.suggestionData?.secondaryClickActions,
                        ((target.suggestionData?.clickAction?.actionData) as? DeeplinkActionData)?.postbackParams
                    )
                }
            }
            27 -> {
                val activity = this.target as WebViewActivity
                activity.onBackPressed()
            }
            28 -> {
                val target = this.target as ZStoriesParentFragment
                // The safe call means a fragment with no activity does nothing; otherwise the
                // whole host activity is finished.
                target.activity?.finish()
            }
            else -> {
                // Every clickId outside 0 to 28 lands here, so the target must then be an
                // AppUpdateDialogActivity or the cast throws.
                val activity = this.target as AppUpdateDialogActivity
                activity.onBackPressed()
            }
        }
    }
}
