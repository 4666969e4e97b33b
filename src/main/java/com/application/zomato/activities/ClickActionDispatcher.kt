/*
 * Routes one shared click listener to many screens and views: each instance pairs a target object
 * with an integer clickId, and onClick picks a branch by that id, casts target to the type that
 * branch expects and calls into it. Branches forward to the target's own interaction, listener or
 * view model, dismiss or finish it, or send tracking before resolving a click action. No state is
 * kept between clicks beyond the two constructor values, so the same target can be wired with
 * several ids.
 */
package com.application.zomato.activities

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.bookmarks.BookmarkTrackingHelper
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.NavigationActionSheet
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.otpBottomSheet.ConfirmOtpCallback
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.DeleteMenuClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGridView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.TypeProductCardView
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.PageLevelActionListener
import com.facebook.internal.WebDialog
import com.daldelia.quickdelivery.ui.screens.print.views.uploadfilebottomsheet.UploadFileBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.DineBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.popup.ZDinePopupView
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.init.providers.UiLibTrackingHelper
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import org.json.JSONObject

/**
 * Shared click listener that dispatches on [clickId] to the handler of the screen or view held in [target].
 */
class ClickActionDispatcher(val target: Any, val clickId: Int) : View.OnClickListener {

    /**
     * The target must be of the type that the clickId's branch casts to; a mismatch throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    override fun onClick(view: View) {
        // Ids 0 to 22 and 25 to 28 have their own branches; any other value, including 23, 24 and
        // negatives, falls to the else branch and is treated as a ZDinePopupView.
        when (clickId) {
            0 -> (target as AboutUsActivity).onViewClicked()
            1 -> {
                val actionSheet = target as BottomSheetBookmarkCollectionAction
                val bottomSheetResultsModal = actionSheet.initModel
                // Tracking is sent before dismiss(); a null initModel passes null modal data
                // rather than skipping the tracking call.
                BookmarkTrackingHelper.trackDismissClicked(bottomSheetResultsModal?.modalData)
                actionSheet.dismiss()
            }
            2 -> {
                // The local target shadows the property with its cast type, so the lines below use
                // it without casting again; the other branches follow the same pattern.
                val target = target as FeedingIndiaCartFragment
                // The payment-failure banner is hidden once the user moves on to
                // change payment.
                target.viewModel?.onChangePaymentClicked()
                target.pgFailure.visibility = View.GONE
            }
            3 -> {
                val target = target as LocationSnippetType1View
                target.interaction?.onLocationSnippetType1ContainerClicked(target.data)
            }
            4 -> {
                val target = target as NavigationActionSheet
                target.dismiss()
            }
            5 -> {
                val target = target as ResMenuCartActivity
                // A missing initModel or resId falls back to 0, so the event is still sent, with
                // "0" as its first value.
                val resId = target.initModel?.resId ?: 0
                val eventRecordBuilder = EventRecord.EventRecordBuilder()
                eventRecordBuilder.eventName = "O2MenuHeaderTapped"
                eventRecordBuilder.firstValue = resId.toString()
                eventRecordBuilder.send()
            }
            6 -> {
                val target = target as OTPBottomSheet
                // Click tracking is sent for the bottom button even when that button has no click
                // action or the sheet has no context.
                AtomicLibGlobals.provider?.trackingProvider?.trackClick(target.sheetData?.bottomButton?.buttonData)
                target.sheetData?.bottomButton?.buttonData?.clickAction?.let { clickAction ->
                    (clickAction.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                        val otp = target.otpEditText.text.toString()
                        val postParams = target.sheetData?.postParams
                        // The body pairs the typed OTP with the sheet's postParams under "hash";
                        // for example, typing 1234 gives a body with otp "1234" and hash set to
                        // postParams, which may be null.
                        val postBodyMap = LinkedHashMap<String, Any?>()
                        postBodyMap["otp"] = otp
                        postBodyMap["hash"] = postParams
                        // postBody is written onto the click action's own ApiCallActionData, so
                        // the resolveAction call below carries it; an action whose data is not
                        // ApiCallActionData is resolved without a body.
                        apiCallActionData.postBody = JSONObject(postBodyMap).toString()
                    }
                    // Resolution needs a context, so a sheet without one stops after tracking;
                    // ConfirmOtpCallback is built around this sheet to receive the action's
                    // outcome.
                    target.context?.let { context ->
                        ZomatoClickActionHandler.resolveAction(
                            clickAction,
                            actionCallback = ConfirmOtpCallback(target),
                            context = context,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
            7 -> {
                (target as QrCaptureActivity).finish()
            }
            8 -> {
                val target = target as SubscriptionFragment
                // Tracking and resolution both read the footer's button data from its current
                // value at click time; if that value is null, null is passed on rather than
                // skipping.
                UIKitTrackingDispatcher.dispatchAllTrackingData(target.viewModel?.footerContentLD?.value?.buttonData, "tap", null, null, null)
                target.viewModel?.let { viewModel ->
                    viewModel.resolveAction(viewModel.footerContentLD?.value?.buttonData?.clickAction)
                }
            }
            9 -> {
                val target = target as TabsFragment
                // handleClick receives null rather than the clicked view.
                target.handleClick(null)
            }
            10 -> {
                val target = target as ConsumerLocationFragment
                target.context?.let { context ->
                    if (CommonLib.isLoggedIn()) {
                        target.startActivity(Intent(context, NitroBookmarksActivity::class.java))
                    } else {
                        target.startActivity(ZomatoActivity.getLoginIntent(context, "ConsumerLocationBookmark"))
                    }
                }
                // Runs whether or not a context was available, so the prompt is hidden even when
                // no screen was started.
                target.onLocationPromptHidden()
            }
            11 -> {
                val target = target as Otp2FAFragment
                // Back is delegated to the host activity, so the fragment is popped by whatever
                // that activity's back handling does; nothing happens if it is detached.
                target.activity?.onBackPressed()
            }
            12 -> UpdateContact2FAFragment.handleClick(target as UpdateContact2FAFragment)
            13 -> {
                val target = target as CartDeliveryInstructionView
                // Forwarding to the action button (the top-right button, bound to removeButton)
                // reuses its listener, so the container and the button behave the same.
                target.binding.removeButton.performClick()
            }
            14 -> {
                val target = target as TimelineType2VH
                if (target.data?.isCollapsible == true) {
                    target.data?.let { data ->
                        data.isExpanded = data.isExpanded?.not() ?: false
                    }
                    val iconView = target.binding.rightIconTimelineType2
                    // The toggle must come first because the icon rotation and the three update
                    // calls read the new isExpanded value.
                    TimelineViewHelper.rotateIcon(iconView, target.data?.isExpanded ?: false)
                    target.updateExpansionState()
                    target.updateContainerPadding()
                    target.updateExpandedVisibility()
                    target.data?.header?.rightIcon?.let {
                        if (!it.disableClickTracking()) {
                            // Only the first tracking entry's common payload and tap event name
                            // are used; if there is no entry or parsing yields null, nothing is
                            // tracked.
                            val commonPayload = it.trackingDataList?.firstOrNull()?.commonPayload
                            BaseGsonParser.fromJson(commonPayload, HashMap<String, Any?>().javaClass, "QuickDelivery")?.let { map ->
                                val tapPayload = it.trackingDataList?.firstOrNull()?.eventNames?.tapPayload
                                UiLibTrackingHelper.trackEvent(tapPayload, map)
                                map["var6"] = if (target.data?.isExpanded == true) "expand" else "collapse"
                            }
                        }
                    }
                }
            }
            15 -> {
                val target = target as ButtonData
                // The button is tracked unless it opts out of click tracking; no click action is
                // resolved here.
                if (!target.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(target)
                }
            }
            16 -> {
                val target = target as CrystalSnippetType2View
                // Nothing is forwarded when the snippet has no click action.
                target.data?.clickAction?.let { actionItemData ->
                    target.interaction?.onCrystalSnippetV2Type2Clicked(actionItemData)
                }
            }
            17 -> {
                val target = target as CartOrderItemViewHolder
                // The popup is themed through a wrapper around the row container's context and
                // anchored to the clicked view.
                val popupMenu = PopupMenu(ContextThemeWrapper(target.rootContainer?.context, R.style.CustomPopupMenuBackground), view, 8388613)
                popupMenu.inflate(R.menu.edit_delete_options)
                popupMenu.show()
                // DeleteMenuClickListener gets both the clicked view and the holder, so it can act
                // on the menu item chosen for this row.
                popupMenu.setOnMenuItemClickListener(DeleteMenuClickListener(view, target))
            }
            18 -> {
                val target = target as CartTipViewHolder
                // callOnClick runs the reset button's own listener directly, so the container and
                // the reset button share one behaviour.
                target.resetButton.callOnClick()
            }
            19 -> {
                val target = target as ImageTextSnippetDataTypeCategoryGridView
                // No callback fires while currentData is null.
                target.currentData?.let { target.clickListener?.onTypeCategoryGridClicked(it) }
            }
            20 -> {
                val target = target as TypeProductCardView
                // The card's data is passed as is, even when null, so the interaction must handle
                // a missing value.
                target.interaction?.onTypeBaseProductCardItemClicked(target.data)
            }
            // Treats the target only as the listener and triggers its second action.
            21 -> (target as PageLevelActionListener).onSecondAction()
            22 -> (target as WebDialog).cancel()
            25 -> {
                (target as UploadFileBottomSheetFragment).dismiss()
            }
            26 -> {
                (target as ProductBuyMoreBottomSheet).dismiss()
            }
            27 -> {
                val target = target as TipsCartBottomSheet
                // Mirrors the cart fragment branch: the view model handles the payment change,
                // then the failure container is hidden.
                target.viewModel?.onChangePaymentClicked()
                target.paymentFailureContainer.visibility = View.GONE
            }
            28 -> {
                val target = target as DineBottomSheet
                // The listener gets the sheet's data before dismiss() is called, so it is notified
                // even though the sheet then closes.
                target.listener?.onDataDismissed(target.data)
                target.dismiss()
            }
            else -> {
                // Every id without its own branch ends here, so such listeners must be built with
                // a ZDinePopupView target.
                val target = target as ZDinePopupView
                target.clickCallback.invoke()
            }
        }
    }
}
