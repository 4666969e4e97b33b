/*
 * Routes taps, impressions and media callbacks from search-result snippets to the dining search
 * screen. Each override acts on the fragment's adapter list, view model, tooltip helper or
 * animation view, then either hands the event to the parent provider or fully replaces it. Expand
 * and collapse rebuild a run of adapter rows around a collapsible button, using item lists the
 * view model supplies for each snippet id. Taps on the screen's search results also send a
 * "SearchResultTapped" analytics event. The long tail of player listener overrides is empty and
 * ignores every playback event.
 */
package com.zomato.dining.search.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.search.DiningSearchBottomSheetFragment
import com.zomato.dining.utils.DINING_SCREEN_FAILURE_TYPE
import com.zomato.dining.utils.TooltipManager
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType1
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * Binds the parent interaction provider to the search page with fixed source and page-type
 * strings. It keeps the fragment so overrides can reach its adapter, view model, tooltip helper,
 * snippet helper and animation view.
 */
class DiningSearchV14SnippetInteraction(
    private val searchFragment: DiningSearchV14Fragment,
    activity: FragmentActivity,
) : DiningSnippetInteractionProvider(
    activity = activity,
    interactionSource = "key_interaction_source_search",
    pageType = "search",
) {
    /**
     * Adds the chosen rating to a feedback deeplink before the parent handles the rating change.
     */
    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        clickActionData: ActionItemData?,
        ratingValue: Int,
    ) {
        var finalClickActionData = clickActionData
        // Only a deeplink action can be rewritten. Any other action type, or a null action,
        // reaches the parent unchanged.
        if (clickActionData?.actionData is DeeplinkActionData) {
            val data = clickActionData.actionData as DeeplinkActionData
            val uri = Uri.parse(data.url)

            // The rating is appended only for a "zfeedback" host and a positive rating. For
            // example, rating 4 adds "rating=4" to the existing query. Rating 0 keeps the original
            // URL.
            if (uri.authority == "zfeedback" && ratingValue > 0) {
                finalClickActionData =
                    clickActionData.copy(
                        actionData =
                            data.copy(
                                url =
                                    uri
                                        .buildUpon()
                                        .appendQueryParameter("rating", ratingValue.toString())
                                        .build()
                                        .toString(),
                            ),
                    )
            }
        }
        // Runs with either the rewritten copy or the original action. The copy is a new object, so
        // the caller's action data is left as it was.
        super.onOrderHistoryType2RatingChanged(data, finalClickActionData, ratingValue)
    }

    /**
     * Sends a filter-rail impression event, but only for rails whose list type reads "MIXED_PILLS"
     * in any letter case.
     */
    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        view: View?,
    ) {
        // The type is compared through toString(), so a null list type becomes the text "null" and
        // never matches.
        if ("MIXED_PILLS".equals(horizontalRvData.listType.toString(), ignoreCase = true)) {
            try {
                val railPills = horizontalRvData.horizontalListItems
                // Folds every rail item into one string per item. Items that are not filter pills,
                // or that have no text, add an empty string, so positions stay aligned. For
                // example, a filter pill "Veg" followed by another item gives "Veg" and "".
                val selectedPillsList: ArrayList<String>? =
                    railPills?.let { list ->
                        list.fold(ArrayList<String>()) { acc, item ->
                            val pillData = item as? PillRenderer.PillData
                            acc.apply {
                                add(
                                    (pillData?.data as? FilterObject.FilterItem)?.textData?.text.orEmpty(),
                                )
                            }
                        }
                    }
                val sourceMap = EnterSourceForTracking.SEARCH.name
                // The example above joins to "Veg,". A null rail item list leaves this null.
                val selectedPillNames = selectedPillsList?.joinToString(",")
                // Takes a snapshot of the applied filters as text from the view model when the
                // impression fires.
                val appliedFilters = searchFragment.getSearchViewModel().currentlyAppliedFilters.toString()

                val jumboEvent =
                    AppEvent.Builder()
                        .apply {
                            eventName = "FilterRailImpression"
                            var1 = ""
                            var2 = sourceMap
                            var3 = selectedPillNames
                            var4 = ""
                            // The current place is looked up separately for its id and its type.
                            // Each value is null when no place is set.
                            var5 = LocationKitUtils.getCurrentPlace()?.placeId
                            var6 = LocationKitUtils.getCurrentPlace()?.placeType
                            setVar(9, "")
                            setVar(10, appliedFilters)
                        }.build()

                Jumbo.sendEvent(jumboEvent)
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }
    }

    /**
     * Toggles a collapsible group in the adapter list. The view model supplies the hidden rows for
     * each snippet id and reports whether that id is currently expanded. The parent handler runs
     * first. A click without a snippet id stops after it.
     */
    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        super.onCollapsibleItemClicked(data)
        val uiEntity = searchFragment.getSearchViewModel()
        val snippetId = data?.clickAction?.snippetIdentifier ?: return

        // Collapse path: the rows to remove are those lying strictly between the last row of the
        // collapsed set and the button.
        if (uiEntity.isExpanded(snippetId)) {
            val previousData = uiEntity.getCollapsedData(snippetId) ?: return
            // Finds where the last always-visible row of the group sits now. The result is -1 if
            // that row is no longer in the list.
            val currentTopItem =
                searchFragment.getSearchAdapter().items.indexOf(previousData[previousData.size - 1])
            val collapseView =
                searchFragment.getSearchAdapter().items.firstOrNull { item ->
                    (item is ZCollapsibleButtonRendererData) &&
                        item.clickAction?.snippetIdentifier == snippetId
                }
            (collapseView as? ZCollapsibleButtonRendererData)?.isExpanded = false
            collapseView?.let {
                searchFragment.getSearchAdapter().replaceItem(it)

                val positionOfCollapse = searchFragment.getSearchAdapter().items.indexOf(collapseView)

                // Removal stops if either anchor row is missing, which leaves the list as it was
                // apart from the button state.
                if (currentTopItem < 0 || positionOfCollapse < 0) return@let

                // Example: the last kept row is at 3 and the button at 7. Rows start at 4, count
                // 3, so rows 4, 5 and 6 are removed. The count assumes the button sits below that
                // row.
                searchFragment.getSearchAdapter().removeItems(
                    currentTopItem + 1,
                    positionOfCollapse - (currentTopItem + 1),
                )
                // Records the collapse only when rows were actually removed.
                uiEntity.trackExpandCollapse(false, null, snippetId)
            }
        } else {
            // Expand path: nothing happens if the view model has no rows stored for this id.
            val dataToInsert = uiEntity.getExpandedData(snippetId) ?: return
            val currentTopItem =
                searchFragment.getSearchAdapter().items.firstOrNull { item ->
                    (item is ZCollapsibleButtonRendererData) &&
                        item.clickAction?.snippetIdentifier == snippetId
                }

            // The button is marked expanded before it is re-bound, so its label or icon flips
            // before the rows appear.
            val collapseData = (currentTopItem as? ZCollapsibleButtonRendererData)
            collapseData?.isExpanded = true

            currentTopItem?.let {
                searchFragment.getSearchAdapter().replaceItem(it)

                // The position is read again after replaceItem rather than reused, because the
                // row's index must be current for the insert.
                val newPositionAfterRefresh = searchFragment.getSearchAdapter().items.indexOf(it)

                if (newPositionAfterRefresh < 0) return@let

                // Expanded items go in just above the collapse button
                searchFragment.getSearchAdapter().addItems(
                    newPositionAfterRefresh,
                    dataToInsert,
                )
                // Records the expansion only after the rows are added.
                uiEntity.trackExpandCollapse(true, null, snippetId)
            }
        }
    }

    /**
     * After the parent handles the dismissal, this removes the first type-24 snippet in the list,
     * whichever instance was passed in. It does nothing if the list has no such snippet.
     */
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {
        super.onSnippetDismissed(type)
        val dataList = searchFragment.getSearchAdapter().items
        val index = dataList.indexOfFirst { it is ImageTextSnippetDataType24 }
        if (index != -1) {
            searchFragment.getSearchAdapter().removeItem(index)
        }
    }

    /**
     * Handles a few action types here and sends all others to the parent. Whatever branch runs,
     * including the parent's, the method then sends a "SearchResultTapped" event.
     */
    override fun handleClickActionEvent(
        clickActionItemData: ActionItemData?,
        data: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        snippetInteractionProvider: ClickActionListener?,
        sourceView: View?,
    ) {
        when {
            // A dismiss action closes the bottom sheet that hosts this fragment. If the fragment
            // is not inside such a sheet, nothing happens apart from the tap event.
            clickActionItemData?.actionType == "dismiss" -> {
                val actionItemData1 = clickActionItemData.actionData as? DismissActionData
                val searchFragBottomSheet =
                    searchFragment.parentFragment as? DiningSearchBottomSheetFragment
                searchFragBottomSheet?.let {
                    val finalAction =
                        actionItemData1
                            ?.successAction
                    // The dismiss action's success action goes to the sheet's listener, which may
                    // be null, before the sheet closes. State loss is allowed so the dismissal
                    // does not fail after state is saved.
                    it.actionListener?.onActionClick(finalAction)
                    it.dismissAllowingStateLoss()
                }
            }
            // An action list replays each ActionItemData element through this same method, in
            // order. Elements of any other type are skipped. Each nested call also sends its own
            // tap event, on top of the one for the list itself.
            clickActionItemData?.actionType == "action_list" -> {
                val actionItemDataList = clickActionItemData.actionData as? List<*>
                actionItemDataList?.forEach {
                    (it as? ActionItemData)?.let { it1 ->
                        handleClickActionEvent(it1, data, actionCallback, snippetInteractionProvider)
                    }
                }
            }
            // Plays a Lottie animation over the screen. Its size and centre come from the action
            // data, with fallbacks where values are missing.
            clickActionItemData?.actionType == "trigger_animation" -> {
                val animationActionData =
                    clickActionItemData.actionData as? TriggerAnimationActionData
                if (animationActionData != null) {
                    // Lottie sizes are in dp and converted to pixels. A missing size becomes
                    // WRAP_CONTENT below, and it counts as 0 when centering.
                    val width =
                        animationActionData.lottie
                            ?.width
                            ?.toInt()
                            ?.let { ViewUtils2.dpToPx(it) }
                    val height =
                        animationActionData.lottie
                            ?.height
                            ?.toInt()
                            ?.let { ViewUtils2.dpToPx(it) }
                    searchFragment.animationView?.let {
                        it.layoutParams?.width = width ?: ViewGroup.LayoutParams.WRAP_CONTENT
                        it.layoutParams?.height = height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                        // The given x and y mark the animation's centre. With no x, the centre
                        // falls at half the screen width. For example, a 1080 px screen and a 200
                        // px width give a left edge of 540 - 100 = 440.
                        it.x =
                            (
                                (animationActionData.x?.toInt() ?: (ViewUtils2.getScreenWidth() / 2)) -
                                    (width ?: 0) / 2
                            ).toFloat()
                        it.y =
                            (
                                (animationActionData.y?.toInt() ?: (ViewUtils2.getScreenHeight() / 2)) -
                                    (height ?: 0) / 2
                            ).toFloat()
                    }

                    // Clears any pending end callback from an earlier trigger, so only this
                    // animation's timer can end it.
                    searchFragment.animationHandler.removeCallbacksAndMessages(null)
                    // The end callback fires after maxDuration, or after 1000 ms when none is
                    // given.
                    searchFragment
                        .animationHandler
                        .postDelayed(
                            searchFragment.animationEndCallback,
                            animationActionData.maxDuration ?: 1000L,
                        )

                    // Old animator listeners are removed first, so repeated triggers do not stack
                    // up listeners on the shared view.
                    searchFragment.animationView?.removeAllAnimatorListeners()
                    searchFragment.animationView?.visibility = View.VISIBLE
                    // A null or empty URL hides the view instead of playing it. The end callback
                    // stays posted either way.
                    if (animationActionData.lottie?.url?.isNotEmpty() == true) {
                        (searchFragment.animationView as? ZLottieAnimationView)
                            ?.setAnimationFromUrl(animationActionData.lottie?.url)
                        searchFragment.animationView?.let {
                            (it as? ZLottieAnimationView)?.playAnimation()
                        }
                        searchFragment.animationView?.addAnimatorListener(
                            searchFragment.animationListener,
                        )
                    } else {
                        searchFragment.animationView?.visibility = View.GONE
                    }
                }
            }
            // Opens a search-results bottom sheet, matched by the action data's class rather than
            // by action type.
            clickActionItemData?.actionData is OpenSearchResultBottomsheetData -> {
                val actionData = clickActionItemData.actionData as? OpenSearchResultBottomsheetData
                // Shows nothing unless the fragment is attached and its activity is neither
                // finishing nor destroyed, because showing a dialog then can fail.
                searchFragment.takeIf { it.isAdded }?.let { frag ->
                    frag.activity?.takeIf {
                        !it.isFinishing && !it.isDestroyed
                    }?.let { activity ->
                        val apiActionData =
                            actionData
                                ?.url
                                ?.takeIf { !it.isBlank() }
                                ?.let { ApiCallActionData(url = actionData.url) }

                        // The failure type for tracking is chosen by URL path. A
                        // collection-listing URL maps to the collection failure, an events-search
                        // URL to the events failure, and any other URL to null.
                        val failureType =
                            when {
                                actionData?.url?.contains("/gateway/search/v1/get_listing_by_usecase") == true ->
                                    DINING_SCREEN_FAILURE_TYPE.COLLECTION_V2_SCREEN_FAILURE
                                actionData?.url?.contains("gw/goout/events/search") == true ->
                                    DINING_SCREEN_FAILURE_TYPE.EVENTS_SCREEN_FAILURE
                                else -> null
                            }

                        val bottomSheetInitModel =
                            DiningSearchV14Activity
                                .InitModel(
                                    postBodyParams = actionData?.postBody,
                                    header = actionData?.header,
                                    searchPageTrackingData =
                                        DiningSearchV14Activity.SearchPageTrackingData(
                                            failureType,
                                        ),
                                    apiData = apiActionData,
                                ).apply {
                                    // The height ratio is set after construction. A null value is
                                    // passed through as it is.
                                    fixHeightRatioForBottomSheet = actionData?.heightRatio
                                }
                        val dialogFragment = DiningSearchBottomSheetFragment()
                        val bundle = Bundle()
                        // The init model travels as a Serializable argument, so the sheet can
                        // rebuild it after the process is recreated.
                        bundle.putSerializable(
                            "KEY_SEARCH_INITMODEL",
                            bottomSheetInitModel,
                        )
                        dialogFragment.arguments = bundle
                        // The sheet's actions go back to this fragment through the listener. That
                        // listener is what the dismiss branch above calls.
                        dialogFragment.actionListener =
                            BottomSheetActionListener(
                                frag,
                            )
                        dialogFragment.show(
                            activity.supportFragmentManager,
                            "SearchV14BottomSheetFragment",
                        )
                    }
                }
            }
            else -> super.handleClickActionEvent(
                clickActionItemData,
                data,
                actionCallback,
                snippetInteractionProvider,
                sourceView,
            )
        }
        // Runs for every action handled here, including the parent's. The search id and keyword
        // come from the view model as they are at tap time.
        val searchId = searchFragment.getSearchViewModel().searchID
        val searchKeyword = searchFragment.getSearchViewModel().searchKeyword
        val trackingData = data?.trackingData
        val mappingInfo =
            data?.mappingInfo
        // Only deeplink actions contribute a URL. For every other action type, var5 is null.
        val deepLink =
            (
                clickActionItemData?.actionData as?
                    DeeplinkActionData
            )?.url

        val jumboEvent =
            AppEvent.Builder()
                .apply {
                    eventName = "SearchResultTapped"
                    var1 = searchId
                    var2 = searchKeyword
                    var3 = trackingData
                    var4 = mappingInfo
                    var5 = deepLink
                }.build()

        Jumbo.sendEvent(jumboEvent)
    }

    /**
     * After the parent's handling, also reports the click to the global tracking provider when one
     * is registered.
     */
    override fun onImageTextType30Click(type: ImageTextSnippetDataType30?) {
        super.onImageTextType30Click(type)
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            ?.trackingProvider
            ?.let { uiTrackingProvider ->
                uiTrackingProvider.trackClick(type)
            }
    }

    /**
     * Toggles the tooltip for a snippet's top-right icon and updates the icon states in the
     * adapter.
     */
    override fun onTopRightCircularIconClicked(
        reference: String?,
        toolTipAnchorView: View,
        topRightCircleIconData: IconData?,
    ) {
        // A tooltip that is already visible is always dismissed first.
        if (searchFragment.tooltipHelper?.isShowing == true) {
            searchFragment.tooltipHelper?.dismiss()
            // A second tap on the same snippet whose tooltip has no id just closes it, clearing
            // the helper and skipping tracking and the icon update. With an id present, the
            // tooltip is shown again.
            if (searchFragment.tooltipHelper?.snippetId == reference) {
                if (searchFragment.tooltipHelper?.tooltipData?.id.isNullOrEmpty()) {
                    searchFragment.tooltipHelper = null
                    return
                }
            }
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            ?.trackingProvider
            ?.let { uiTrackingProvider ->
                uiTrackingProvider.trackClick(topRightCircleIconData)
            }
        // Icon states are reset and then updated for this reference. The order matters, so only
        // the tapped snippet's icon ends up active.
        searchFragment.snippetHelper.resetIconState(searchFragment.getSearchAdapter(), reference)
        searchFragment.snippetHelper.updateIconState(searchFragment.getSearchAdapter(), reference)

        // A type-1 tooltip action is shown anchored to the icon. The fade task gets this provider
        // so it can call back when the tooltip fades. Any other action goes to the view model's
        // click handling.
        if (topRightCircleIconData?.clickAction?.actionData is TooltipDataType1) {
            val tooltipData = topRightCircleIconData.clickAction?.actionData as? TooltipDataType1
            TooltipManager.showToolTip(
                searchFragment.activity,
                reference,
                toolTipAnchorView,
                ZTooltipDataContainer(
                    id = tooltipData?.id,
                    tooltipData = ZTooltipGenericData("tooltip_type_1", tooltipData),
                    config = ToolTipConfigData(null, null, null, null, null, null, null, false),
                ),
                FadeTask(searchFragment, reference, this),
            ) { _, _ -> null }
        } else {
            searchFragment.getSearchViewModel().handleClickActionEvent(
                topRightCircleIconData?.clickAction,
                sourceView = toolTipAnchorView,
            )
        }
    }

    /**
     * Opens a tooltip on request. Nothing happens while another tooltip is showing, so one never
     * replaces a visible one.
     */
    override fun showToolTip(
        reference: String?,
        toolTipAnchorView: View?,
        toolTipDataContainer: ZTooltipDataContainer,
    ) {
        if (searchFragment.tooltipHelper?.isShowing == true) return
        TooltipManager.showToolTip(
            searchFragment.activity,
            reference,
            toolTipAnchorView,
            toolTipDataContainer,
            FadeTask(searchFragment, reference, this),
        ) { _, _ -> null }
    }

    /**
     * Stores the sound choice globally, then asks each list item that implements
     * CompletelyVisibleScrollListener to rebind with the new sound state.
     */
    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData3?,
        isSoundEnabled: Boolean,
    ) {
        VideoPreferences.setPrimaryEnabled(isSoundEnabled)
        // Only a linear layout manager qualifies. With any other layout, the preference is saved
        // but rows are not refreshed until they rebind.
        if (
            searchFragment.mRecyclerView?.layoutManager is
            LinearLayoutManager
        ) {
            val itemDataList = searchFragment.getSearchAdapter().items
            val viewIds = mutableListOf<Int>()
            // Indices are gathered first and notified afterwards. Each notify carries a partial
            // payload, so rows update their sound state without a full rebind.
            itemDataList.forEachIndexed { index: Int, item: Any? ->
                if (item is CompletelyVisibleScrollListener) {
                    viewIds.add(index)
                }
            }
            viewIds.forEach { i ->
                searchFragment
                    .getSearchAdapter()
                    .notifyItemChanged(i, SoundChangedPayload(isSoundEnabled))
            }
        }
    }

    /**
     * Same handling for the type-11 video card. It saves the same shared preference and refreshes
     * the same set of rows, with the same layout check.
     */
    override fun onMuteButtonClicked(
        data: ZV2ResCardVideoData11?,
        isSoundEnabled: Boolean,
    ) {
        VideoPreferences.setPrimaryEnabled(isSoundEnabled)
        if (
            searchFragment.mRecyclerView?.layoutManager is
            LinearLayoutManager
        ) {
            val itemDataList = searchFragment.getSearchAdapter().items
            val viewIds = mutableListOf<Int>()
            itemDataList.forEachIndexed { index: Int, item: Any? ->
                if (item is CompletelyVisibleScrollListener) {
                    viewIds.add(index)
                }
            }
            viewIds.forEach { i ->
                searchFragment
                    .getSearchAdapter()
                    .notifyItemChanged(i, SoundChangedPayload(isSoundEnabled))
            }
        }
    }

    // region: Player Listeners
    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
    }

    /**
     * Like the overrides around it, this player callback is left empty, so every playback, track,
     * media and device event is ignored here.
     */
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int,
    ) {
    }

    /**
     * The deprecated listener callbacks are still overridden. They stay empty, in the same way as
     * their newer counterparts.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?,
    ) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(
        reason: Int,
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    /**
     * The combined events callback is also empty, so no playback event reaches this provider by
     * that route either.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * The newer position-discontinuity overload, with old and new positions, does nothing, just
     * like the deprecated reason-only one above.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    /**
     * This is the last deprecated player callback, and like the rest it performs no work.
     */
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
    }

    // endregion
}
