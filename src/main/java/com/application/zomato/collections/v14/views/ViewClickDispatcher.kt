/*
 * Handles clicks for many unrelated screens through one listener type, where each instance is
 * bound to one target and one actionId. On a click, the branch for that id casts the target, reads
 * state from it such as button data, view models or listeners, and calls that owner's own handler.
 * Nothing is shared between instances, and target is the only state a branch touches. Any id
 * without its own branch falls to the else branch. The fab branch installs listeners from a
 * different dispatcher class, so a later tap on that fab is routed elsewhere.
 */
package com.application.zomato.collections.v14.views

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import com.application.zomato.R
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.language.LanguageItemView
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2View
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.LoginTracker
import com.application.zomato.login.LoginViewHolder
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.user.contactPermissions.view.ContactPermissionsCallback
import com.application.zomato.user.contactPermissions.view.ContactPermissionsTabFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPayV3.ZomatoPayTrackingHelper
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typebuttonandicon.TypeButtonAndIconView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.TypeHeaderHolder
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.ordering.dine.commons.snippets.paymentHeader.PaymentHeaderView
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.TimelineHeaderView
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewActivity
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabV2
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.android.zcommons.utils.ScaleAnimationEndListener
import com.zomato.android.zcommons.utils.ScaleAnimationListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Routes a click to the handler selected by [actionId], with [target] as the owner of that handler.
 */
class ViewClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * view may be null; only the share branch and the else branch use it.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val activity = target as CollectionDetailsActivity
                val collectionTitle = activity.detailsFragment?.collectionDetailsViewModel?.dataProvider?.getCollectionTitle()
                val collectionUrl = activity.detailsFragment?.collectionDetailsViewModel?.dataProvider?.getCollectionUrl()
                // TextUtils.isEmpty is true for null as well, so a missing title or URL skips both
                // the animation and the share.
                if (!TextUtils.isEmpty(collectionTitle) && !TextUtils.isEmpty(collectionUrl)) {
                    val feedback = NitroClickFeedback.getInstance()
                    if (view != null) {
                        // Any exception while building or starting the animation is swallowed, so
                        // the share below still runs.
                        try {
                            // Pivot type 1 with 0.5 on each axis scales about the view's centre;
                            // this step shrinks the view from 100% to 70% over 100 ms.
                            val animation: Animation = ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.5f, 1, 0.5f)
                            animation.duration = 100L
                            // The reverse scale goes from 70% back to 100% with a bounce over 300
                            // ms.
                            val animation1: Animation = ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, 1, 0.5f, 1, 0.5f)
                            animation1.interpolator = BounceInterpolator()
                            animation1.duration = 300L
                            animation1.setAnimationListener(ScaleAnimationEndListener(feedback, view))
                            animation.setAnimationListener(ScaleAnimationListener(feedback, view))
                            view.startAnimation(animation)
                        } catch (e: Exception) {
                        }
                    }
                    // The share string formats the URL first and the title second into the
                    // share_collections resource.
                    ZUtil.shareText(activity, ResourceUtils.getFormattedString(R.string.share_collections, collectionUrl, collectionTitle))
                }
            }
            1 -> {
                val activity = target as GoldHistoryActivity
                val clickAction = activity.toolbarRightButton?.currentData?.clickAction
                // The chat tap is tracked only when the toolbar button carries an action, which is
                // then resolved with the action-item resolver flow type.
                if (clickAction != null) {
                    ZomatoPayTrackingHelper.trackHistoryPageChatTap()
                    ZomatoClickActionHandler.handleClickAction(
                        clickAction,
                        activity = activity,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
            2 -> {
                val itemView = target as LanguageItemView
                itemView.interaction?.onLanguageSelected(itemView.language)
            }
            3 -> {
                (target as GenericFormActivity).submitForm(false)
            }
            4 -> {
                val snippetView = target as LocationSnippetInputType2View
                snippetView.handleClickAction(snippetView.data?.rightButtonData?.clickAction)
            }
            5 -> {
                (target as SaveSharedAddressActivity).viewModel.onSaveAddrButtonClicked()
            }
            6 -> {
                val activity = target as ZomatoActivity
                // Only a non-empty number is logged and cleared; this relies on viewHolder being a
                // LoginViewHolder.
                if (!TextUtils.isEmpty(activity.phoneNumber)) {
                    LoginTracker.trackDetailedEvent("PhoneNoRemovedClick", activity.phoneNumber, "app_login", "")
                    (activity.viewHolder as LoginViewHolder).mobileEditText.setText("")
                }
            }
            7 -> {
                val activity = target as LoginConsentActivity
                // The tap is tracked before the action is handled, and both read button2's current
                // data, whose clickAction may be null.
                activity.tracker.trackButtonTap(activity.button2.currentData)
                activity.handleClickAction(activity.button2.currentData?.clickAction)
            }
            8 -> {
                val activity = target as ResMenuCartActivity
                // Skips the back press while the activity is already finishing.
                if (!activity.isFinishing) {
                    activity.onBackPressed()
                }
            }
            9 -> {
                (target as MediaShowCaseFragment).toggleMute()
            }
            10 -> {
                val fragment = target as ConsumerLocationFragment
                val context = fragment.context
                // Falls back to "delivery" when no last chat type is stored. The fragment context
                // is passed even if it is null.
                val chatType = BasePreferencesManager.getString("last_chat_type", "delivery")
                UnifiedChatHelper.launchChatActivity(context, chatType, "home_appbar", null)
            }
            11 -> {
                val fragment = target as ContactPermissionsTabFragment
                // The callback wraps the fragment so the listener can report the result of the
                // bottom button's action back to it.
                fragment.actionListener.onActionClick(
                    fragment.tabResponse?.bottomButton?.clickAction,
                    ContactPermissionsCallback(fragment)
                )
            }
            12 -> {
                (target as ProfileFragment).shareProfile()
            }
            13 -> {
                UpdateContact2FAFragment.handleActionButtonClick(target as UpdateContact2FAFragment)
            }
            14 -> {
                val fragment = target as ZomatoPayV3CartFragment
                // Starts the retry first and then hides the failure container.
                fragment.viewModel.retryPayment()
                fragment.binding.paymentFailureContainer.visibility = View.GONE
            }
            15 -> {
                (target as InstructionListSnippetView).binding.bottomButton.performClick()
            }
            16 -> {
                val holder = target as CartOrderItemViewHolder
                holder.listener?.onTypeProductImageClicked(holder.cartOrderItemData)
            }
            17 -> {
                (target as PrintSettingsView).interaction?.onCopyIncrementClicked()
            }
            18 -> {
                val buttonAndIconView = target as TypeButtonAndIconView
                // The listener is called only when snippet data is present.
                buttonAndIconView.snippetData?.let { buttonAndIconView.listener?.onTypeIconClicked(it) }
            }
            19 -> {
                val holder = target as TypeHeaderHolder
                // The listener is called only when header data is present.
                holder.headerData?.let { holder.listener?.onHeaderClicked(it) }
            }
            22 -> {
                val fragment = target as OrderCancelBottomSheetFragment
                // The flag is set before anything else, then the progress animation is stopped and
                // reset to 0, the listener is notified, the event is logged and the sheet is
                // dismissed, in that order.
                fragment.isCancelClicked = true
                fragment.binding.dialogProgressView.clearAnimation()
                fragment.binding.dialogProgressView.setProgress(0)
                fragment.cancelListener?.onCancel()
                // The single-entry map serves both as the event name source and as the event's
                // properties.
                val map = hashMapOf("event_name" to "Cancel Before Checkout Clicked")
                try {
                    val eventName = map["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(AnalyticsEvent2(eventName, map))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
                fragment.dismiss()
            }
            23 -> {
                val bottomSheet = target as AgeConsentBottomSheet
                val context = bottomSheet.context
                // A null context, as when the sheet is not attached, means nothing is opened.
                if (context != null) {
                    val actionItemData = ActionItemData(
                        actionData = CalvizoDeeplinkActionData("daldelia://web-browser?url=https%3A%2F%2Fstore.example%2Fterms%3Fmobile%3D1")
                    )
                    // ActionManager resolves the fixed deeplink held in the action data.
                    ActionManager.performAction(context, actionItemData)
                }
            }
            24 -> {
                // The payment header has no click handling of its own
                target as PaymentHeaderView
            }
            25 -> {
                val headerView = target as TimelineHeaderView
                // Forwards only when the header data has a click action.
                headerView.headerData?.clickAction?.let { headerView.interaction?.onActionClick(it) }
            }
            26 -> {
                (target as DineTableReviewActivity).onBackPressed()
            }
            27 -> {
                (target as MenuFab.FabViewHolder).collapse(null)
            }
            28 -> {
                val holder = target as MenuFabV2.MenuFabHolder
                // Haptic feedback is requested only on API 23 and above, with constant 1 and flag
                // 2.
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.fabButton.performHapticFeedback(1, 2)
                }
                holder.root.isClickable = true
                // From now on, taps on the root or the button container go to the other
                // dispatcher's action 2 rather than to this class.
                holder.root.setOnClickListener(ClickDispatcher(holder, 2))
                holder.fabButtonContainer.setOnClickListener(ClickDispatcher(holder, 2))
                val closeText = ResourceUtils.getString(R.string.drawer_close)
                holder.fabButton.text = closeText
                // The menu container takes the anchor view's height; anchorView must be non-null
                // whenever layout params exist.
                val layoutParams = holder.menuContainer.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = holder.anchorView!!.height
                }
                // After switching the label to the close text, the icon is updated and the menu is
                // shown with animation.
                holder.updateFabIcon(false)
                holder.animateVisibility(true, null)
            }
            else -> {
                // Both the item view and the clicked view are handed to the item's static click
                // handler.
                PinnedInnerLocationItemView.handleItemClick(target as PinnedInnerLocationItemView, view)
            }
        }
    }
}
