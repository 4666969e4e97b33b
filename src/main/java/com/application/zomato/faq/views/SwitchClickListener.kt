/*
 * Routes many different click behaviours through one View.OnClickListener type: the branch fixed
 * at construction picks a case in onClick, which casts target and argument to the types that case
 * expects and forwards the click. Most cases read a click action from button, icon or item data
 * and hand it to an interaction, listener, view model or the shared action handler; some also
 * report the click through the tracking provider held in AtomicLibGlobals. The three constructor
 * values are the only state. A listener built with a branch whose expected types do not match its
 * target and argument throws ClassCastException on the first click, and any branch outside 0 to 28
 * falls to the last case.
 */
package com.application.zomato.faq.views

import android.text.TextUtils
import android.view.View
import androidx.camera.camera2.internal.compat.p
import com.application.zomato.red.screens.cancelmembership.RefundGoldFeedbackActivity
import com.application.zomato.zfe.MealPlanInfoCenterViewData
import com.application.zomato.zfe.ZFEOnboardingFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.TimelineType2VH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1.ZDineCheckoutBillItemType1View
import com.library.zomato.ordering.dine.history.orderDetails.view.DineHistoryOrderActivity
import com.library.zomato.ordering.dine.welcome.data.DineTableStateButton
import com.library.zomato.ordering.dine.welcome.view.DineTableSanitizationBottomSheet
import com.library.zomato.ordering.dine.welcome.view.DineTableStateActionHandler
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.ToolTipConfigData
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoErrorData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartActionButtonViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCreditsVH
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartMessageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderViewHolder
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneFragment
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionItemView
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.FilterContainerViewHolder
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoriesTopContainer
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.crystal.view.snippets.viewholder.FeedbackRateView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterContainer
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackRateItem
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.utils.ClickAnimationHelper

// Shared click listener: branch selects which captured target/argument pair handles the click.
class SwitchClickListener(@JvmField val branch: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Each case casts with a plain as, so only the casts written with a nullable type accept a
    // null target or argument; the others fail on null.
    when (branch) {
    0 -> {
      val toolbar = target as GenericFaqToolbar
      val buttonData = argument as ButtonData
      toolbar.interaction?.onIconClicked()
    }
    1 -> {
      val clickAction = target as ActionItemData
      val context = argument as RefundGoldFeedbackActivity
      // The activity passed in argument is the context for the dispatch; the three nulls leave the
      // handler's optional parameters unset.
      ZomatoClickActionHandler.dispatchClickAction(clickAction, context, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
    }
    2 -> {
      val info = target as MealPlanInfoCenterViewData
      val fragment = argument as ZFEOnboardingFragment
      val provider = AtomicLibGlobals.provider
      // Tracking runs before the click action is checked, so the click is recorded even when the
      // button has no action or the fragment has no view model.
      val helper = provider?.trackingProvider; if (helper != null) UiTrackingProvider.TrackingProviderHelper.trackClick(helper, info.buttonData, null)
      val actionData = info.buttonData?.getClickAction()
      if (actionData != null) {
        fragment.viewModel?.handleClickAction(actionData)
      }
    }
    3 -> {
      val timelineVH = target as TimelineType2VH
      val footerContainer = argument as FooterContainer
      // A footer without a right icon still notifies the interaction, passing a null click action.
      timelineVH.interaction?.onTimelineFooterRightIconClicked(footerContainer.rightIcon?.clickAction)
    }
    4 -> {
      val printSettingsView = target as PrintSettingsView
      // The argument may be null, in which case a null choice type reaches onColorSettingClicked.
      val itemData = argument as PrintSettingData.SettingData.RightSectionData.ChoiceData?
      printSettingsView.interaction?.onColorSettingClicked(itemData?.choiceType)
    }
    5 -> {
      val billItemView = target as ZDineCheckoutBillItemType1View
      val data = argument as ZDineCheckoutBillItemType1Data
      // The interaction receives both the first button's click action and the whole bill item
      // data.
      billItemView.interaction?.onPrimaryAction(data.buttonOneData?.clickAction, data)
    }
    6 -> {
      val activity = target as DineHistoryOrderActivity
      val buttonData = argument as ButtonData
      // A finishing or destroyed activity turns the click into a no-op, so nothing is dispatched
      // against a dying context.
      val dineHistoryOrderActivity = activity.takeUnless { it.isFinishing || it.isDestroyed }
      if (dineHistoryOrderActivity != null) {
        // A button without a click action does nothing.
        buttonData.getClickAction()?.let { it1 ->
          ZomatoClickActionHandler.dispatchClickAction(it1, dineHistoryOrderActivity, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
        }
      }
    }
    7 -> {
      val sheet = target as DineTableSanitizationBottomSheet
      val buttonNew = argument as DineTableStateButton
      // The click action comes from the state the sheet's button currently shows, not from
      // buttonNew; buttonNew only supplies the per-state buttons.
      val button = sheet.button
      val clickAction = button.currentData?.clickAction
      if (clickAction != null) {
        val actionData = clickAction.actionData
        if (actionData != null) {
          // Stateful API actions take the first path and every other action type is dispatched
          // unchanged; a clickAction with null actionData does nothing at all.
          if (actionData is ApiActionDataWithState) {
            // When buttonNew has no states map, the stateful path ends here and no API call is
            // made.
            if (buttonNew.states != null) {
              // The button stored under the action's successState is applied to the sheet before
              // the API call is dispatched; if no button is stored for that key, the sheet keeps
              // its current button.
              val data = buttonNew.states?.get(actionData.successState)
              if (data != null) {
                sheet.applyButton(data.buttonData)
              }
              val apiActionData = actionData.apiData
              if (apiActionData != null) {
                // The completion listener is attached before dispatch, so it is already in place
                // when the call finishes, and it holds the button, the action and the sheet.
                apiActionData.completionListener = DineTableStateActionHandler(buttonNew, actionData, sheet)
              }
              // The API data is wrapped in an ActionItemData of type "api" and dispatched only
              // while the sheet is added and its activity is neither finishing nor destroyed.
              sheet.takeIf { it.isAdded }?.let { it1 ->
                it1.activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let { it2 ->
                  ZomatoClickActionHandler.dispatchClickAction(ActionItemData("api", actionData.apiData), it2, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                }
              }
            }
          } else {
            // The same attached and live-activity checks guard the non-stateful dispatch.
            sheet.takeIf { it.isAdded }?.let { it1 ->
              it1.activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
                ZomatoClickActionHandler.dispatchClickAction(clickAction,
                        it,
                        null,
                        null,
                        null,
                        FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
              }
            }
          }
        }
      }
    }
    8 -> {
      val fabViewHolder = target as MenuFab.FabViewHolder
      // A null tooltip config is passed through to showToolTip as is.
      val configData = argument as ToolTipConfigData?
      fabViewHolder.showToolTip(configData)
    }
    9 -> {
      val listener = target as View.OnClickListener?
      val dialog = argument as androidx.appcompat.app.AppCompatDialog
      // When view is null nothing is posted; otherwise the runnable built by p from the listener,
      // view and dialog runs on the view's handler after 200 ms.
      view?.postDelayed(p(listener, 12, view, dialog), 200L)
    }
    10 -> {
      val headerViewHolder = target as MenuCustomisationHeaderViewHolder
      val headerData = argument as MenuCustomisationHeaderData
      // The subtitle is set before the interaction is told of the click with the header
      // data.
      headerViewHolder.firstSubtitle.setText(headerData.subtitle1)
      headerViewHolder.interaction.onHeaderClicked(headerData)
    }
    11 -> {
      val creditsViewHolder = target as CartCreditsVH
      val cartCreditsData = argument as CartCreditsData
      // Without a popup object in the credits data the click is ignored.
      cartCreditsData.popupObject?.let { creditsViewHolder.listener.onPopupRequested(it) }
    }
    12 -> {
      val headerViewHolder = target as CartHeaderViewHolder
      val data = argument as CartHeaderData
      headerViewHolder.listener?.onActionClicked(data.clickAction)
    }
    13 -> {
      val onTimeOrFreeData = target as CartOnTimeOrFreeData
      val viewHolder = argument as CartOnTimeOrFreeViewHolder2
      // TextUtils.isEmpty is true for both null and "", so the check change is applied only to
      // items that have a non-empty name.
      if (!TextUtils.isEmpty(onTimeOrFreeData.itemName)) {
        viewHolder.handleCheckedChange(onTimeOrFreeData)
      }
    }
    14 -> {
      val orderItemViewHolder = target as CartOrderItemViewHolder
      val button = argument as ButtonData
      orderItemViewHolder.listener?.onClickChangeFreeDishButton(button.getClickAction())
    }
    15 -> {
      val actionButtonViewHolder = target as CartActionButtonViewHolder
      val data = argument as CartPromoErrorData
      actionButtonViewHolder.listener?.onClick(data.state)
    }
    16 -> {
      val messageViewHolder = target as CartMessageViewHolder
      val button = argument as ButtonData
      messageViewHolder.listener?.onBottomRightButtonClicked(button.getClickAction())
    }
    17 -> {
      val fragment = target as LocationCorrectionPromptFragment
      // A null init model yields a null primary button, which handleButtonClick still receives.
      val init = argument as LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel?
      val data = init?.primaryButton
      fragment.handleButtonClick(data)
    }
    18 -> {
      // The player is reset on every click, while the recording is deleted only when a callback
      // was supplied, always with the "delete" argument.
      val audioPlayerViewModel = target as AudioPlayerViewModel2
      val interactionActions = argument as AudioInteractionCallback?
      audioPlayerViewModel.reset()
      interactionActions?.deleteRecording("delete")
    }
    19 -> {
      val fragment = target as OrderForSomeOneFragment
      val button = argument as ButtonData
      // The as? cast yields null when the button has no click action or its action data is not an
      // ApiCallActionData, and that null is passed to handleApiAction.
      fragment.viewModel?.handleApiAction(button.getClickAction()?.actionData as? ApiCallActionData)
    }
    20 -> {
      val contactItemView = target as ContactSectionItemView
      val contactSectionItem = argument as ContactSectionItem?
      contactItemView.interaction?.onContactSelected(contactSectionItem)
    }
    21 -> {
      val aeroBarData = target as AeroBarData
      // The click is handled only when the whole bar is marked tappable and a listener exists;
      // then the listener is called first and the tap ("Body") and click are tracked afterwards.
      val clickListener = argument as AeroBarClickListener?
      if (aeroBarData.getIsCompleteAeroBarTappable() && clickListener != null) {
        clickListener.onAeroBarClicked(aeroBarData)
        AeroBarTrackingHelper.trackTap(aeroBarData, "Body")
        AeroBarTrackingHelper.trackAeroBarClick(aeroBarData)
      }
    }
    22 -> {
      val data = target as FilterObject.FilterContainer?
      val holder = argument as FilterContainerViewHolder
      data?.takeIf { holder.adapterPosition != -1 }?.let { itemData ->
        holder.listener?.onContainerSelected(itemData)
      }
    }
    23 -> {
      val headerRvData = target as UniversalRvData
      val fragment = argument as HomeListGenericHeaderFragment
      // target must be a HeaderSnippetType1Data; the first right button is taken, and when it is
      // null a null click action is still handed to the dispatcher.
      val data = ListUtils2.safeGet(0, (headerRvData as HeaderSnippetType1Data).rightButtons) as ButtonData?
      fragment.getClickActionDispatcher()?.handleClickActionEvent(data?.getClickAction(), null, null, null, null)
      // Tracking runs after the dispatch and reads the same first right button again, only when a
      // tracking provider is configured.
      com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { it1 ->
        val headerData = headerRvData as HeaderSnippetType1Data
        UiTrackingProvider.TrackingProviderHelper.trackClick(it1, ListUtils2.safeGet(0, headerData.rightButtons) as ClickTrackable?, null)
      }
    }
    24 -> {
      val fragment = target as GenericListingFragment
      val buttonData = argument as ButtonData
      val interactionProvider = fragment.interactionProvider
      interactionProvider?.handleClickAction(buttonData.getClickAction())
    }
    25 -> {
      val locationViewHolder = target as CartLocationViewHolder
      val data = argument as CartLocationData
      locationViewHolder.actionListener?.onPrimaryActionClicked(data.primaryaction?.clickAction)
    }
    26 -> {
      val storyFragment = target as ZStoryFragmentType4
      val data = argument as ZStoriesTopContainer
      // The activity is used only while the fragment is added and the activity is neither
      // finishing nor destroyed; otherwise the click action is skipped.
      val activity = storyFragment.takeIf { it.isAdded }?.activity
      activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let { activity1 ->
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleActionItemData(activity1, data.getClickAction())
      }
      // Both tracking calls run whether or not the action was handled: first a "tap" event built
      // from the story's tracking data list, then a click on the top container itself.
      val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
      if (trackingProvider != null) {
        trackingProvider.trackEvent(BaseTrackingData.Companion.fromTrackingDataList(storyFragment.storyData?.trackingDataList), "tap", null)
      }
      val trackingProvider2 = AtomicLibGlobals.provider?.trackingProvider
      if (trackingProvider2 != null) {
        UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider2, data, null)
      }
    }
    27 -> {
      val fragment = target as MessageFeedbackFragment
      val iconData = argument as IconData
      // The icon's click action goes straight to the fragment, which decides how to handle it.
      fragment.handleActionItem(iconData.clickAction)
    }
    28 -> {
      val button = target as RiderRatingBottomSheet
      val item = argument as ButtonData
      // The sheet and the chosen rating button are passed to the static handler on
      // RiderRatingBottomSheet.
      RiderRatingBottomSheet.onRatingButtonClicked(button, item)
    }
    else -> {
      val feedbackRateView = target as FeedbackRateView
      val feedbackRateItem = argument as FeedbackRateItem
      // The press animation plays on the clicked view before the item is selected; a null view is
      // passed to animateClick as well.
      ClickAnimationHelper(null).animateClick(view, 0.85f, 0.1f, 0.05f)
      feedbackRateView.selectItem(feedbackRateItem)
    }
    }
  }
}
