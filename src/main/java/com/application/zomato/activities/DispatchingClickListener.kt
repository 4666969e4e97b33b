/*
 * Routes a single View click to one of eleven handlers, chosen by the integer clickType given at
 * construction. Each branch casts target, payloadOne and payloadTwo to the types it expects, so
 * whoever builds the listener must pair a clickType with matching objects, or onClick throws
 * ClassCastException. Branches either forward to a screen, snippet or fragment callback, dispatch
 * a click action, or record tracking. The listener keeps no state between clicks; everything it
 * needs is fixed in its four constructor values.
 */
package com.application.zomato.activities

import android.view.View
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippet
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetBody
import com.calvizo.calvizoCommonsKit.base.interaction.ActionClickListener
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.aerobar.AeroBarClickListener
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarItemView
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.renderers.RecommendedSearchViewRenderer
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.dining.commons.ui.DiningLocationFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView

// Shared click listener; clickType selects which target and payloads the click is routed to.
class DispatchingClickListener(
    val target : Any?,
    val clickType : Int,
    val payloadOne : Any?,
    val payloadTwo : Any?
) : View.OnClickListener{

    /**
     * Fixes clickType to 1 and payloadOne to "review", so listeners built here always take the
     * write-a-review path in branch 1 and never the generic dispatch.
     */
    constructor(
        target : ResMenuCartActivity, buttonData : ButtonData
    ) : this(target, 1, "review", buttonData)

    /**
     * Selection depends only on clickType; the View is read only in branch 3, to find the label of
     * the tapped button.
     */
    override fun onClick(v: View?) {
        when(clickType) {
            0 -> {
                val activity = target as AboutUsActivity
                // A null url returns before any intent is built, so nothing opens; a null title is
                // passed on as is.
                val url = payloadOne as String?
                val title = payloadTwo as String?
                activity.startActivity(WebViewActivity.createIntent(activity, url ?: return, title))
            }
            1 -> {
                // payloadOne is a mode flag here: exactly "review" selects the review handler, and
                // any other value, including null, falls through to generic dispatch.
                val reviewPageType = payloadOne as String?
                val activity = target as ResMenuCartActivity
                val buttonData = payloadTwo as ButtonData
                if (reviewPageType == "review") {
                    // adapterInteraction is nullable, so when it is absent the review click does
                    // nothing and no fallback dispatch runs.
                    activity.adapterInteraction?.handleClickAction(
                        "res_page_write_a_review",
                        -2.147483648E9,
                        buttonData.clickAction
                    )
                } else {
                    // Reached only from the primary constructor with a payloadOne other than
                    // "review".
                    ZomatoClickActionHandler.dispatchClickAction(buttonData.clickAction, activity)
                }
            }
            2 -> {
                val goldRefundInfoSnippetBody = target as GoldRefundInfoSnippetBody
                val goldRefundInfoSnippet = payloadOne as GoldRefundInfoSnippet
                val action = payloadTwo as ActionItemData
                goldRefundInfoSnippetBody.run {
                    // The snippet body's button is tracked only if it implements ClickTrackable;
                    // otherwise trackClick receives null.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(button as? ClickTrackable)
                    // The action is forwarded only when the snippet has an interaction set.
                    goldRefundInfoSnippet.interaction?.onActionClicked(action)
                }
            }
            3 -> {
                val calvizoDialogFragment = target as CalvizoDialogFragment
                val clickActionHandler = payloadOne as ClickActionProvider
                val actionClickListener = payloadTwo as ActionClickListener?
                calvizoDialogFragment.run {
                    run {
                        // The dialog is dismissed before the action runs, so the handler starts
                        // after the dialog is gone.
                        dialog?.dismiss()
                        // When the provider has no clickAction, neither handler runs, but the
                        // analytics event below is still sent.
                        clickActionHandler
                            .clickAction
                            ?.let { clickAction ->
                                actionClickListener?.let {

                                    // A supplied ActionClickListener takes priority; the explicit
                                    // Unit keeps this let non-null so the actionCallback fallback
                                    // is skipped.
                                    it.handleClickActionEvent(clickAction)
                                    Unit
                                } ?: actionCallback?.let { action ->
                                    context?.let {
                                        // The fragment's own actionCallback runs only when no
                                        // listener was given and the fragment still has a context.
                                        action.invoke(it, clickAction)
                                    }
                                }
                            }
                    }

                    // Every click records the same event name; click_source is the tapped
                    // ZButton's text, or "#-NA" when the view is not a ZButton or has no text.
                    hashMapOf(
                        "event_name" to "Generic Dialog Clicked",
                        "click_source" to ((v as? ZButton)?.currentData?.text ?: "#-NA")
                    ).apply {
                        // Tracking failures are caught and logged here, so an analytics error
                        // cannot break the click that already ran.
                        try {
                            get("event_name")?.run {
                                AnalyticsManager
                                    .trackEvent(
                                        AnalyticsEvent2(
                                            this as String,
                                            this@apply
                                        )
                                    )
                            }
                        } catch (exception: Exception) {
                            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(exception)
                        }
                    }
                }
            }
            4 -> {
                val sheet = target as GenericBottomSheet
                val genericBottomSheetData = payloadOne as ActionItemData
                val actionData = payloadTwo as ButtonData
                sheet.run {
                    // The primary action always runs first; secondary actions follow in list
                    // order.
                    handleAction(genericBottomSheetData)
                    val secondaryActions = actionData.secondaryClickActions
                    // True only when the list is non-null and non-empty: a null list gives null !=
                    // false, and an empty one gives true != false, and both are negated to false.
                    if (!(secondaryActions?.isEmpty() != false)) {
                        secondaryActions?.forEach { secondaryAction ->
                            handleAction(secondaryAction)
                        }
                    }
                }
            }
            5 -> {
                val locationFragment = target as LocationFragment
                val iconData = payloadOne as IconData?
                val actionData = payloadTwo as ActionItemData?
                LocationFragment.handleSecondActionTap(locationFragment, iconData, actionData)
            }
            6 -> {
                val aeroBarItemView = target as AeroBarItemView
                val aeroBarData = payloadOne as AeroBarData
                val clickListener = payloadTwo as AeroBarClickListener?
                aeroBarItemView.run {
                    // If card actions are present then do not perform the complete aero bar tap action
                    val hasCardAction = multiCardInteraction?.hasAction(aeroBarData) == true
                    // All three must hold: for example, bar data with a card action skips this
                    // block completely, so no click callback or tracking is fired.
                    if (!hasCardAction && aeroBarData.getIsCompleteAeroBarTappable() && clickListener != null) {
                        clickListener.onAeroBarClicked(aeroBarData)

                        // also returns its non-null receiver, so when multiCardInteraction exists
                        // only onAeroBarTap runs; the "Body" tap is tracked only when it is null.
                        multiCardInteraction?.also {
                            it.onAeroBarTap(aeroBarData)
                        } ?: AeroBarTrackingHelper.trackTap(
                            aeroBarData,
                            "Body"
                        )

                        // The aero bar click event is recorded on every handled tap, in addition
                        // to either path above.
                        AeroBarTrackingHelper.trackAeroBarClick(aeroBarData)
                    }
                }
            }
            7 -> {
                val holder = target as RecommendedSearchViewHolder
                val dataItem = payloadOne as AutoSuggestData.RecommendedSearchDataItem
                val item = payloadTwo as RecommendedSearchViewRenderer.Data
                holder.run {
                    // With no interaction attached, the whole click is ignored.
                    interaction?.run {
                        // This branch assumes the interaction is an AutoSuggestionV14Fragment; the
                        // cast is unconditional.
                        val searchInteraction = this as AutoSuggestionV14Fragment
                        (dataItem.clickAction?.actionData as? String)?.let { query ->
                            if (query.isNotEmpty()) {
                                // The keyboard is hidden before the query is applied, so the
                                // results are not covered.
                                KeyboardUtils.hideKeyboard(searchInteraction.activity)
                                searchInteraction.onSearchTextChanged(isSearchByMic = null, queryStr = query)
                                // Logged only after a non-empty query was applied; a null or blank
                                // action string skips the search and the tracking together.
                                AutoSuggestionTracker.logAutoSuggestionTracking(
                                    searchInteraction.viewModel?.triggerSource,
                                    dataItem.recentSearchData?.trackingDataList?.get(0)
                                )
                            }
                        }
                        Unit
                    }
                }
            }
            8 -> {
                val locationFragment = target as BaseLocationFragment
                val iconData = payloadOne as IconData
                val actionData = payloadTwo as ActionItemData
                locationFragment.run {
                    // The icon click is tracked before the header action is handed to the
                    // fragment.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(iconData)
                    onHeaderActionClicked(actionData)
                }
            }
            9 -> {
                val diningLocationFragment = target as DiningLocationFragment
                val iconData = payloadOne as IconData?
                val actionData = payloadTwo as ActionItemData?
                DiningLocationFragment.onSecondActionClicked(diningLocationFragment, iconData, actionData)
            }
            10 -> {
                val snippetType1 = target as CrystalSnippetType1
                val snippetDataType1 = payloadOne as CrystalSnippetDataType1
                val buttonData = payloadTwo as ButtonData
                snippetType1.run {
                    interaction?.run {
                        // The callback is skipped when no interaction is set, yet tracking below
                        // still runs.
                        onRightButtonClicked(snippetDataType1)
                        Unit
                    }
                    // Tracking depends only on the button's own flag, not on whether a callback
                    // existed.
                    if (!buttonData.disableClickTracking())
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
            else -> {
                // Any clickType not matched above, including negatives or values above 10, lands
                // here and expects a CartDeliveryInstructionView target.
                val cartDeliveryInstructionView = target as CartDeliveryInstructionView
                val cartDeliveryData = payloadOne as CartDeliveryInstructionData?
                val buttonData = payloadTwo as ButtonData
                cartDeliveryInstructionView.run {
                    interaction?.run {
                        // cartDeliveryData must be non-null at this point; a null payload throws
                        // NullPointerException, but only when an interaction is present.
                        onCartDeliveryInstructionButtonClicked(cartDeliveryData!!, buttonData.clickAction)
                        Unit
                    }
                    // Audio fabs are paused on every click, after the callback and whether or not
                    // an interaction exists.
                    pauseAudioFabs()
                    if (!buttonData.disableClickTracking())
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
                }
            }
        }
    }
}
