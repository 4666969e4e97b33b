/*
 * Routes one click to one of many unrelated UI handlers, chosen by a case number fixed when the
 * listener is built. onClick switches on caseIndex and casts the three untyped arguments to the
 * types that branch expects. It then calls the owning view's interaction, listener or
 * communicator, and in many branches reports the click through the tracking provider in
 * AtomicLibGlobals. The order of those two steps differs from branch to branch. The instance keeps
 * no state of its own; some branches change the data objects they were given.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSnippetV2VM
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderViewHolder
import com.library.zomato.ordering.searchv14.SearchBarListener
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.ConsumeTouchListener
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1View
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestResViewHolder
import com.zomato.commons.helpers.ListUtils2
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResDiningDetailView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.AssetPosition
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler
import com.zomato.ui.lib.data.action.AddAddressActionData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6View
import com.zomato.ui.lib.organisms.snippets.crystal.type6.IconDataWithHighlight
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import payments.zomato.paymentkit.popup.PaymentsPopupType1Data
import payments.zomato.paymentkit.popup.PaymentsPopupViewHolder

/**
 * Click listener shared by several views; [caseIndex] selects which handler runs
 * and the three arguments are the values that handler needs.
 */
class ClickDispatcher(
    val firstArg: Any?,
    val caseIndex: Int,
    val secondArg: Any?,
    val thirdArg: Any?
) : View.OnClickListener {
    /**
     * The arguments never change after construction, so one instance always runs the same branch.
     * Casts made with `as T` throw ClassCastException if a value has another type or is null.
     * Casts made with `as T?` accept null.
     */
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // Case 0, a search bar trailing icon tap. The "tap" tracking call runs even when
                // searchBar is null, in which case it receives null icon data.
                val searchBar = firstArg as SearchBarData?
                val tabsFragment = secondArg as TabsFragment
                val position = thirdArg as Int?
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    searchBar?.trailingIconData,
                    "tap",
                    null,
                    null,
                    null
                )
                val schePagerAdapter = tabsFragment.pagerAdapter
                val fragment = if (schePagerAdapter != null) {
                    // A null position is passed on as -1 instead of skipping the lookup.
                    schePagerAdapter.getFragmentAt(position ?: -1)
                } else null
                // A missing pager adapter leaves fragment null, and null fails this `is` check. So
                // does a fragment that is not a SearchBarListener. In either case the tap does
                // nothing beyond the tracking call above.
                if (fragment is SearchBarListener) {
                    searchBar?.let { fragment.onSearchBarChanged(it) }
                }
            }
            1 -> {
                // Case 1, a cart delivery instruction button.
                val cartDeliveryView = firstArg as CartDeliveryInstructionView
                val data = secondArg as CartDeliveryInstructionData
                val buttonData = thirdArg as ButtonData
                val interaction = cartDeliveryView.interaction
                if (interaction != null) {
                    // The interaction receives the button's clickAction, not the ButtonData
                    // itself.
                    interaction.onCartDeliveryInstructionButtonClicked(data, buttonData.clickAction)
                }
                // checkChildCount runs whether or not an interaction is attached.
                cartDeliveryView.checkChildCount()
                // The click is reported only if the button allows tracking and both the provider
                // and its trackingProvider are non-null. Otherwise the click is silently not
                // tracked.
                if (!buttonData.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(buttonData)
                        }
                    }
                }
            }
            2 -> {
                // Case 2, the first button of a type 2 crystal snippet. Here tracking happens
                // before the interaction is called.
                val buttonData = firstArg as ButtonData
                val snippetView = secondArg as CrystalSnippetType2View
                val data = thirdArg as CrystalSnippetDataType2?
                if (!buttonData.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(buttonData)
                        }
                    }
                }
                val interaction = snippetView.interaction
                if (interaction != null) {
                    // The data is asserted non-null only when an interaction exists. A view with
                    // an interaction therefore needs a non-null third argument, while a view
                    // without one tolerates null.
                    interaction.onCrystalSnippetType2FirstButtonClicked(data!!)
                }
            }
            4 -> {
                // Case 4, the top snippet of the location search list. The third argument is the
                // clicked view, used only for its context when resolving the activity.
                val topSnippetVM = firstArg as TopSnippetV2VM
                val adapter = secondArg as LocationSearchAdapter
                val it = thirdArg as View
                val clickAction = topSnippetVM.snippet?.clickAction
                // A null snippet or clickAction makes actionType null, which falls to the else
                // branch. That branch then dispatches a null action.
                when (clickAction?.actionType) {
                    "use_current_location" -> {
                        // Using the current location does not dispatch the click action. It only
                        // notifies the adapter's listener with the source "search".
                        adapter.listener?.onLocationPageTapped("search")
                    }
                    "add_address" -> {
                        val actionData = clickAction?.actionData
                        // The action data is changed before dispatch, so the handler sees the form
                        // source and request code. The source is null when the adapter has no
                        // listener. Action data of any other type is dispatched unchanged.
                        if (actionData is AddAddressActionData) {
                            actionData.source = adapter.listener?.getAddressFormSource()?.source
                            actionData.activityRequestCode = 12312
                        }
                        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                            topSnippetVM.snippet?.clickAction,
                            ViewUtils2.getActivity(it.context),
                            null, null, null, null
                        )
                    }
                    else -> {
                        // This branch dispatches the same way as add_address, but without touching
                        // the action data.
                        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                            topSnippetVM.snippet?.clickAction,
                            ViewUtils2.getActivity(it.context),
                            null, null, null, null
                        )
                    }
                }
            }
            5 -> {
                // Case 5, the positive button of a gold popup.
                val popupData = firstArg as AlertActionData
                val goldActionListener = secondArg as GoldActionListener?
                val data = thirdArg as GoldActionData
                val postivedialogActionItem = popupData.postivedialogActionItem
                // The listener is called only when a positive item exists, is not a default
                // action, and a listener was supplied. In every other case the click has no effect
                // here.
                if (postivedialogActionItem != null && !postivedialogActionItem.isDefaultAction() && goldActionListener != null) {
                    val source = data.source
                    val postivedialogActionItem2 = popupData.postivedialogActionItem
                    goldActionListener.onGoldDialogActionClicked(
                        source,
                        postivedialogActionItem2?.type
                    )
                }
            }
            6 -> {
                // Case 6, the expand or collapse toggle on a menu customisation header.
                val headerData = firstArg as MenuCustomisationHeaderData
                val menuCustomisationHeaderViewHolder = secondArg as MenuCustomisationHeaderViewHolder
                val zButton = thirdArg as ZButton
                // The flag is flipped first, so the icon styling, the additional views and the
                // interaction all see the new state. For example, false becomes true, and the
                // interaction then receives onExpandStateChanged(true).
                headerData.isAdditionalDataExpanded = !headerData.isAdditionalDataExpanded
                menuCustomisationHeaderViewHolder.styleButtonIcon(headerData, zButton)
                menuCustomisationHeaderViewHolder.setAdditionalViews(headerData, true)
                menuCustomisationHeaderViewHolder.interaction.onExpandStateChanged(headerData.isAdditionalDataExpanded)
            }
            7 -> {
                // Case 7, a tap on an aero bar card.
                val aeroBarItemView = firstArg as AeroBarItemView
                val listener = secondArg as AeroBarClickListener?
                val data = thirdArg as AeroBarData
                val aeroBarCardInteraction = aeroBarItemView.multiCardInteraction
                // The click is ignored when the multi-card interaction reports this item's data as
                // already selected. It is also ignored when no listener was supplied.
                if (!(aeroBarCardInteraction != null && aeroBarCardInteraction.isSelected(
                        aeroBarItemView.data
                    )) && listener != null
                ) {
                    listener.onAeroBarClicked(data)
                    // The tracking label depends on the id. An id equal to "SAVED_CART" in any
                    // letter case goes to onAeroBarUpdate if a multi-card interaction exists, and
                    // is otherwise tracked as "cta2". Any other id, or a missing or empty id, is
                    // tracked as "rightContainer".
                    if (!(data.id == null || data.id == "")) {
                        val cardId = data.id
                        if (cardId.equals("SAVED_CART", ignoreCase = true)) {
                            val aeroBarCardInteraction2 = aeroBarItemView.multiCardInteraction
                            if (aeroBarCardInteraction2 != null) {
                                aeroBarCardInteraction2.onAeroBarUpdate(data)
                            } else {
                                AeroBarTrackingHelper.trackTap(data, "cta2")
                            }
                        } else AeroBarTrackingHelper.trackTap(
                            data,
                            "rightContainer"
                        )
                    } else AeroBarTrackingHelper.trackTap(
                        data,
                        "rightContainer"
                    )
                    // This runs for every accepted click, including the saved-cart path that
                    // skipped trackTap.
                    AeroBarTrackingHelper.trackAeroBarClick(data)
                }
            }
            8 -> {
                // Case 8, revealing a scratch card in the game snippet. The ObjectRef's element
                // must be a View, or the cast in the scroll call throws.
                val gameSnippetView = firstArg as GameSnippetType1View
                val viewNormalLock = secondArg as Ref.ObjectRef<*>
                val newPosition = thirdArg as AssetPosition
                val horizontalScrollView = gameSnippetView.gameScrollView
                // Scrolls so the target ends up two avatar widths right of the left edge. For
                // example, x = 510.4 rounds to 510, and with avatarWidth = 60 the scroll goes to
                // 390.
                horizontalScrollView?.smoothScrollTo(
                    (viewNormalLock.element as View).x.roundToInt() - 2 * GameSnippetType1View.avatarWidth,
                    0
                )
                // A ConsumeTouchListener is set on the scroll view, and nothing in this branch
                // removes it afterwards.
                gameSnippetView.gameScrollView?.setOnTouchListener(ConsumeTouchListener())
                // The scratch animation starts 100 ms later, after the smooth scroll has begun. If
                // uiHandler is null the animation is never scheduled. The same ObjectRef is handed
                // on.
                gameSnippetView.uiHandler?.postDelayed(Runnable {
                    gameSnippetView.setupAnimationsInScratch(
                        newPosition,
                        viewNormalLock
                    )
                }, 100L)
            }
            9 -> {
                // Case 9, a multiline action button on an auto-suggest result. Both the second and
                // the third argument are read as MultilineActionButton.
                val autoSuggestResViewHolder = firstArg as AutoSuggestResViewHolder
                val multilineActionButton = secondArg as AutoSuggestData.MultilineActionButton
                val baseTrackingData = thirdArg as AutoSuggestData.MultilineActionButton
                val actionData = multilineActionButton.clickAction?.actionData
                val deeplinkActionData = actionData as? DeeplinkActionData
                // Continuing needs deeplink action data with a non-empty url. Any other action
                // type, or an empty url, leaves text null, and the click then does nothing at all.
                val text = ListUtils2.getNonNullString(deeplinkActionData?.url).takeIf { it.length > 0 }
                if (text != null) {
                    val trackingDataList = baseTrackingData.trackingDataList
                    if (trackingDataList != null) {
                        // Each tracking entry takes the commonPayload of the first recent-search
                        // entry whose table name matches, ignoring case, so "events" matches
                        // "EVENTS". Entries with a null table name, no match, or a null matched
                        // payload keep their own payload.
                        for (trackingData in trackingDataList) {
                            val first = trackingData.tableName
                            val matchedPayload =
                                autoSuggestResViewHolder.resultData?.autoSuggestData?.resCardData?.recentSearchData?.trackingDataList
                                    ?.firstOrNull { first != null && it.tableName.equals(first, ignoreCase = true) }
                                    ?.commonPayload
                            val payload = matchedPayload ?: continue
                            trackingData.commonPayload = payload
                        }
                    }
                    // Unlike most branches, this tracking is not gated by disableClickTracking. It
                    // runs after the payloads above have been copied in.
                    val provider = AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(baseTrackingData)
                        }
                    }
                    val interaction = autoSuggestResViewHolder.interaction
                    if (interaction != null) {
                        autoSuggestResViewHolder.suggestionData?.recentSearchData
                        val suggestionData = autoSuggestResViewHolder.suggestionData
                        val secondaryClickActions =
                            suggestionData?.secondaryClickActions
                        val actionData3 = multilineActionButton.clickAction?.actionData
                        val data = actionData3 as? DeeplinkActionData
                        // The interaction receives the url found above, the suggestion's secondary
                        // click actions, and the postback params from the same deeplink action
                        // data.
                        interaction.onDeeplinkBtnClicked(
                            text,
                            secondaryClickActions,
                            data?.postbackParams
                        )
                    }
                }
            }
            10 -> {
                // Case 10, a button in the crystal fragment. It is tracked first, then its action
                // item is handed to the fragment's snippet interaction provider, if one is set.
                val buttonData = firstArg as ButtonData
                val crystalFragment = secondArg as CrystalFragmentV2
                val data = thirdArg as ActionItemData
                if (!buttonData.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(buttonData)
                        }
                    }
                }
                val crystalSnippetInteractionProviderV2Impl = crystalFragment.snippetInteractionProvider
                if (crystalSnippetInteractionProviderV2Impl != null) {
                    crystalSnippetInteractionProviderV2Impl.handleClickAction(data)
                }
            }
            11 -> {
                // Case 11, an action item in the restaurant dining detail view. The interaction is
                // always called with false as its second argument. The button is tracked
                // afterwards, regardless of any tracking flag.
                val resDiningDetailView = firstArg as ResDiningDetailView
                val actionItemData = secondArg as ActionItemData
                val button = thirdArg as ButtonData
                val radiusProvider = resDiningDetailView.interaction
                if (radiusProvider != null) {
                    radiusProvider.onActionItemClicked(actionItemData, false)
                }
                val provider = AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider = provider.trackingProvider
                    if (trackingProvider != null) {
                        trackingProvider.trackClick(button)
                    }
                }
            }
            12 -> {
                val alertActionHandler = firstArg as AlertActionHandler
                val alertData = secondArg as AlertData
                val buttonData = thirdArg as ButtonData
                // Case 12, the neutral button of an alert. The alert must carry a neutralAction,
                // because the non-null assertion throws otherwise. The communicator is called
                // before tracking.
                alertActionHandler.communicator.onButtonUpdate(alertData.neutralAction!!)
                if (!buttonData.disableClickTracking()) {
                    val provider = AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(buttonData)
                        }
                    }
                }
            }
            13 -> {
                // Case 13, the first right icon of a type 6 crystal snippet.
                val iconDataWithHighlight = firstArg as IconDataWithHighlight
                val crystalSnippetView = secondArg as CrystalSnippetType6View
                val data = thirdArg as CrystalSnippetDataType6?
                val highlightConfigData = iconDataWithHighlight.highlightConfigData
                // The highlight is hidden in two places: shouldHide is set in the data, and the
                // highlight view is set to GONE.
                if (highlightConfigData != null) {
                    highlightConfigData.shouldHide = true
                }
                crystalSnippetView.rightIcon1Highlight.setVisibility(View.GONE)
                val interaction = crystalSnippetView.interaction
                if (interaction != null) {
                    val iconData = iconDataWithHighlight.iconData
                    interaction.onSnippetClick(iconData?.clickAction, data)
                }
                // A null iconData is treated as tracking not disabled, so trackClick is then
                // called with null.
                if (!(iconDataWithHighlight.iconData?.disableClickTracking() ?: false)) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(iconDataWithHighlight.iconData)
                        }
                    }
                }
            }
            14 -> {
                // Case 14, an action button on the V2 type 1 crystal snippet. The interaction
                // receives the button's clickAction before the click is tracked.
                val snippetView = firstArg as CrystalSnippetV2Type1
                val buttonData = secondArg as ButtonData
                val data = thirdArg as CrystalSnippetDataType1?
                val interaction = snippetView.interaction
                if (interaction != null) {
                    interaction.onActionItemClicked(buttonData.clickAction, data)
                }
                if (!buttonData.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(buttonData)
                        }
                    }
                }
            }
            15 -> {
                // Case 15, the bottom button of a type 4 restaurant card. Tracking is
                // unconditional here and runs before the interaction.
                val buttonData = firstArg as ButtonData
                val restaurantCard = secondArg as ZV2RestaurantCardType4
                val data = thirdArg as ActionItemData
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (provider != null) {
                    val trackingProvider = provider.trackingProvider
                    if (trackingProvider != null) {
                        trackingProvider.trackClick(buttonData)
                    }
                }
                val interaction = restaurantCard.interaction
                if (interaction != null) {
                    interaction.onBottomButtonClicked(data)
                }
            }
            else -> {
                // Any caseIndex that matches no branch above, including negative values, lands
                // here as a payments popup positive button. The communicator is called before
                // tracking.
                val paymentsPopupViewHolder = firstArg as PaymentsPopupViewHolder
                val paymentsPopupData = secondArg as PaymentsPopupType1Data
                val data = thirdArg as ButtonData
                paymentsPopupViewHolder.communicator.onPositiveButtonClick(paymentsPopupData.positiveAction)
                if (!data.disableClickTracking()) {
                    val provider = AtomicLibGlobals.provider
                    if (provider != null) {
                        val trackingProvider = provider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(data)
                        }
                    }
                }
            }
        }
    }
}
