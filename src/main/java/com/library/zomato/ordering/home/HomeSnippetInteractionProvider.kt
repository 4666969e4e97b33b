/*
 * Routes home-feed snippet interactions to the home list fragment. Each handler finds the affected
 * row in fragment.adapter.items, then changes it, sends it a rebind payload, or hands the work to
 * fragment.viewModel. All interactive type-1 handlers act on the first InteractiveSnippetDataType1
 * in the list. Collapsible buttons swap themselves for their expanded rows and back, using the
 * view model's record of which sections are open. The tooltip handlers share
 * fragment.zCurrentPopup, so they check it before opening another popup. Story clicks either
 * request story details or open the stories screen from fragment.zStoryDetailList.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType1
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractiveSnippetViewRendererType1
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer

/**
 * Passes a fixed interaction key, the caller's source identifier and the fragment to the base
 * provider; the fragment is also kept to reach its adapter, view model and popup state.
 */
class HomeSnippetInteractionProvider(
    private val fragment: HomeListFragment,
    activity: FragmentActivity,
    sourceIdentifier: String
) : SnippetInteractionProvider(
    activity,
    "key_interaction_source_home",
    sourceIdentifier,
    fragment
) {

    override fun getLocationSearchSource(): LocationSearchSource? {
        // Returns null when the fragment has no arguments or the stored value is not a
        // LocationSearchSource, because the safe cast yields null instead of throwing.
        return fragment.arguments?.getSerializable("location_search_source") as?
                LocationSearchSource
    }

    override fun interactiveSnippetType1AnimationEnd(okClickAction: ActionItemData?) {
        // The OK action saved for the end of the animation goes through the base click handling,
        // the same as an ordinary click.
        handleClickActionEvent(okClickAction)
    }

    override fun interactiveSnippetType1ButtonClick(
        snippetData: InteractiveSnippetDataType1?,
        selectedKey: String?,
        isPostBodyActionChanges: Boolean
    ) {
        // Only the first InteractiveSnippetDataType1 is targeted. If none is found, nothing
        // happens at all, including the post-body change below.
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            fragment.adapter.notifyItemWithPayload(
                position,
                InteractiveSnippetViewRendererType1.SnippetPayload.PlayLottieAnimation()
            )
            // The post body is changed only when the caller asks for it and the snippet's default
            // button has a click action; the selected key may be null.
            if (isPostBodyActionChanges) {
                val action = snippetData?.defaultButton?.clickAction
                if (action != null) {
                    fragment.viewModel.modifyPostBodyInteractiveSnippetType1(action, selectedKey)
                }
            }
        }
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            // The view is told through a payload to show the head as selected, so the row rebinds
            // partially instead of in full.
            fragment.adapter.notifyItemWithPayload(position, InteractiveSnippetViewRendererType1.SnippetPayload.HeadSelectedAction())
        }
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            // This mirrors the head case and sends the tail payload to the same first interactive
            // snippet.
            fragment.adapter.notifyItemWithPayload(position, InteractiveSnippetViewRendererType1.SnippetPayload.TailSelectedAction())
        }
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(animationPlayed: Boolean) {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            // This writes the flag straight onto the data object and sends no adapter
            // notification, so the view sees it only at its next bind.
            val data = ListUtils2.getItemOrNull(position, fragment.adapter.items) as? InteractiveSnippetDataType1
            data?.animationPlayed = animationPlayed
        }
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            // The button state string is stored as given with no check, and the row is not
            // notified.
            val data = ListUtils2.getItemOrNull(position, fragment.adapter.items) as? InteractiveSnippetDataType1
            data?.buttonState = state
        }
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            // Like the other setters, this changes only the first interactive snippet's data and
            // does not rebind it.
            val data = ListUtils2.getItemOrNull(position, fragment.adapter.items) as? InteractiveSnippetDataType1
            data?.fallback = fallback
        }
    }

    override fun interactiveSnippetType1UpdatePauseState(pauseState: Boolean) {
        val position = fragment.adapter.items.indexOfFirst {
            it is InteractiveSnippetDataType1
        }
        if (position != -1) {
            val data = ListUtils2.getItemOrNull(position, fragment.adapter.items) as? InteractiveSnippetDataType1
            // The pause state is stored in translationEnabled.
            data?.translationEnabled = pauseState
        }
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        // The base handling always runs first. If the click action has no snippet identifier, the
        // method stops after that.
        super.onCollapsibleItemClicked(data)
        val sourceId = data?.clickAction?.snippetIdentifier ?: return
        // The view model's expansion record decides the direction, not the button's own isExpanded
        // field.
        if (!fragment.viewModel.isExpanded(sourceId)) {
            // not expanded, we expand
            fragment.viewModel.getExpandedData(sourceId)?.let { expandedData ->
                val collapseItem = fragment.adapter.items.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction?.snippetIdentifier == sourceId
                } as? ZCollapsibleButtonRendererData
                // The flag is set only if a button carrying the same identifier is found. Without
                // one, nothing is inserted and no tracking is sent.
                collapseItem?.isExpanded = true

                collapseItem?.let {
                    // The button's index is read before it is removed, and the expanded data is
                    // inserted at that index.
                    val indexToAdd = fragment.adapter.items.indexOf(it)
                    fragment.adapter.removeItem(it)

                    // The expanded rows take the button's old slot. Example: a button at 7 is
                    // removed, and the expanded rows then occupy 7 onward.
                    fragment.adapter.insertItems(indexToAdd, expandedData)
                    fragment.viewModel.trackExpandCollapse(true, fragment.pageType, sourceId)
                }
            }
        } else {
            // expanded, we collapse
            fragment.viewModel.getCollapsedData(sourceId)?.let { collapseData ->
                val indexToAdd = fragment.adapter.items.indexOf(collapseData.last())
                val collapseItem = fragment.adapter.items.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction?.snippetIdentifier == sourceId
                } as? ZCollapsibleButtonRendererData
                collapseItem?.isExpanded = false

                collapseItem?.let {
                    val indexOfCollapseItem = fragment.adapter.items.indexOf(collapseItem)
                    fragment.adapter.removeItem(collapseItem)

                    // The button's index is read before it is removed, so this
                    // range is exactly the rows strictly between the last collapsed item and the
                    // button's old slot. Example: last collapsed item at 4 and button at 9 gives
                    // indexOfCollapseItem 9, so 4 rows starting at 5 are removed.
                    fragment.adapter.removeItemRange(indexToAdd + 1, indexOfCollapseItem - indexToAdd - 1)
                    // Tracking runs only after the button and the rows have been removed.
                    fragment.viewModel.trackExpandCollapse(false, fragment.pageType, sourceId)
                }
            }
        }
    }

    override fun onHorizontalRVItemInteraction(itemClick: String?, data: HorizontalListContainer?) {
        // This does not call the base method. It only reports the click to the bounce-back helper
        // through the fragment's decorator.
        val viewDecorator = fragment.bounceBackManager
        BounceBackRailHelper.markBounceBackInteraction(itemClick, viewDecorator)
    }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        impressionIdObj: View?,
    ) {
        // The base impression handling runs for every rail; the filter event below is extra.
        super.onHorizontalRailImpression(horizontalRvData, impressionIdObj)
        try {
            // The enum name is compared case-insensitively with the rail's list type text, so only
            // mixed-pill rails send this event.
            if (PillsListType.MIXED_PILLS.name.equals(
                    horizontalRvData.listType.toString(),
                    ignoreCase = true
                )
            ) {
                // Any item that is not a pill wrapping a FilterItem becomes an empty string, so
                // positions stay aligned. Example: pills "Veg", a non-filter item, then "Rating"
                // join to "Veg,,Rating".
                val filterList = horizontalRvData.horizontalListItems?.map {
                    val io = (it as? PillRenderer.PillData)?.data
                    val filterItem = (io as? FilterObject.FilterItem)
                    filterItem?.textData?.text ?: ""
                }
                // Both values are null when the fragment has no search tracking data; the event is
                // still sent.
                val domain = fragment.getSearchTrackingData()?.joinTabIds()
                val screenName = fragment.getSearchTrackingData()?.screenName
                val filters = filterList?.joinToString(",")
                val refs = ""
                val sort = ""
                val appliedFilters = fragment.viewModel.getCurrentlyAppliedFilters().toString()
                Jumbo.sendEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "FilterRailImpression"
                        var1 = domain
                        var2 = screenName
                        var3 = filters
                        var4 = refs
                        // The place is read twice, once for the id in var5 and once for the type
                        // in var6; both are null when no place is cached.
                        var cache = LocationHelper.getPlace()
                        var5 = cache?.placeId
                        cache = LocationHelper.getPlace()
                        var6 = cache?.placeType
                        // Vars 9 and 10 are set by index; the sort value is always empty here.
                        setVar(9, sort)
                        setVar(10, appliedFilters)
                    }.build()
                )
            }
        } catch (e: Exception) {
            // Any exception from building or sending the event is logged here instead of reaching
            // the caller.
            ExceptionLogger.log(e)
        }
    }

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {
        super.onSnippetDismissed(data)
        // The first ImageTextSnippetDataType24 in the list is removed, whichever one was
        // dismissed.
        val index = fragment.adapter.items.indexOfFirst {
            it is ImageTextSnippetDataType24
        }
        if (index != -1) {
            fragment.adapter.removeItemAt(index)
        }
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        super.onToggleInteracted(data, sourceId)
        // Logged-in users get the bookmark update. Others are sent to login and their toggle is
        // not recorded. The !! throws if the fragment is not attached to an activity.
        if (CommonLib.isLoggedIn()) {
            fragment.viewModel.checkAndUpdateBookmarkState(data, sourceId)
        } else {
            OrderSDK.getInstance().openLogin(fragment.activity!!, "")
        }
    }

    override fun onTopRightCircularIconClicked(
        snippetId: String?,
        anchorView: View,
        data: IconData?
    ) {
        // A click while a popup is showing always closes it. If the popup belongs to this snippet
        // and has no tooltip id, the click acts as a toggle and stops after closing it. Otherwise
        // a new popup or action follows.
        if (fragment.zCurrentPopup?.isShowing == true) {
            fragment.zCurrentPopup?.dismiss()
            if (fragment.zCurrentPopup?.snippetId == snippetId &&
                fragment.zCurrentPopup?.tooltipData?.id.isNullOrEmpty()) {
                fragment.zCurrentPopup = null
                return
            }
        }

        // Icon state is updated in the adapter before the tap is tracked and the action runs.
        fragment.iconTooltipHelper.onIconClicked(fragment.adapter, snippetId)
        fragment.iconTooltipHelper.updateIconState(fragment.adapter, snippetId)
        UIKitTrackingDispatcher.trackEvent(data, "tap", null, null, null)
        // A TooltipDataType1 action opens a tooltip anchored to the icon that does not close on an
        // outside touch. Any other action goes to the view model's click handling with the anchor
        // view.
        if (data?.clickAction?.actionData is TooltipDataType1) {
            val tooltipContainer = ZTooltipDataContainer(
                id = (data.clickAction?.actionData as? TooltipDataType1)?.id,
                tooltipData = ZTooltipGenericData(
                    "tooltip_type_1",
                    data.clickAction?.actionData as? TooltipDataType1
                ),
                config = ToolTipConfigData(dismissOnOutsideTouch = false)
            )
            TooltipManager.showToolTip(
                activity = fragment.activity,
                snippetId = snippetId,
                view = anchorView,
                toolTipDataContainer = tooltipContainer,
                interaction = PopupInteractionListener(fragment, snippetId, this),
                lifecycleOwner = fragment,
            )
        } else {
            fragment.viewModel.handleClickActionEvent(
                data?.clickAction,
                itemView = anchorView
            )
        }
    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        if (data?.clickAction?.actionData is OpenStoryClickActionData) {
            // The story image shows a loading status while details are requested. If the action is
            // not also ApiCallActionData, the post body sent is null.
            fragment.updateStoryImageStatus(ProgressiveImageView.Status.LOADING, data?.id)
            fragment.viewModel.getZStoryDetails(data?.id, (data?.clickAction?.actionData as? ApiCallActionData)?.postBody)
        } else {
            // Clicks that do not open a story use the base handling.
            super.onV2ImageTextSnippetType17ItemClicked(data)
        }
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?, sourceIdentifier: String?) {
        if (data?.actionData is OpenStoryClickActionData) {
            val zStoryPiggybackData: ZStoriesPiggybackWrapper? = (data.actionData as? OpenStoryClickActionData)?.let {
                // Position is 1-based and defaults to 1. A vertical story opens only the single
                // story at position - 1, wrapped as a one-item list at index 0. Example: position
                // 3 gives list index 2.
                if (it.orientation == "vertical") {
                    fragment.zStoryDetailList
                        ?.let { storiesList -> ListUtils2.getItemOrNull((it.position ?: 1) - 1, storiesList) }
                        ?.let { storiesData -> ZStoriesPiggybackWrapper(listOf(storiesData), currentIndex = 0, orientation = it.orientation) }

                } else {
                    // Other orientations pass the whole list and start at position - 1, so
                    // position 3 opens at index 2.
                    fragment.zStoryDetailList?.let { zStoryFullDetails ->
                        ZStoriesPiggybackWrapper(
                            storiesData = zStoryFullDetails,
                            currentIndex = (it.position ?: 1) - 1,
                            orientation = it.orientation
                        )
                    }
                }
            }
            // Nothing opens when no story list is loaded, no story sits at the index, or the
            // fragment has no context.
            if (zStoryPiggybackData != null) {
                fragment.context?.let { ZStoriesActivity.start(it, zStoryPiggybackData, "Tastely") }
            }
        } else {
            // Actions that are not story actions go to the base click handling.
            handleClickActionEvent(data)
        }
    }

    override fun showToolTip(
        snippetId: String?,
        anchorView: View?,
        toolTipDataContainer: ZTooltipDataContainer
    ) {
        val activePopup = fragment.zCurrentPopup
        // An open popup is left in place and this request is dropped, unlike the icon click
        // handler, which closes the open popup first.
        if (activePopup?.isShowing == true) {
            return
        }

        TooltipManager.showToolTip(
            activity = fragment.activity,
            snippetId = snippetId,
            view = anchorView,
            toolTipDataContainer = toolTipDataContainer,
            interaction = PopupInteractionListener(fragment, snippetId, this),
            lifecycleOwner = fragment
        )
    }

}
