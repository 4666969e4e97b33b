/*
 * Handles the interactions that snippets on the search screen report, acting on the given
 * SearchV14Fragment and passing anything it does not handle to SnippetInteractionProvider. A click
 * action is matched against a fixed order of cases: menu outlet switch, dismiss, action list,
 * lottie trigger, result bottom sheet, then the superclass. After any of these cases, a tap event
 * may be recorded. Other overrides expand or collapse groups of snippets in the fragment's
 * adapter, push mute changes to video rows, toggle tooltips, add the rating to feedback deeplinks
 * and record impressions of filter rails. The player event callbacks have empty bodies.
 */
package com.library.zomato.ordering.searchv14

import android.net.Uri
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
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuCartRefreshListener
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.dining.search.AutoSuggestionPageSource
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
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.SoundChangedPayload
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

/**
 * Binds the base provider to the search page. interactionSource and pageType are fixed strings,
 * and the fragment is also the scroll-to-item target. Every adapter, view model, view and handler
 * touched in this class belongs to that one fragment instance.
 */
class SearchV14InteractionProvider(
    private val searchFragment: SearchV14Fragment,
    activity: FragmentActivity,
): SnippetInteractionProvider(
    activity = activity,
    interactionSource = "key_interaction_source_search",
    pageType = "search",
    scrollToItemInteraction = searchFragment) {

    /**
     * Exactly one branch below runs per call, chosen in order. The tracking block after them runs
     * whichever branch was taken, including the superclass fallback. An action_list passes each
     * ActionItemData in its list back through this method, without indexPath. Other list elements
     * are skipped.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        selectionData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickHandler: ClickActionListener?,
        indexPath: View?
    ) {
        // Outlet switch from the menu page: a dismiss_page action carrying a menu refresh is handled here,
        // the refresh is dispatched to the menu and the parent [SearchV14BottomSheetFragment] is dismissed.
        val isMenuOutletSwitch = kotlin.run {
            // All four checks must hold. The fragment must be hosted by a
            // SearchV14BottomSheetFragment, and the type must be dismiss_page. The action data
            // must itself be an ActionItemData whose data is a list. The first element of that
            // list must be a RefreshPagesData for the menu page. A missing or differently typed
            // first element makes this false.
            searchFragment.parentFragment is SearchV14BottomSheetFragment &&
            actionItemData?.actionType == "dismiss_page" &&
            (actionItemData?.actionData as? ActionItemData)?.actionData is List<*> &&
            (ListUtils2.getSafely(0, (actionItemData?.actionData as? ActionItemData)?.actionData as? List<*>) as? RefreshPagesData)?.refreshPageType == "menu"
        }
        if (isMenuOutletSwitch) {
            val refreshPageData = (ListUtils2.getSafely(0, (actionItemData?.actionData as? ActionItemData)?.actionData as? List<*>) as? RefreshPagesData)
            val menuData = refreshPageData?.refreshPageData as? MenuRefreshPageData
            // Missing ids are sent as empty strings rather than null.
            val oldId = menuData?.currentResId ?: ""
            val newId = menuData?.updatedResId ?: ""
            Jumbo.i(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "O2MenuOutletSwitcherOptionTapped"
                    var1 = oldId
                    var2 = newId
                }.build()
            )
            (searchFragment.activity as? MenuCartActivity)?.let {
                // The refresh reaches the menu only when the host activity is a MenuCartActivity.
                // The sheet is dismissed afterwards either way, so the refresh is dispatched
                // before the dismiss starts.
                RefreshActionHandler.dispatchRefresh(actionItemData?.actionData as? ActionItemData, MenuCartRefreshListener(it))
            }
            (searchFragment.parentFragment as? SearchV14BottomSheetFragment)?.dismissAllowingStateLoss()
        }
        // handling dismiss for [SearchV14BottomSheetFragment]
        else if (actionItemData?.actionType == "dismiss") {
            // When the fragment is not inside a bottom sheet, a dismiss action does nothing here
            // and is not passed to the superclass.
            val dismissData = actionItemData?.actionData as? DismissActionData
            val bottomsheet = (searchFragment.parentFragment as? SearchV14BottomSheetFragment)
            if (bottomsheet != null) {
                // Pass the dismiss success action to the bottom sheet's listener
                bottomsheet.actionListener?.onActionItemClicked(dismissData?.successAction)
                // dismissAllowingStateLoss lets the dismiss go through even if the fragment state
                // was already saved.
                bottomsheet.dismissAllowingStateLoss()
            }
        } else if(actionItemData?.actionType == "action_list"){
            (actionItemData?.actionData as? List<*>)?.forEach { actionData ->
                (actionData as? ActionItemData)?.let { handleClickActionEvent(it, selectionData, actionCallback, clickHandler) }
            }
        }
        else if (actionItemData?.actionType == "trigger_animation") {
            // A trigger_animation action whose data is not TriggerAnimationActionData does
            // nothing.
            val triggerAnimationActionData = actionItemData?.actionData as? TriggerAnimationActionData
            if (triggerAnimationActionData != null) with(searchFragment) {
                // Lottie width and height arrive in dp and are converted to pixels. A missing size
                // stays null, which later means WRAP_CONTENT and a zero centring offset.
                val animationWidth = triggerAnimationActionData.lottie?.width?.let {
                    ViewUtils2.dpToPx(it.toInt())
                }
                val animationHeight = triggerAnimationActionData.lottie?.height?.let {
                    ViewUtils2.dpToPx(it.toInt())
                }
                // A full-page animation fills the parent from its top-left corner and ignores the
                // given size and coordinates.
                if (triggerAnimationActionData.isFullPageAnimation == true) {
                    lottieView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lottieView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lottieView?.x = 0f
                    lottieView?.y = 0f
                } else {
                    lottieView?.layoutParams?.width = animationWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    lottieView?.layoutParams?.height = animationHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    // x and y name the centre of the animation, and the screen centre is used when
                    // they are missing. For example, a 1080 px wide screen and a 300 px wide
                    // animation give x = 540 - 150 = 390.
                    val xCoordinate = triggerAnimationActionData.x ?: (ViewUtils2.getScreenWidth() / 2)
                    lottieView?.x = (xCoordinate - (animationWidth ?: 0) / 2).toFloat()
                    val yCoordinate = triggerAnimationActionData.y ?: (ViewUtils2.getScreenHeight() / 2)
                    lottieView?.y = (yCoordinate - (animationHeight ?: 0) / 2).toFloat()
                }
                lottieView?.requestLayout()
                // Every pending callback and message on the fragment's handler is cleared first,
                // so only the animationRunnable posted below stays scheduled. Its delay defaults
                // to 1000 ms when maxDuration is missing.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                    animationRunnable,
                    triggerAnimationActionData.maxDuration ?: 1000L
                )
                // Listeners are removed before the view is shown, so repeated triggers do not
                // stack animatorListener on the same view.
                lottieView?.removeAllAnimatorListeners()
                lottieView?.visibility = View.VISIBLE
                // With a null or empty url the view is hidden again at once, but the delayed
                // runnable above is still posted.
                triggerAnimationActionData.lottie?.url?.takeIf { it.isNotEmpty() }
                    ?.let {
                        lottieView?.addAnimatorListener(animatorListener)
                        // repeatCount falls back to 0 when the lottie data gives none.
                        lottieView?.repeatCount = triggerAnimationActionData.lottie?.repeatCount ?: 0
                        lottieView?.setAnimationFromUrl(
                            triggerAnimationActionData.lottie?.url
                        )
                        lottieView?.playAnimation()
                    } ?: kotlin.run { lottieView?.visibility = View.GONE }
            }
        }
       else if(actionItemData?.actionData is OpenSearchResultBottomsheetData){
            // This branch is chosen by the type of the action data, not by action type. It is
            // reached only when none of the action types above matched.
            val bottomSheetData = actionItemData.actionData as? OpenSearchResultBottomsheetData
            val activity = searchFragment.takeIf { it.isAdded }?.activity

            // The sheet is shown only while the fragment is added and its activity is neither
            // finishing nor destroyed, because a fragment transaction on such an activity can
            // throw. Otherwise the click shows nothing.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val bottomSheet = SearchV14BottomSheetFragment.newInstance(
                    SearchV14Activity.InitModel(
                        apiData = bottomSheetData?.url.takeIf { !it.isNullOrBlank() }?.let {
                            ApiCallActionData(
                                url = bottomSheetData?.url
                            )
                        },
                        postBodyParams = bottomSheetData?.postBody,
                        header = bottomSheetData?.header,
                        searchPageTrackingData = SearchV14Activity.SearchPageTrackingData(
                            screenFailureType = com.library.zomato.ordering.utils.getScreenFailureTypeFromUrl(bottomSheetData?.url)
                        )
                    ).apply {
                        // heightRatio is set on the init model after construction, and null is
                        // passed through as is.
                        fixHeightRatioForBottomSheet = bottomSheetData?.heightRatio
                    }
                )
                // The new sheet's actionListener wraps this fragment. The dismiss branch above is
                // what calls such a listener from inside a sheet.
                bottomSheet.actionListener = SearchBottomSheetListener(searchFragment)
                bottomSheet.show(activity.supportFragmentManager, "SearchV14BottomSheetFragment")
            }
        }
       else {
           // Any other action goes to the base provider.
           super.handleClickActionEvent(
               actionItemData,
               selectionData,
               actionCallback,
               clickHandler,
               indexPath
           )
        }
        // The tap event is sent after the branch above has run, for every action, unless the page
        // source is AUTO_SUGGESTION or AUTO_SUGGESTION_V2. Items of an action_list pass through
        // this block again in their nested calls.
        with(searchFragment) {
            val source = autoSuggestionSource
            val searchID = viewModel.searchID
            val keyword = viewModel.searchKeyword
            // var3 and var4 take the selection's initModel and id. var5 carries the deeplink url
            // only when the action data is a DeeplinkActionData, and is null otherwise.
            val resID = selectionData?.initModel
            val position = selectionData?.id
            val deepLink = (actionItemData?.actionData as? DeeplinkActionData)?.url
            when (source) {
                AutoSuggestionPageSource.AUTO_SUGGESTION, AutoSuggestionPageSource.AUTO_SUGGESTION_V2 -> {
                }

                else -> {
                    Jumbo.i(
                        EventRecord.EventRecordBuilder().apply {
                            eventName = "SearchResultTapped"
                            var1 = searchID
                            var2 = keyword
                            var3 = resID
                            var4 = position
                            var5 = deepLink
                        }.build()
                    )
                }
            }
        }
    }

    /**
     * Toggles a group of snippets under a collapsible button, and the view model's isExpanded
     * state for the identifier decides the direction. A null identifier, missing expanded or
     * collapsed data, or no matching button in the adapter ends the call after only the superclass
     * handling.
     */
    override fun onCollapsibleItemClicked(zButtonRendererData: ZCollapsibleButtonRendererData?) {
        super.onCollapsibleItemClicked(zButtonRendererData)
        val identifier = zButtonRendererData?.clickAction?.snippetIdentifier ?: return
        searchFragment.apply {
            if (!viewModel.isExpanded(identifier)) { // Expanding of snippet happens
                val list = viewModel.getExpandedData(identifier) ?: return
                val collapsibleSnippet = adapter.items.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction?.snippetIdentifier == identifier
                }
                (collapsibleSnippet as? ZCollapsibleButtonRendererData)?.let { it.isExpanded = true }
                collapsibleSnippet?.let {
                    // The button is replaced first, so its flipped isExpanded flag is in the
                    // adapter before any rows move.
                    adapter.replaceItem(it)
                    val index = adapter.items.indexOf(it)
                    if (index < 0) return
                    // Expanded items are inserted at the button's own position, so they land above
                    // it. With the button at 5 and three items, the items fill 5 to 7 and the
                    // button moves to 8.
                    adapter.insertItems(index, list)
                    // Tracking is sent only after the insert.
                    viewModel.trackExpandCollapse(true, tag = null, identifier = identifier)
                }
            } else { // Collapsing of Snippet happening
                val list = viewModel.getCollapsedData(identifier) ?: return
                // startIndex is the adapter position of the last element of the collapsed list, or
                // -1 when that list is empty or the element is not in the adapter.
                val startIndex = adapter.items.indexOf(ListUtils2.getSafely(list.size - 1, list))
                val collapsibleSnippet = adapter.items.firstOrNull {
                    it is ZCollapsibleButtonRendererData && it.clickAction?.snippetIdentifier == identifier
                }
                (collapsibleSnippet as? ZCollapsibleButtonRendererData)?.let { it.isExpanded = false }
                collapsibleSnippet?.let {
                    adapter.replaceItem(it)
                    val currentIndex = adapter.items.indexOf(it)
                    // If either position is missing from the adapter, nothing is removed and no
                    // tracking is sent.
                    if (startIndex < 0 || currentIndex < 0) return
                    // Removes the rows strictly between startIndex and the button. With startIndex
                    // 4 and the button at 8, the three rows from position 5 are removed and the
                    // button ends at 5.
                    adapter.removeItemRange(startIndex + 1, currentIndex - startIndex - 1)
                    viewModel.trackExpandCollapse(false, tag = null, identifier = identifier)
                }
            }
        }
    }

    override fun onHorizontalRVItemInteraction(
        zomatoId: String?,
        horizontalRvData: HorizontalListContainer?
    ) {
        // Interaction with a horizontal rail is forwarded by its id alone, together with the
        // fragment's bounceBackManager.
        BounceBackRailHelper.markBounceBackInteraction(
            zomatoId,
            searchFragment.bounceBackManager
        )
    }

    // Overridden this, as we want to send the payload with information that something changed from within this fragment
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData11?, toBeMuted: Boolean) {
        // The new sound preference is saved first. Each row that implements
        // CompletelyVisibleScrollListener then gets a notify with a SoundChangedPayload, which
        // lets RecyclerView do a partial bind. With any layout manager other than
        // LinearLayoutManager, only the preference changes.
        VideoPreferences.setPrimaryEnabled(!toBeMuted)
        if (searchFragment.recyclerView?.layoutManager is LinearLayoutManager) {
            // We will get all RVItems which implement CompletelyVisibleScrollListener
            val items = searchFragment.adapter.items
            // Positions are collected in one pass and notified in a second.
            val indicesToChange = mutableListOf<Int>()
            items.forEachIndexed { index, rvItem ->
                if(rvItem is CompletelyVisibleScrollListener) {
                    indicesToChange.add(index)
                }
            }
            indicesToChange.forEach { adapterPosition ->
                searchFragment.adapter.notifyItemChanged(adapterPosition, SoundChangedPayload(toBeMuted))
            }

        }
    }

    override fun onImageTextType30Click(imageTextType30SnippetData: ImageTextSnippetDataType30?) {
        super.onImageTextType30Click(imageTextType30SnippetData)
        // The tap on a type 30 snippet is tracked only after the superclass has handled the click.
        UIKitTrackingDispatcher.dispatchAllTrackingData(
                imageTextType30SnippetData,
                "tap", null, null, null)
    }

    override fun onSnippetDismissed(type24SnippetData: ImageTextSnippetDataType24?) {
        super.onSnippetDismissed(type24SnippetData)
        searchFragment.apply {
            // Removes the first ImageTextSnippetDataType24 found in the adapter, which is not
            // matched against the one passed in. When none is present, nothing is removed.
            val index = adapter.items.indexOfFirst { it is ImageTextSnippetDataType24 }
            if (index == -1) return
            adapter.removeItemAt(index)
        }
    }

    override fun onTopRightCircularIconClicked(uniqueId: String?, anchorView: View, iconData: IconData?) {
        // A tap while a tooltip is open always dismisses that tooltip. If the open tooltip belongs
        // to this same icon and has no tooltip id, the tap only closes it and the reference is
        // cleared. Otherwise handling goes on and may open a new tooltip.
        val showing = searchFragment.tooltipPopup?.isShowing == true
        if (showing) {
            searchFragment.tooltipPopup?.dismiss()
            if (searchFragment.tooltipPopup?.snippetId == uniqueId && searchFragment.tooltipPopup?.tooltipData?.id.isNullOrEmpty()) {
                searchFragment.tooltipPopup = null
                return
            }
        }

        UIKitTrackingDispatcher.dispatchAllTrackingData(iconData, "tap", null, null, null)

        // The icon helper is told of the click and then asked to update that icon in the adapter,
        // before any tooltip or action runs.
        searchFragment.iconStateHelper.onIconClicked(searchFragment.adapter, uniqueId)
        searchFragment.iconStateHelper.updateIconState(searchFragment.adapter, uniqueId)

        if (iconData?.clickAction?.actionData is TooltipDataType1) {
            val tooltipData = iconData?.clickAction?.actionData as? TooltipDataType1
            // TooltipDataType1 is wrapped as generic data of type tooltip_type_1, with a config of
            // null fields and a final false flag.
            val container = ZTooltipDataContainer(tooltipData?.id, ZTooltipGenericData("tooltip_type_1", tooltipData), ToolTipConfigData(null, null, null, null, null, null, null, false))
            TooltipManager.showToolTipWithAnimation(searchFragment.activity, uniqueId, anchorView, container,
                                                    SearchPopupListener(searchFragment, searchQuery = uniqueId, menuHandler = this),
                                                    animationProvider = TopRightCircularIconDismissCallback,
                                                    lifecycleOwner = searchFragment)
        } else {
            // Any other click action goes to the view model along with the anchor view.
            searchFragment.viewModel.handleClickActionEvent(iconData?.clickAction, clickedView = anchorView)
        }
    }

    override fun showToolTip(
        uniqueId: String?,
        iconVie: View?,
        tooltipDataContainer: ZTooltipDataContainer
    ) {
        // No new tooltip is shown while one is open. The call is dropped, not queued.
        if (searchFragment.tooltipPopup?.isShowing == true) { return }
        TooltipManager.showToolTipWithAnimation(searchFragment.activity, uniqueId, iconVie, tooltipDataContainer,
                                                SearchPopupListener(searchFragment, searchQuery = uniqueId, menuHandler = this),
                                                animationProvider = ShowToolTipDismissCallback,
                                                lifecycleOwner = searchFragment)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, toBeMuted: Boolean) {
        // Works the same as the ZV2ResCardVideoData11 overload above. The preference is saved
        // first, then each CompletelyVisibleScrollListener row gets a payload notify, and only
        // with a LinearLayoutManager.
        VideoPreferences.setPrimaryEnabled(!toBeMuted)
        if (searchFragment.recyclerView?.layoutManager is LinearLayoutManager) {
            // We will get all RVItems which implement CompletelyVisibleScrollListener
            val items = searchFragment.adapter.items
            val indicesToChange = mutableListOf<Int>()
            items.forEachIndexed { index, rvItem ->
                if(rvItem is CompletelyVisibleScrollListener) {
                    indicesToChange.add(index)
                }
            }
            indicesToChange.forEach { adapterPosition ->
                searchFragment.adapter.notifyItemChanged(adapterPosition, SoundChangedPayload(toBeMuted))
            }

        }
    }

    override fun onOrderHistoryType2RatingChanged(
        data: OrderHistorySnippetType2Data?,
        actionItemData: ActionItemData?,
        rating: Int
    ) {
        // Anything other than a DeeplinkActionData gives a null uri here. That makes isValid
        // false, and the original action is passed on unchanged.
        val actionData = actionItemData?.actionData as? DeeplinkActionData

        val deeplinkUri = actionData?.let { Uri.parse(it.url) }

        // Only a zfeedback authority together with a rating above 0 leads to a rewrite. A rating
        // of 0 or less keeps the original url.
        val isValid: Boolean = deeplinkUri?.authority == "zfeedback" && rating > 0

        var updatedActionItemData: ActionItemData? = null

        if (isValid) {
            // The rating is appended as a query parameter, so a rating of 4 adds rating=4 to
            // whatever query the deeplink already has.
            updatedActionItemData = actionItemData?.copy(
                actionData = actionData?.copy(
                    url = deeplinkUri?.buildUpon()
                        ?.appendQueryParameter("rating", rating.toString())
                        ?.build().toString()
                )
            )
        }
        super.onOrderHistoryType2RatingChanged(data, updatedActionItemData ?: actionItemData, rating)
    }

    /**
     * These player event overrides have empty bodies, so none of these events causes any work in
     * this provider.
     */
    override fun onMetadata(metadata: Metadata) { }
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { }
    override fun onRepeatModeChanged(repeatMode: Int) { }
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { }
    override fun onCues(cues: List<Cue>) { }
    override fun onIsLoadingChanged(isLoading: Boolean) { }
    override fun onPositionDiscontinuity(reason: Int) { }
    override fun onVolumeChanged(volume: Float) { }
    override fun onSeekProcessed() { }
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }
    override fun onIsPlayingChanged(isPlaying: Boolean) { }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) { }
    override fun onRenderedFirstFrame() { }
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { }
    override fun onLoadingChanged(isLoading: Boolean) { }
    override fun onEvents(player: Player, events: Player.Events) { }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { }
    override fun onTimelineChanged(timeline: Timeline, reason: Int) { }
    override fun onPlaybackStateChanged(playbackState: Int) { }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }
    override fun onTracksInfoChanged(tracksInfo: Tracks?) { }
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) { }
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { }
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) { }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    override fun onVideoSizeChanged(videoSize: VideoSize) { }
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { }
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { }
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { }
    override fun onPlayerError(error: PlaybackException) { }
    override fun onPlayerErrorChanged(playerError: PlaybackException?) { }
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) { }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }

    override fun onHorizontalRailImpression(
        horizontalRvData: HorizontalListContainer,
        view: View?
    ) {
        // Only rails whose listType text equals MIXED_PILLS, ignoring case, are tracked.
        if (!PillsListType.MIXED_PILLS.name.equals(horizontalRvData.listType.toString(), true)) { return }
        try {
            // Each pill gives the text of its FilterItem, or an empty string when it is not a
            // PillData holding a FilterItem, so positions stay aligned. For example, texts A, none
            // and B join into A,,B.
            val pillNames = horizontalRvData.horizontalListItems?.map {
                ((it as? PillRenderer.PillData)?.data as? FilterObject.FilterItem)?.textData?.text.orEmpty()
            }

            val enterSercetSource = EnterSourceForTracking.SEARCH.name
            // Entity type, entity id and page visit component are sent as empty strings.
            val entityType = ""
            val entityId = ""
            val pageVisitComp = ""
            // The applied filters are sent in their toString form.
            val filterAppliedSet = searchFragment.viewModel.getCurrentlyAppliedFilters().toString()

            Jumbo.i(EventRecord.EventRecordBuilder().apply {
                eventName = "FilterRailImpression"
                var1 = entityType
                var2 = enterSercetSource
                var3 = pillNames?.joinToString(",")
                var4 = entityId
                // Place id and type are read from LocationHelper when the event is built, and are
                // null when getPlace returns null.
                var5 = LocationHelper.getPlace()?.placeId
                var6 = LocationHelper.getPlace()?.placeType
                // Slots 9 and 10 have no named property here, so they are set through setVar.
                setVar(9, pageVisitComp)
                setVar(10, filterAppliedSet)
            }.build())

        } catch (e: Exception) {
            // Any exception while building or sending the event is logged here and does not
            // propagate out of this callback.
            ExceptionLogger.logException(e)
        }
    }
}
