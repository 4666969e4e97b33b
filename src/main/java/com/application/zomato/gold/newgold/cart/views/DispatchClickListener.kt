/*
 * Routes a view click to one of many screen-specific actions, choosing the branch by an integer
 * code fixed when the listener is built. Each instance holds that code and two untyped values, and
 * onClick casts them to the types its code expects before calling a method, listener or
 * click-action handler on them, often tracking the click first. Codes 0 to 28 have their own
 * branches, and every other code runs the story branch, which can also build a hidden copy of the
 * story screen for a screenshot. A value of the wrong type makes the cast throw ClassCastException
 * when the view is clicked, not when the listener is built.
 */
package com.application.zomato.gold.newgold.cart.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
import com.application.zomato.tabbed.data.TopContainer
import com.application.zomato.user.drawer.DrawerFragment
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.data.pro.ProApplyActivationCodeActionData
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.gifting.GiftingPageFetchResponse
import com.library.zomato.ordering.home.delightflow.DelightFlowFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardHeaderData
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.OrderItemsCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartClickableBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.PersonalDetailsViewHolder
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.newpromos.view.viewrender.PromoViewRenderer
import com.library.zomato.ordering.order.address.ui.AddressShareCallback
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.viewholder.UserAddressViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.library.zomato.ordering.order.address.v2.views.LocationSuggestionView
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.ZCheckableStripWithImageV2
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.rating.RatingActionHandler
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.android.zcommons.zStories.ViewMirror
import com.zomato.android.zcommons.zStories.ZStoryFragmentType2
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.ScreenshotActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import java.lang.ref.WeakReference

/**
 * Click listener shared by several screens; [clickType] selects the handler,
 * [primary] and [secondary] carry the values it works on.
 */
class DispatchClickListener : View.OnClickListener {
    /**
     * Picks the branch in onClick, and is never changed after construction; values outside 0 to 28
     * fall to the story branch.
     */
    @JvmField
    val clickType: Int

    /**
     * Its expected type depends on clickType: for example non-null ButtonData for codes 1, 6, 11,
     * 15, 20 and 25, nullable ButtonData for 0 and 23, and a fragment, view or view holder for
     * most others.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(clickType: Int, primary: Any?, secondary: Any?) {
        // Stores the three arguments as given, with no checks, so type mismatches only surface at
        // click time.
        this.clickType = clickType
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Same fields as the other constructor, but the parameters come in a different order and the
     * button data is stored as primary; branches that read primary as ButtonData therefore work
     * with either constructor.
     */
    constructor(secondary: Any?, buttonData: ButtonData?, clickType: Int) {
        this.clickType = clickType
        this.secondary = secondary
        this.primary = buttonData
    }

    /**
     * The clicked view itself is read only by branch 2; every other branch works from primary and
     * secondary alone.
     */
    override fun onClick(view: View) {
        when (clickType) {
            // With a click action on the button, the fragment handles it; with none, the tap
            // counts as a payment retry: an event is logged and the order is submitted again.
            0 -> {
                val buttonData = primary as ButtonData?
                val goldCartFragment = secondary as GoldCartFragment
                val clickAction = buttonData?.clickAction
                if (clickAction != null) {
                    goldCartFragment.handleClickAction(clickAction)
                } else {
                    val viewModel = goldCartFragment.viewModel
                    // A missing view model, cart model, instrument or field collapses to an empty
                    // string, so the event is still built and submitOrder still runs.
                    val paymentMethodId = viewModel?.cartModel?.paymentInstrument?.paymentMethodId ?: ""
                    val paymentMethodType = viewModel?.cartModel?.paymentInstrument?.paymentMethodType ?: ""
                    val builder = EventRecord.EventRecordBuilder()
                    builder.eventName = "ProCartPaymentRetryTapped"
                    builder.var1 = paymentMethodId
                    builder.var2 = paymentMethodType
                    // The retry event is sent before submitOrder is called.
                    Jumbo.track(builder.build())
                    goldCartFragment.submitOrder()
                }
            }
            // Unlike branch 0, primary must be non-null ButtonData here; the click is tracked and
            // then the activity handles the button's click action, which may itself be null.
            1 -> {
                val buttonData = primary as ButtonData
                val resMenuCartActivity = secondary as ResMenuCartActivity
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                resMenuCartActivity.handleClickAction(buttonData.clickAction)
            }
            2 -> {
                // Forwards the sheet, the possibly null action data and the clicked view unchanged
                // to the sheet's static apply handler.
                ProActivationCodeBottomSheet.handleApplyClick(
                    primary as ProActivationCodeBottomSheet,
                    secondary as ProApplyActivationCodeActionData?,
                    view
                )
            }
            // The posted event carries the click action from the view model's current drawer data,
            // not from the TopContainer passed in, which is used only for tracking.
            3 -> {
                val drawerFragment = primary as DrawerFragment
                val topContainer = secondary as TopContainer
                val viewModel = drawerFragment.viewModel
                if (viewModel != null) {
                    // If the drawer data, header or top container is absent, the event is still
                    // posted, carrying null.
                    viewModel.actionEvent.postValue(
                        com.zomato.commons.common.Event2(viewModel.drawerData.value?.headerData?.topContainer?.clickAction)
                    )
                }
                // Tracking runs even when the view model is null and no event was posted.
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(topContainer)
            }
            4 -> {
                val cartDeliveryInstructionView = primary as CartDeliveryInstructionView
                val cartDeliveryInstructionData = secondary as CartDeliveryInstructionData
                // Nothing happens when the view has no interaction set.
                cartDeliveryInstructionView.interaction?.onCartDeliveryInstructionSnippetClicked(cartDeliveryInstructionData)
            }
            5 -> {
                // The second-button callback fires first; the right button is then tracked only
                // when it exists and does not disable click tracking.
                val crystalSnippetType2View = primary as CrystalSnippetType2View
                val crystalSnippetDataType2 = secondary as CrystalSnippetDataType2
                crystalSnippetType2View.interaction?.onCrystalSnippetType2SecondButtonClicked(crystalSnippetDataType2)
                val rightButton: BaseTrackingData? = crystalSnippetDataType2.rightButton
                if (rightButton != null && !rightButton.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(crystalSnippetDataType2.rightButton)
                }
            }
            // Only the action type string reaches the view holder's handler; the action data is
            // dropped, and a button with no click action passes null.
            6 -> {
                val promoCardVH = secondary as PromoCardVH
                val buttonData = primary as ButtonData
                val clickActionHandler = promoCardVH.clickActionHandler
                val clickAction = buttonData.clickAction
                clickActionHandler.invoke(clickAction?.actionType)
            }
            // The bottom button's click action wins; without one, the fragment reloads the page
            // with the response's postback params.
            7 -> {
                val giftingPageFetchResponse = primary as GiftingPageFetchResponse
                val giftingFragment = secondary as GiftingFragment
                val clickAction = giftingPageFetchResponse.bottomButton?.clickAction
                if (clickAction != null) {
                    giftingFragment.handleClickAction(clickAction)
                } else {
                    giftingFragment.loadPage(giftingPageFetchResponse.postbackParams)
                }
            }
            // The right icon's click action, possibly null, goes to the view model; with no view
            // model the click is ignored.
            8 -> {
                val delightFlowFragment = primary as DelightFlowFragment
                val delightFlowActionData = secondary as OpenDelightFlowActionData
                val viewModel = delightFlowFragment.viewModel
                if (viewModel != null) {
                    viewModel.handleStartDelightFlowAction(delightFlowActionData.headerData?.rightIcon?.clickAction)
                }
            }
            // Acts only when the header data, its right button and that button's click action all
            // exist; otherwise the click does nothing.
            9 -> {
                val leaderBoardHeaderData = primary as LeaderBoardHeaderData?
                val leaderBoardFragment: Fragment = secondary as LeaderBoardFragment
                if (leaderBoardHeaderData != null) {
                    val rightButton = leaderBoardHeaderData.rightButton
                    if (rightButton != null) {
                        val clickAction = rightButton.clickAction
                        if (clickAction != null) {
                            // The "tap" event is tracked only when there is an action to resolve,
                            // and it is tracked before the action runs.
                            UIKitTrackingDispatcher.trackEvent(leaderBoardHeaderData.rightButton, "tap", null, null, null)
                            // requireActivity throws IllegalStateException if the fragment is no
                            // longer attached when the click arrives.
                            ZomatoClickActionHandler.handleClickAction(
                                clickAction,
                                leaderBoardFragment.requireActivity(),
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
            // A view model without location item data makes the click a no-op; otherwise the
            // adapter's listener, if any, gets the item.
            10 -> {
                val locationItemVM = primary as LocationItemVM
                val locationSearchAdapter = secondary as LocationSearchAdapter
                val locationItemData = locationItemVM.locationItemData
                if (locationItemData != null) {
                    locationSearchAdapter.listener?.onLocationSelected(locationItemData)
                }
            }
            // Only the button's click action, possibly null, reaches the presenter's listener.
            11 -> {
                val menuCartRvPresenter = secondary as MenuCartRvPresenter
                val buttonData = primary as ButtonData
                menuCartRvPresenter.listener?.onRightButtonClicked(buttonData.clickAction)
            }
            // The holder's listener is read without a null check here, unlike most other branches,
            // and receives the strip's action data.
            12 -> {
                val cartOfferStripViewHolder = primary as CartOfferStripViewHolder
                val cartOfferAvailableStripData = secondary as CartOfferAvailableStripData
                cartOfferStripViewHolder.listener.onActionClicked(cartOfferAvailableStripData.actionData)
            }
            // Forwards the header image's click action, possibly null, to the holder's listener.
            13 -> {
                val textOnImageView = primary as OrderItemsCardViewHolder
                val imageData = secondary as ImageData
                textOnImageView.listener.orderItemHeaderImageClicked(imageData.clickAction)
            }
            // No listener is called; the click makes the holder reattach its icons container to
            // the given layout.
            14 -> {
                val rootLayoutViewHolder = primary as MenuItemViewHolder
                val rootLinearLayout = secondary as LinearLayout
                rootLayoutViewHolder.reattachIconsContainer(rootLinearLayout)
            }
            // The whole ButtonData is forwarded, not just its click action.
            15 -> {
                val paymentsSectionViewHolder = secondary as PaymentsSectionViewHolder
                val buttonData = primary as ButtonData
                paymentsSectionViewHolder.listener?.onChangeClicked(buttonData)
            }
            // Nothing happens without a click listener on the holder.
            16 -> {
                val cartClickableBillItemViewHolder = primary as CartClickableBillItemViewHolder
                val cartClickableBillItemData = secondary as CartClickableBillItemData
                val clickListener = cartClickableBillItemViewHolder.clickListener
                if (clickListener != null) {
                    val title = cartClickableBillItemData.title
                    val billItemType = cartClickableBillItemData.billItemType
                    // popupData is passed only when it is an ArrayList; any other type, or null,
                    // reaches the listener as null.
                    clickListener.onBillItemClicked(cartClickableBillItemData.popupData as? ArrayList<*>, title, billItemType)
                }
            }
            17 -> {
                val personalDetailsViewHolder = primary as PersonalDetailsViewHolder
                val cartUserInfoData = secondary as CartUserInfoData
                // The view holder resolves the user info's click action itself.
                personalDetailsViewHolder.handleActionClick(cartUserInfoData.clickAction)
            }
            18 -> {
                val promoViewRenderer = primary as PromoViewRenderer
                val promoVHData = secondary as PromoVHData
                // The renderer receives the whole promo data and decides the default handling.
                promoViewRenderer.handleDefaultClick(promoVHData)
            }
            // The address is read from the holder at click time; if it has none, nothing is
            // tracked or shared, and secondary is not even cast.
            19 -> {
                val userAddressViewHolder = primary as UserAddressViewHolder
                val addressItem = userAddressViewHolder.addressItem
                if (addressItem != null) {
                    val userAddressesActivity = secondary as UserAddressesActivity
                    val id = addressItem.address.id
                    // The numeric id becomes the event's string value, so an id of 42 is logged as
                    // "42".
                    val addressId = id.toString()
                    val source = LocationSearchSource.ADDRESS_BOOK.source
                    // The event carries the location session id in var4, the address id in var5
                    // and the address-book source in url.
                    val builder = ZTracker.createBaseEvent()
                    builder.eventName = "ShareAddressTapped"
                    builder.var4 = LocationSessionHandler.getSessionId()
                    builder.var5 = addressId
                    builder.url = source
                    Jumbo.track(builder.build())
                    // The callback is bound to this activity and the same id, so the share result
                    // is tied back to the address that was tapped.
                    userAddressesActivity.addressViewModel.shareAddress(id, AddressShareCallback(userAddressesActivity, id))
                }
            }
            20 -> {
                val locationHeaderView = secondary as LocationHeaderView
                val buttonData = primary as ButtonData
                // Forwards the whole ButtonData to the header's change listener, if one is set.
                locationHeaderView.changeListener?.onChangeButtonClicked(buttonData)
            }
            21 -> {
                val locationSuggestionView = primary as LocationSuggestionView
                val locationSearchViewData = secondary as LocationSearchViewData
                // Nothing happens when the suggestion view has no interaction set.
                locationSuggestionView.interaction?.onLocationSearchItemClicked(locationSearchViewData)
            }
            // The position is read from the holder when the click happens, not when the listener
            // was created.
            22 -> {
                val orderItemViewHolder = primary as OrderItemViewHolder
                val orderItemCardData = secondary as OrderItemCardData
                val listener = orderItemViewHolder.listener
                if (listener != null) {
                    listener.onOrderItemClicked(orderItemCardData.tabId, orderItemViewHolder.adapterPosition)
                }
            }
            // A null button is passed through unchanged; the fragment decides what that means.
            23 -> {
                val orderScheduleSelectorFragment = secondary as OrderScheduleSelectorFragment
                val buttonData = primary as ButtonData?
                orderScheduleSelectorFragment.handleButtonAction(buttonData)
            }
            // The image data may be null, and the second argument to onImageClick is always null
            // here.
            24 -> {
                val zCheckableStripWithImageV2 = primary as ZCheckableStripWithImageV2
                val imageData = secondary as ImageData?
                zCheckableStripWithImageV2.imageClickListener?.onImageClick(imageData, null)
            }
            // The click is tracked first, then the action runs only if the fragment is added and
            // its activity is neither finishing nor destroyed.
            25 -> {
                val buttonData = primary as ButtonData
                val homeListGenericHeaderFragment = secondary as HomeListGenericHeaderFragment
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                // A fragment that is not added is treated as having no activity, which skips the
                // action but not the tracking.
                val fragment: Fragment? = if (homeListGenericHeaderFragment.isAdded) homeListGenericHeaderFragment else null
                val activity = fragment?.activity
                // Both flags are read because and does not short-circuit; the result is the same
                // as with &&.
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    val clickAction = buttonData.clickAction
                    if (clickAction != null) {
                        BaseCommonsKitLazyStubFragment.handleClickAction(
                            homeListGenericHeaderFragment,
                            clickAction,
                            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
            // Only the first button of the header's list is used; with a null list, or a first
            // button lacking a click action, nothing happens.
            26 -> {
                val genericListingFragment: BaseCommonsKitFragment = primary as GenericListingFragment
                val headerData = secondary as HeaderData
                val buttonList = headerData.buttonList
                val clickAction: ActionItemData? = if (buttonList != null) {
                    (ListUtils.getItemAt(0, buttonList) as ButtonData?)?.clickAction
                } else {
                    null
                }
                if (clickAction != null) {
                    // This branch resolves with the crystal flow type, while branches 9, 25 and
                    // the story branch use the plain action item resolver.
                    genericListingFragment.handleClickAction(clickAction, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
                }
            }
            27 -> {
                val ratingActionHandler = primary as RatingActionHandler
                val actionItemData = secondary as ActionItemData
                // The handler's communicator receives the action item unchanged.
                ratingActionHandler.communicator.onItemAction(actionItemData)
            }
            // Requires a button with a click action; the click is tracked only then, and the
            // action is resolved only while the activity is alive.
            28 -> {
                val bottomContainerData = primary as DetailedScratchCardData.BottomContainerData
                val scratchCardActivity = secondary as DetailedScratchCardActivity
                val button = bottomContainerData.button
                if (button != null) {
                    val clickAction = button.clickAction
                    if (clickAction != null) {
                        AtomicLibGlobals.configProvider?.trackingProvider?.trackClick(bottomContainerData.button)
                        // A finishing or destroyed activity yields null, which skips the handler
                        // but keeps the tracking already done.
                        val activity = if (!scratchCardActivity.isFinishing and !scratchCardActivity.isDestroyed) {
                            scratchCardActivity
                        } else {
                            null
                        }
                        if (activity != null) {
                            // The handler is looked up by the activity's current tag; if the
                            // registry returns none for that tag, the action is dropped.
                            CommonsConfigRegistry.getClickActionHandler(scratchCardActivity.currentTag)?.handleClickAction(
                                clickAction,
                                activity,
                                flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }
            }
            else -> {
                // Runs only while the fragment's activity exists and is neither finishing nor
                // destroyed; the bottom container is tracked, then a "screenshot" action takes one
                // path and any other action another.
                val fragmentType2 = primary as ZStoryFragmentType2
                val zStoryType2Data = secondary as ZStoryType2Data?
                val activity = fragmentType2.activity
                if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(zStoryType2Data?.bottomContainer)
                    // From here the branch requires both zStoryType2Data and its bottomContainer
                    // to be non-null.
                    val clickAction = zStoryType2Data!!.bottomContainer!!.clickAction
                    if (clickAction?.actionType == "screenshot") {
                        // When the action data is not ScreenshotActionData, no copy is built, but
                        // handleClickAction below still runs.
                        val screenshotActionData = zStoryType2Data.bottomContainer!!.clickAction!!.actionData as? ScreenshotActionData
                        if (screenshotActionData != null) {
                            // Invisible copy of the story content, used as the shared screenshot
                            var layout: FrameLayout? = null
                            // Re-checks the fragment state; if it fails, layout stays null and the
                            // action data gets a weak reference to null.
                            if (fragmentType2.isAdded &&
                                fragmentType2.activity?.isFinishing != true &&
                                fragmentType2.activity?.isDestroyed != true
                            ) {
                                val context = fragmentType2.activity
                                if (context != null) {
                                    // The frame is the root of the copy; the background mirror and
                                    // the vertical layout are stacked inside it.
                                    val frameLayout = FrameLayout(context)
                                    layout = frameLayout
                                    // The copy spans the width and sizes to its content.
                                    frameLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    val linearLayout = LinearLayout(context)
                                    // The copied pieces stack top to bottom.
                                    linearLayout.orientation = LinearLayout.VERTICAL
                                    val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                                    linearLayout.layoutParams = layoutParams
                                    linearLayout.gravity = Gravity.CENTER_HORIZONTAL
                                    frameLayout.removeAllViews()
                                    linearLayout.removeAllViews()

                                    // The background is copied through ViewMirror at full size and
                                    // added before the vertical layout, so it sits beneath it in
                                    // the frame.
                                    val backgroundView = fragmentType2.bgImage
                                    if (backgroundView != null) {
                                        val snapshot: View = ViewMirror(backgroundView.context, backgroundView)
                                        snapshot.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                        frameLayout.addView(snapshot)
                                    }

                                    frameLayout.addView(linearLayout)
                                    // Alpha 0 keeps the copy invisible while it is still attached
                                    // and laid out; it is attached only if the fragment's root
                                    // view is a ViewGroup.
                                    frameLayout.alpha = 0.0f
                                    (fragmentType2.view as? ViewGroup)?.addView(frameLayout)
                                }
                            }
                            // The action data holds the copy only weakly, so this reference alone
                            // does not keep the layout alive; shouldShare marks the screenshot for
                            // sharing.
                            screenshotActionData.view = WeakReference(layout)
                            screenshotActionData.shouldShare = true
                        }
                        // The action runs after the copy is attached and stored, so its data
                        // already points at the layout to capture.
                        fragmentType2.handleClickAction(
                            zStoryType2Data.bottomContainer!!.clickAction,
                            FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                            null
                        )
                    } else {
                        // Non-screenshot actions go through a provider keyed with the fragment's
                        // tag and a story-specific source string; requireActivity has a non-null
                        // activity here, checked above.
                        val commonsSnippetInteractionProvider = CommonsSnippetInteractionProvider(
                            fragmentType2.commonsKitTag,
                            fragmentType2.requireActivity(),
                            "key_interaction_source_story_type_2"
                        )
                        val bottomContainer = zStoryType2Data.bottomContainer
                        // The bottom container's click action, possibly null, is dispatched as is.
                        commonsSnippetInteractionProvider.dispatchClickAction(bottomContainer?.clickAction)
                    }
                }
            }
        }
    }
}
