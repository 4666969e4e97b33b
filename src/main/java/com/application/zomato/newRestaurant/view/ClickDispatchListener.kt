/*
 * Routes every click from many screens through one View.OnClickListener, picking a handler by the
 * integer kind given at construction. Each creator packs the two objects its handler needs into
 * first and second, and onClick casts them back to fixed types for that kind before acting.
 * Handlers mostly forward an action to a fragment, activity, view model or listener, often logging
 * a tracking event first, and some flip local expanded flags and re-render. The listener keeps no
 * state of its own beyond the three constructor values.
 */
package com.application.zomato.newRestaurant.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker
import com.library.zomato.ordering.data.OffersBottomSheetData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRemovableBillItemWithPopupData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovableBillItemPopupViewHolder
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.pelnenix.pineperks.screens.activities.SelfieValidationHolder
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.ShareData
import com.zomato.zdatakit.utils.Utils

import java.io.File
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Shared click listener; [kind] selects the handler and [first]/[second] carry its captured values.
 */
class ClickDispatchListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {

  /**
   * Builds a kind 24 listener and stores clickAction in first and the activity in second, which is
   * the order the kind 24 branch casts them back in; swapping the two would throw a
   * ClassCastException on click.
   */
  constructor(orderSummaryActivity: OrderSummaryActivity, clickAction: ActionItemData?) : this(24, clickAction, orderSummaryActivity)

  /**
   * Each branch casts first and second with "as", so a kind paired with objects of other types
   * fails only at click time with a ClassCastException. Casts to a nullable type ("as X?") accept
   * null, while the others throw on null. Any kind not in 0 through 28 falls into the else branch.
   */
  override fun onClick(v: View) {
    when (kind) {
      // Kind 0 logs an offers-button tap for the menu, then hands the same action item to the menu
      // fragment.
      0 -> { val _input_actionItemData = first as com.zomato.ui.atomiclib.data.action.ActionItemData
                                         
                              val _input_activity = second as ResMenuCartActivity
                                         
                              val actionItemData = _input_actionItemData
                              val activity = _input_activity
                              // The id list is read only when actionData is an
                              // OffersBottomSheetData, so any other action type counts as zero
                              // offers.
                              val offerIdList = (actionItemData.actionData as? OffersBottomSheetData)?.offerIdList
                              val totalOffersCount = offerIdList?.size ?: 0
                              // Kotlin's toString on a null receiver yields the text "null", so a
                              // missing init model or id is logged as that string rather than
                              // failing.
                              val resId = activity.resMenuInitModel?.resId.toString()
                              val offersCount = totalOffersCount.toString()
                              // extraInfo is "true" only when no offer ids were found; for
                              // example, three ids log itemCount "3" and extraInfo "false".
                              val isOfferSelected = (totalOffersCount == 0).toString()
                              Jumbo.logEvent(
                                  EventRecord.EventRecordBuilder().apply {
                                      eventName = "O2MenuOfferButtonTapped"
                                      entityId = resId
                                      itemCount = offersCount
                                      extraInfo = isOfferSelected
                                      source = "header"
                                  }.build()
                              )
                              // The event is logged before the fragment handles the action, and
                              // nothing reaches the fragment when menuFragment2 is null.
                              activity.menuFragment2?.handleActionItemData(actionItemData) }
                         
      // Kind 1 tracks the button tap and then resolves the button's click action through the plan
      // page's action handler; both calls are skipped when planPageActions is null.
      1 -> { val _input_fragment = first as com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
                                         
                              val _input_buttonData = second as com.zomato.ui.atomiclib.data.button.ButtonData
                                         
                              val fragment = _input_fragment
                              val buttonData = _input_buttonData
                              fragment.planPageActions?.trackClick(buttonData)
                              fragment.planPageActions?.handleActionItem(buttonData.clickAction) }
                         
      // Kind 2 passes the image's click action to the subscription view model, if it exists, for
      // resolution.
      2 -> { val _input_fragment_ = first as com.application.zomato.subscription.view.SubscriptionFragment
                                         
                              val _input_imageData = second as com.zomato.ui.atomiclib.data.image.ImageData
                                         
                              val this_ = _input_fragment_
                              val imageData = _input_imageData
                              this_.viewModel?.resolveAction(imageData.clickAction) }
                         
      // Kind 3 reacts only to banners that carry a click action.
      3 -> { val _input_bannerData = first as com.zomato.android.zcommons.tabbed.data.BannerData
                                         
                              val _input_fragment__ = second as com.application.zomato.tabbed.fragment.TabsFragment
                                         
                              val bannerData = _input_bannerData
                              val fragment_ = _input_fragment__
                              bannerData.clickAction?.let {
                                                  // Tracking data for the banner is sent with the
                                                  // "tap" type before the fragment acts on the banner,
                                                  // so the event is logged even if the action leaves
                                                  // the screen.
                                                  UIKitTrackingDispatcher.dispatchAllTrackingData(bannerData, "tap", null, null, null)
                                                  fragment_.handleBannerAction(it)
                                              } }
                         
      // Kind 4 does not run the action directly. It posts it to the home view model's actionEvent
      // LiveData, so observers receive it on the main thread, and a button without a click action
      // posts nothing.
      4 -> { val _input_homeActivity = first as com.application.zomato.tabbed.home.HomeActivity
                                         
                              val _input_buttonData_ = second as com.zomato.ui.atomiclib.data.button.ButtonData
                                         
                              val homeActivity = _input_homeActivity
                              val buttonData_ = _input_buttonData_
                              val homeViewModel = homeActivity.homeViewModel
                              buttonData_.clickAction?.let { homeViewModel.actionEvent.postValue(it) } }
                         
      // Kind 5 confirms a pay-at-restaurant amount, choosing between two dialogs by whether the
      // typed amount matches the payable amount.
      5 -> { val _input_zomatoPayV3CartFragment = first as com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
                                         
                              val _input_buttonData__ = second as com.zomato.ui.atomiclib.data.button.ButtonData?
                                         
                              val zomatoPayV3CartFragment = _input_zomatoPayV3CartFragment
                              val buttonData__ = _input_buttonData__
                              // Gives keyboard-style haptic feedback before any work, so the user
                              // feels the tap even if no dialog follows.
                              v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                              // Commas are stripped so a grouped entry such as "1,250" compares as
                              // "1250" against the payable text.
                              val idlePayment = zomatoPayV3CartFragment.binding.inputField.getZTextInputField()?.editText?.text.toString().replace(",", "")
                              val payable = zomatoPayV3CartFragment.viewModel.inputTextLD.value?.middleContainer?.inputData?.titleData?.text.toString()
                              // When the entered amount equals the payable amount, the view
                              // model's own bottom click action is used, and the button's action
                              // and tracking are skipped.
                              if (payable == idlePayment) {
                                  zomatoPayV3CartFragment.viewModel
                                      .showActionDialog(zomatoPayV3CartFragment.viewModel.inputTextLD.value?.bottomContainer?.bottomClickAction)
                              } else {
                                  // Otherwise the button's action is shown with the cleaned amount
                                  // as post-back parameters, and only this path tracks the button
                                  // click.
                                  zomatoPayV3CartFragment.viewModel.showActionDialog(buttonData__?.clickAction, postBackParams = idlePayment)
                                  com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData__)
                              } }
                         
      // Kind 6 forwards the cancel-order timer data to the view's interaction callback, if one is
      // set.
      6 -> { val _input_cancelOrderCardView = first as com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer.CancelOrderTimerView
                                         
                              val _input_data = second as com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
                                         
                              val cancelOrderTimerView = _input_cancelOrderCardView
                              val data = _input_data
                              cancelOrderTimerView.interaction?.onCancelOrderTimerButtonClicked(data) }
                         
      // Kind 7 picks one of two listener callbacks by whether the promo header's button has a
      // click action.
      7 -> { val _input_cartPromoStripData = first as com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
                                         
                              val _input_cartPromoStripViewHolder = second as com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripViewHolder
                                         
                              val cartPromoStripData = _input_cartPromoStripData
                              val cartPromoStripViewHolder = _input_cartPromoStripViewHolder
                              if (cartPromoStripData.promoHeaderData?.button?.clickAction != null) {
                                  // A button click action makes the tap count as opening the
                                  // strip.
                                  cartPromoStripViewHolder.listener?.onCartPromoStripClicked(cartPromoStripData)
                              } else {
                                  // With no such action, the same tap is treated as removing the
                                  // promo.
                                  cartPromoStripViewHolder.listener?.onPromoRemoveClicked(cartPromoStripData)
                              } }
                         
      // Kind 8 expands or collapses a FAQ entry and tracks the tap.
      8 -> { val _input_expandCollapseButton = first as android.widget.ImageButton
                                         
                              val _input_faqTitle = second as CharSequence?
                                         
                              val expandCollapseButton = _input_expandCollapseButton
                              val faqTitle = _input_faqTitle
                              // callOnClick runs the expand button's own click listener, so
                              // tapping the title behaves like tapping the button itself.
                              expandCollapseButton.callOnClick()
                              val map = hashMapOf<String, Any?>(
                                  "event_name" to AnalyticsEvent.PrintFAQClicked,
                                  "title" to faqTitle
                              )
                              // Tracking failures, including a failed cast of the event name to
                              // String, are caught and logged through the analytics exception
                              // logger so the click does not crash.
                              try {
                                  map["event_name"]?.let {
                                      AnalyticsManager.trackEvent(
                                          AnalyticsEvent2(
                                              it as String,
                                              map
                                          )
                                      )
                                  }
                              } catch (e: Exception) {
                                  AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                              } }
                         
      // Kind 9 reports the orientation choice type to the print settings interaction. A null
      // choice passes a null type.
      9 -> { val _input_printSettingsView = first as com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
                                         
                              val _input_choiceData = second as com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingData.SettingData.RightSectionData.ChoiceData?
                                         
                              val printSettingsView = _input_printSettingsView
                              val choiceData = _input_choiceData
                              printSettingsView.interaction?.onOrientationSettingClicked(choiceData?.choiceType) }
                         
      // Kind 10 reports the snippet's current item to the card listener. The listener itself may
      // be null, in which case nothing happens.
      10 -> { val _input_onCardClickListener = first as com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard.ImageTextSnippetView.OnCardClickListener?
                                         
                              val _input_imageTextSnippetView = second as com.calvizo.calvizoCommonsKit.ui.snippets.typegridcategorycard.ImageTextSnippetView
                                         
                              val onCardClickListener = _input_onCardClickListener
                              val imageTextSnippetView = _input_imageTextSnippetView
                              onCardClickListener?.onTypeGridCategoryCardClicked(imageTextSnippetView.currentItem) }
                         
      // Kind 11 saves the instructions entered in the bottom sheet and closes it.
      11 -> { val _input_instructionsBottomSheet = first as com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet
                                         
                              val _input_initModel = second as com.library.zomato.ordering.crystalrevolution.view.InstructionsBottomSheet.InitModel?
                                         
                              val instructionsBottomSheet = _input_instructionsBottomSheet
                              val initModel = _input_initModel
                              // Only entries with a non-empty instruction are kept, so null
                              // entries and blank instructions are dropped from the update.
                              val updated: ArrayList<InstructionData> = ArrayList()
                              for ((_, value) in instructionsBottomSheet.instructionDataMap) {
                                  val instructionData = value as InstructionData?
                                  if (instructionData?.instruction?.isNotEmpty() == true) {
                                      updated.add(instructionData)
                                  }
                              }
                              // The data source receives the normalized bottom sheet type together
                              // with the filtered list. This happens before dismiss, so the update
                              // lands while the sheet still exists.
                              instructionsBottomSheet.dataSource?.updateItems(
                                  ListUtils2.normalize(
                                      initModel?.bottomSheetType
                                  ), updated
                              )
                              instructionsBottomSheet.dismiss() }
                         
      // Kind 12 runs the retry-payment callback, if any, and hides the failure view even when no
      // callback was supplied.
      12 -> { val _input_failureUIData = first as com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData?
                                         
                              val _input_fragment___ = second as com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartFragment
                                         
                              val failureUIData = _input_failureUIData
                              val fragment___ = _input_fragment___
                              failureUIData?.retryPaymentLambda?.invoke()
                              fragment___.paymentFailureView?.visibility = View.GONE }
                         
      // Kind 13 runs the change-payment-method callback, if any, and then hides the payment
      // failure view unconditionally.
      13 -> { val _input_failureUIData_ = first as com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData?
                                         
                              val _input_dineSuborderCartFragment = second as com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
                                         
                              val failureUIData_ = _input_failureUIData_
                              val dineSuborderCartFragment = _input_dineSuborderCartFragment
                              failureUIData_?.changePaymentMethodLambda?.invoke()
                              dineSuborderCartFragment.pgFailure.visibility = View.GONE }
                         
      // Kind 14 opens a deep link only when the button's action data is a DeeplinkActionData with
      // a non-null url and the button has a context. Any other action type does nothing.
      14 -> { val _input_buttonData___ = first as com.zomato.ui.atomiclib.data.button.ButtonData?
                                         
                              val _input_zButton = second as com.zomato.ui.atomiclib.atom.ZButton
                                         
                              val buttonData___ = _input_buttonData___
                              val zButton = _input_zButton
                              ((((buttonData___?.clickAction)?.actionData) as? DeeplinkActionData)?.url)?.let { url ->
                                              zButton.context?.let {
                                                  Utils.openDeeplink(
                                                      zButton.context,
                                                      url,
                                                      null
                                                  )
                                              }
                                          } }
                         
      // Kind 15 hides the soft keyboard using the cross button's context and the fragment's root
      // view. It is skipped when the fragment has no view.
      15 -> { val _input_instructionsFragment = first as com.library.zomato.ordering.instructions.view.InstructionsFragment
                                         
                              val _input_zukCrossButton = second as com.zomato.ui.atomiclib.atom.ZUKButton
                                         
                              val instructionsFragment = _input_instructionsFragment
                              val zukCrossButton = _input_zukCrossButton
                              instructionsFragment.view?.let { KeyboardUtils.hideKeyboard(zukCrossButton.context, it) } }
                         
      // Kind 16 handles a tap on the leaderboard header checkbox.
      16 -> { val _input_lbBottomHeaderData = first as com.library.zomato.ordering.leaderboard.repo.LBBottomHeaderData?
                                         
                              val _input_this____ = second as com.library.zomato.ordering.leaderboard.LeaderBoardFragment
                                         
                              val lbBottomHeaderData = _input_lbBottomHeaderData
                              val this___ = _input_this____
                              // The loading overlay is shown before the checkbox's action reloads the
                              // page, and neither happens without a click action.
                              lbBottomHeaderData?.container3?.checkBoxdata?.clickActionData?.let {
                                                  this___.showShimmer()
                                                  this___.handleApiCallAction(it)
                                              } }
                         
      // Kind 17 selects a location only if it has a location object and an identifier, and the
      // area delivers.
      17 -> { val _input_locationItemVM = first as com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
                                         
                              val _input_this___ = second as com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
                                         
                              val locationItemVM = _input_locationItemVM
                              val this__ = _input_this___
                              // The takeIf guarantees a non-null identifier, which is what makes
                              // the !! in the listener call hold.
                              locationItemVM.locationItemData?.takeIf {
                                  it.zomatoLocation != null && it.identifier != null && it.delivers
                              }?.let { data ->
                                  this__.listener?.onItemSelected(data, data.identifier!!)
                              } }
                         
      // Kind 18 toggles the items card between expanded and collapsed and rebinds it.
      18 -> { val _input_data_ = first as com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
                                         
                              val _input_holder = second as com.library.zomato.ordering.menucart.rv.viewholders.OrderItemsCardViewHolder
                                         
                              val data_ = _input_data_
                              val holder = _input_holder
                              // The flag is flipped before rebinding, so bindItems sees the new
                              // state.
                              data_.expanded = !data_.expanded
                              // An expanded card passes 0. A collapsed card passes the configured
                              // collapse count, falling back to 0 when there is no config; for
                              // example, a collapseCount of 3 passes 3 when collapsing.
                              holder.bindItems(data_, if (data_.expanded) 0 else data_.cardCollapseConfig?.collapseCount ?: 0)
                         }
      // Kind 19 sets the rail's maxLimit to 0 and re-renders it with the changed data.
      19 -> { val _input_data__ = first as com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
                                         
                              val _input_holder_ = second as com.library.zomato.ordering.menucart.rv.viewholders.PreviousOrderRailViewHolder
                                         
                              val data__ = _input_data__
                              val holder_ = _input_holder_
                              data__.maxLimit = 0
                              holder_.renderItems(data__) }
                         
      // Kind 20 prefers the promo header's own click action and falls back to its button's action.
      20 -> { val _input_promoHeaderDataWrapper = first as com.library.zomato.ordering.data.PromoHeaderDataWrapper
                                         
                              val _input_holder__ = second as com.library.zomato.ordering.menucart.rv.viewholders.PromoHeaderViewHolder2
                                         
                              val promoHeaderDataWrapper = _input_promoHeaderDataWrapper
                              val holder__ = _input_holder__
                              // Only the chosen source is tracked: the header when it has an
                              // action, otherwise the button. The listener is still called on the
                              // fallback path even if the button's action is null.
                              if (promoHeaderDataWrapper.promoHeaderData?.clickAction != null) {
                                  holder__.listener?.onActionClicked(promoHeaderDataWrapper.promoHeaderData?.clickAction)
                                  UIKitTrackingDispatcher.dispatchAllTrackingData(promoHeaderDataWrapper.promoHeaderData, "tap", null, null, null)
                              } else {
                                  holder__.listener?.onActionClicked(promoHeaderDataWrapper.promoHeaderData?.button?.clickAction)
                                  UIKitTrackingDispatcher.dispatchAllTrackingData(promoHeaderDataWrapper.promoHeaderData?.button, "tap", null, null, null)
                              } }
                         
      // Kind 21 toggles the cart items section.
      21 -> { val _input_data___ = first as com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemsData
                                         
                              val _input_holder___ = second as com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTitleViewHolder
                                         
                              val data___ = _input_data___
                              val holder___ = _input_holder___
                              data___.expanded = !data___.expanded
                              // The icon shows an up triangle when expanded and a down triangle
                              // when collapsed, set from the new value of the flag.
                              holder___.iconFont.text = ResourceUtils.resolveString(
                                      if (data___.expanded) R.string.icon_font_up_triangle else R.string.icon_font_down_triangle
                                      )
                              // The listener learns the new state only after the icon is updated.
                              holder___.clickListener.onCollapseToggled(data___.expanded) }
                         
      // Kind 22 opens the bill item's popup with its bill item type. Nothing happens when
      // popupObject is null.
      22 -> { val _input_data_cartRemovableBillItemWithPopupData = first as CartRemovableBillItemWithPopupData
                                         
                              val _input_holder____ = second as CartRemovableBillItemPopupViewHolder
                                         
                              val data_cartRemovableBillItemWithPopupData = _input_data_cartRemovableBillItemWithPopupData
                              val holder____ = _input_holder____
                              data_cartRemovableBillItemWithPopupData.popupObject?.let {
                                  holder____.listener.onPopupClick(
                                      it,
                                      data_cartRemovableBillItemWithPopupData.billItemType
                                  )
                              } }
                         
      // Kind 23 passes the promo's view data to the renderer's apply handler.
      23 -> { val _input_promoViewRenderer = first as com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
                                         
                              val _input_promoVHData = second as PromoVHData
                                         
                              val promoViewRenderer = _input_promoViewRenderer
                              val promoVHData = _input_promoVHData
                              promoViewRenderer.handleApplyClick(promoVHData) }
                         
      // Kind 24 is the support tap on the order summary screen, built by the secondary
      // constructor.
      24 -> { val _input_clickAction = first as com.zomato.ui.atomiclib.data.action.ActionItemData?
                                         
                              val _input_orderSummaryActivity = second as com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
                                         
                              val clickAction = _input_clickAction
                              val this_orderSummaryActivity = _input_orderSummaryActivity
                              // Two support-click trackers fire before any navigation, so the tap
                              // is recorded whichever branch follows.
                              OrderSummaryActivity.trackSupportClick(this_orderSummaryActivity.tabId, this_orderSummaryActivity.orderStatus, "support")
                              CrystalJumboTracker.trackSupportClicked(
                                  this_orderSummaryActivity.resId,
                                  this_orderSummaryActivity.tabId,
                                  this_orderSummaryActivity.orderStatus,
                                  this_orderSummaryActivity.source,
                                  this_orderSummaryActivity.category,
                                  this_orderSummaryActivity.subCategory,
                                  "Order Details", "", "", ""
                              )
                              // A supplied action item is resolved with the crystal action-item
                              // flow type. Without one, the chat screen opens for this tab with
                              // the "order_summary" source.
                              if (clickAction != null) {
                                  ZomatoClickActionHandler
                                      .dispatchClickAction(
                                          clickAction,
                                          this_orderSummaryActivity,
                                          null,
                                          null,
                                          null,
                                          FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                                      )
                              } else {
                                  UnifiedChatHelper.launchChatActivity(
                                      this_orderSummaryActivity,
                                      null,
                                      "order_summary",
                                      this_orderSummaryActivity.tabId
                                  )
                              } }
                         
      // Kind 25 handles the auto-suggestion page's icon.
      25 -> { val _input_iconData = first as com.zomato.ui.atomiclib.data.IconData
                                         
                              val _input_autoSuggestionTabsFragment = second as com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
                                         
                              val iconData = _input_iconData
                              val autoSuggestionTabsFragment = _input_autoSuggestionTabsFragment
                              // The "dismiss_page" action is handled locally as a back press. Any
                              // other non-null action goes to the common click action handler, and
                              // a null action does nothing.
                              if (iconData.clickAction?.actionType == "dismiss_page") {
                                  autoSuggestionTabsFragment.activity?.onBackPressed()
                              } else {
                                  iconData.clickAction?.let { ZomatoClickActionHandler.dispatchClickAction(it, autoSuggestionTabsFragment.activity) }
                              } }
                         
      // Kind 26 hands the activity and share data to the activity's static share method.
      26 -> { TvShowDetailActivity.shareTvShow(first as com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity,
                                             second as ShareData) }
      // Kind 27 dispatches the gift card button's action only when it is safe to touch the host
      // activity.
      27 -> { val _input_GiftCardOrderSummaryFragment = first as com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
                                         
                              val _input_buttonData____ = second as ButtonData?
                                         
                              val this__GiftCardOrderSummaryFragment = _input_GiftCardOrderSummaryFragment
                              val buttonData____ = _input_buttonData____
                              // The fragment must be added and its activity neither finishing nor
                              // destroyed; otherwise the tap is ignored without tracking.
                              this__GiftCardOrderSummaryFragment.takeIf { it.isAdded }?.let {
                              val activityFragment = it
                                                  activityFragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { buttonData____?.clickAction?.let { clickAction ->
                                                      ZomatoClickActionHandler
                                                          .dispatchClickAction(
                                                              clickAction, it,
                                                              flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                                          )
                                                      // Tracking runs after dispatch and only when a click
                                                      // action existed.
                                                      UIKitTrackingDispatcher.dispatchAllTrackingData(buttonData____, "tap", null, null, null)
                                                  }}
                                              } }
                         
      // Kind 28 captures a selfie into the app's external files directory.
      28 -> { val _input_this__ = first as com.pelnenix.pineperks.screens.activities.SelfieValidationView
                                         
                              val _input_capture = second as ImageCapture
                                         
                              val this_ = _input_this__
                              val capture = _input_capture
                              // The storage permission is requested only below API level 30
                              // (Android R) and only when not already granted. The launch does not
                              // wait for an answer, so capture starts in the same click.
                              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
                                      this_,
                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                  ) != PackageManager.PERMISSION_GRANTED
                              ) {
                                  this_.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                              }
                              // Each photo is named by the current time in milliseconds plus
                              // ".jpeg". A new cached thread pool is created per click to run the
                              // capture callback, and SelfieValidationHolder receives the result.
                              capture.takePicture(
                                  ImageCapture.OutputFileOptions.Builder(
                                      File(
                                          this_.getExternalFilesDir(null),
                                          "${System.currentTimeMillis()}.jpeg"
                                      )
                                  ).build(),
                                  Executors.newCachedThreadPool(),
                                  SelfieValidationHolder(this_)
                              ) }
                         
      else -> { val _input_orderData = first as com.zomato.android.zcommons.aerobar.offline.OfflineOrderData
                                         
                              // In this fallback branch, a tap on an offline aerobar order opens
                              // either the order or support chat, by the order's state.
                              val _input_holder_ = second as com.zomato.android.zcommons.aerobar.offline.OfflineOrderViewHolder
                                         
                              val orderData = _input_orderData
                              val holder_ = _input_holder_
                              // Order data takes precedence and opens the order deep link built
                              // from the order id. Without data, support chat opens only when
                              // one-support is enabled; if neither holds, the tap does nothing.
                              if (orderData.data != null) {
                                  // The application context is used for the deep link, so opening
                                  // it does not depend on the holder's view staying attached.
                                  CommonsHolder.communicator.openDeepLink(
                                      holder_.itemView.context.applicationContext,
                                      "appscheme://t/" + orderData.orderId
                                  )
                                  // Each path logs its own event name with the order id after
                                  // opening its link.
                                  AeroBarTrackingHelper.trackEvent("order_clicked_from_error_page", orderData.orderId, "", "")
                              } else if (orderData.isOneSupportEnabledO2) {
                                  CommonsHolder.communicator.openDeepLink(
                                      holder_.itemView.context.applicationContext,
                                      "appscheme://chat?service_type=delivery&tab_id=" + orderData.orderId
                                  )
                                  AeroBarTrackingHelper.trackEvent("support_clicked_from_error_page", orderData.orderId, "", "")
                              } }
    }
  }
}
