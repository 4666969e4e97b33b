/*
 * Shows a booking page as a list of snippets and turns their clicks into actions. onViewInflated
 * reads the init model from the arguments, builds the lazy view model, repository and adapter, and
 * asks for the first page; LiveData observers then fill the list, toolbar, bottom bar, loader and
 * overlay. Snippet clicks, the bottom button and ThirdActionEvent bus events all go to
 * handleAction. It dispatches on the action type to open a cart, add, remove or select snippets,
 * show a bottom button, or refresh the page, and hands any other type to DiningSdkClickAction. The
 * form values held by the view model and the index where extra snippets are inserted are shared
 * state that several actions change.
 */
package com.zomato.dining.trBookingFlowV2.view

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.cartkit.genericcartV2.GenericCartActivity
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.HandlerUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.actions.data.ThirdActionEvent
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.databinding.TrBookingBinding
import com.zomato.dining.trBookingFlowV2.BottomContainerData
import com.zomato.dining.trBookingFlowV2.TrBookingApi
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel
import com.zomato.dining.trBookingFlowV2.TrBookingViewModel
import com.zomato.dining.trBookingFlowV2.network.TrBookingFetcher
import com.zomato.dining.trBookingFlowV2.network.TrBookingFetcherImpl
import com.zomato.dining.trBookingFlowV2.network.TrBookingRepoImpl
import com.zomato.dining.trBookingFlowV2.network.TrBookingRepository
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.Selectable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.action.AddBottomButtonActionData
import com.zomato.ui.lib.data.action.AddSnippetItemActionData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.OpenGenericCartActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetItemDataType7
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

class TrBookingFragment : LazyStubFragment() {
    /**
     * Read from the fragment arguments in onViewInflated. The lazy repository captures whatever
     * value this holds when it is first built, so viewModel must not be read before that
     * assignment.
     */
    private var initModel: TrBookingInitModel? = null

    interface Listener {
        fun onBackRequested()
    }

    private lateinit var binding: TrBookingBinding
    /**
     * Set in onAttach from the parent fragment, or from the host context when there is no parent;
     * stays null when that object is not a Listener.
     */
    var callback: Listener? = null

    /**
     * The first Selectable snippet inserted by the last "add_snippets" action, unless the view
     * model asks to skip it. The next type-25 snippet click runs its click actions and then clears
     * it.
     */
    var pendingSnippetData: UniversalRvData? = null
    /**
     * Ids of snippets inserted by "add_snippets", kept so the next such action can take them out
     * again; emptied whenever the view model posts a new snippet list.
     */
    var addedSnippetIds = ArrayList<String>()

    val tooltipHelper by lazy { NitroTooltipHelper() }

    private val curator by lazy { TrBookingCurator() }

    private val fetcher: TrBookingFetcher by lazy {
        TrBookingFetcherImpl(
            RetrofitHelper.createRetrofitService(
                TrBookingApi::class.java,
                "DiningSdk"
            )
        )
    }

    /**
     * Built on first use with the init model as it is at that moment, which is when viewModel is
     * first read.
     */
    private val repo: TrBookingRepository by lazy { TrBookingRepoImpl(initModel, fetcher) }

    /**
     * Obtained through ViewModelProvider scoped to this fragment; creating the factory is what
     * first reads repo and curator.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            TrBookingViewModel.TrBookingViewModelFactory(repo, curator)
        )[TrBookingViewModel::class.java]
    }

    /**
     * The interaction provider routes snippet clicks into handleAction and handleActions; because
     * it calls requireActivity, this must first be read while the fragment is attached.
     */
    val universalAdapter by lazy {
        val snippets = SnippetListFactory.createSnippets(
            object : DiningSnippetInteractionProvider(requireActivity()) {
                override fun onTabSnippetItemClicked(
                    baseTabSnippetData: BaseTabSnippet,
                    item: BaseTabSnippetItem?,
                    position: Int?
                ) {
                    // The clicked tab is looked up again by position in the tab data's own items,
                    // and only a TabSnippetItemDataType7 yields actions. A null position or
                    // another item type leaves both calls with nothing to run, and no snippet is
                    // passed along.
                    val action =
                        (position?.let { baseTabSnippetData.items?.getOrNull(it) } as? TabSnippetItemDataType7)?.clickAction
                    handleAction(action, null)
                    handleActions(null, (position?.let { baseTabSnippetData.items?.getOrNull(it) } as? TabSnippetItemDataType7)?.secondaryClickActions)
                }

                override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                    // A snippet that is already selected does nothing on click. Otherwise its
                    // primary action runs before its secondary actions, with the snippet passed so
                    // a "select_snippet" action can mark it.
                    if (data?.isSelected != true) {
                        val action = data?.clickAction
                        handleAction(action, data)
                        handleActions(data, data?.secondaryClickActions)
                    }
                }

                override fun onZV3ImageTextSnippetType25Clicked(type: ZV3ImageTextSnippetDataType25?) {
                    if (type?.isSelected != true) {
                        val action = type?.clickAction
                        handleAction(action, type)
                        handleActions(type, type?.secondaryClickActions)
                        // Read after the clicked snippet's own actions, so an "add_snippets"
                        // action among them can set it first. The newly added first snippet then
                        // runs its actions as if clicked, and clearing it stops a second run on a
                        // later click.
                        pendingSnippetData?.let {
                            handleAction((it as? InteractiveBaseSnippetData)?.clickAction, it)
                            handleActions(it, (it as? InteractiveBaseSnippetData)?.secondaryClickActions)
                            pendingSnippetData = null
                        }
                    }
                }

                override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

                }

                override fun onTabSnippetItemUnSelected(
                    baseTabSnippetData: BaseTabSnippet,
                    item: BaseTabSnippetItem?
                ) {

                }

                override fun showTooltip(
                    tooltipData: TooltipActionData,
                    i: Int,
                    view: View?
                ) {
                    // Any tooltip already on screen is dismissed before deciding whether to show
                    // another.
                    tooltipHelper.tooltip?.dismiss()
                    // The stored count is shared by all tooltips and must stay below the limit in
                    // the data; a missing tooltipCount counts as 0, so nothing is shown. For
                    // example, a stored count of 2 and a limit of 3 shows the tooltip and stores
                    // 3, after which this check fails.
                    if (BasePreferencesManager.getInt("tooltip_visibility_count", 0)
                        < (tooltipData.tooltipCount?.toInt() ?: 0)
                    ) {
                        // tooltipShown lives in the companion object, so after one tooltip is
                        // scheduled no other instance of this fragment schedules another.
                        if (!tooltipShown) {
                            try {
                                BasePreferencesManager.putInt(
                                    BasePreferencesManager.getInt(
                                        "tooltip_visibility_count", 0
                                    ) + 1, "tooltip_visibility_count"
                                )
                                tooltipShown = true
                                showTooltipDelayed(i, this@TrBookingFragment, tooltipData)
                            } catch (e: Exception) {
                                // Exceptions from the preference calls or the scheduling are
                                // logged and the tooltip is skipped; tooltipShown is already true
                                // if the failure came after it was set.
                                AtomicLibGlobals.provider?.logException(e)
                            }
                        }
                    }
                }

                override fun onAudioAttributesChanged(attributes: AudioAttributes) {
                    // no-op
                }

                override fun onAudioSessionIdChanged(audioSessionId: Int) {
                    // no-op
                }

                override fun onCues(cues: List<Cue>) {
                    // no-op
                }

                override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
                    // no-op
                }

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                    // no-op
                }

                override fun onEvents(player: Player, events: Player.Events) {
                    // no-op
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    // no-op
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // no-op
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    // no-op
                }

                override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
                    // no-op
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    // no-op
                }

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                    // no-op
                }

                override fun onMetadata(metadata: Metadata) {
                    // no-op
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // no-op
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    // no-op
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // no-op
                }

                override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
                    // no-op
                }

                override fun onPlayerError(error: PlaybackException) {
                    // no-op
                }

                override fun onPlayerErrorChanged(error: PlaybackException?) {
                    // no-op
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // no-op
                }

                override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
                    // no-op
                }

                override fun onPositionDiscontinuity(reason: Int) {
                    // no-op
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    // no-op
                }

                override fun onRenderedFirstFrame() {
                    // no-op
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                    // no-op
                }

                override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                    // no-op
                }

                override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                    // no-op
                }

                override fun onSeekProcessed() {
                    // no-op
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    // no-op
                }

                override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
                    // no-op
                }

                override fun onSurfaceSizeChanged(width: Int, height: Int) {
                    // no-op
                }

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    // no-op
                }

                override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
                    // no-op
                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray?,
                    trackSelections: TrackSelectionArray?
                ) {
                    // no-op
                }

                override fun onTracksInfoChanged(tracksInfo: Tracks?) {
                    // no-op
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // no-op
                }

                override fun onVolumeChanged(volume: Float) {
                    // no-op
                }
            }
        )
        ShimmerUniversalAdapter(this, snippets).apply {
            diffCallback = TrBookingDiffCallbackImpl()
        }
    }

    /**
     * Single dispatcher for every action this screen raises, and a null action is ignored. snippet
     * is the data that raised the action and is only read by "select_snippet".
     */
    fun handleAction(data: ActionItemData?, snippet: Any?) {
        data ?: return
        when (data.actionType) {
            "open_generic_cart" -> {
                val diningServiceType = (data.actionData as? OpenGenericCartActionData)?.params?.serviceType
                // Keys from the init model overwrite the view model's form values with the same
                // key before the cart is opened.
                initModel?.map?.let { viewModel.formValuesByRootKey.putAll(it) }
                val initModel = GenericCartInitModel(
                    diningServiceType,
                    viewModel.formValuesByRootKey,
                    null,
                    null,
                    (data.actionData as? OpenGenericCartActionData)
                )
                val intent = context?.let {
                    GenericCartActivity.createIntent(
                        it,
                        initModel,
                        "DiningSdk"
                    )
                }
                // With no context nothing starts, because the intent is only built from a non-null
                // context.
                context?.startActivity(intent)
            }

            "add_snippets" -> {
                // Ensures that only the first Selectable snippet inserted by this action can
                // become pendingSnippetData.
                var deselectFirst = true
                // Every extra snippet is unselected before any is shown, so a reinserted snippet
                // does not keep its old selection.
                viewModel.additionalRvData?.forEach { if (it is Selectable) it.isSelected = false }
                // Snippets from the previous "add_snippets" are taken out first, and each removal
                // moves resultsSnippetIndex back by one. For example, an index of 5 with two
                // earlier snippets drops to 3; new ids p and q are then inserted at 3 and 4,
                // leaving the index at 5.
                viewModel.additionalRvData?.forEach {
                    addedSnippetIds.forEach { snippetId ->
                        if (snippetId == (it as? Identifiable)?.id) {
                            universalAdapter.removeItem(it)
                            viewModel.resultsSnippetIndex--
                        }
                    }
                }
                addedSnippetIds.clear()
                (data.actionData as? AddSnippetItemActionData)?.snippetIds?.forEach { snippetId ->
                    viewModel.additionalRvData?.forEach {
                        if (snippetId == (it as? Identifiable)?.id) {
                            // Inserts go in at the moving index in the order of the action's ids,
                            // so the added snippets form one block in that order.
                            universalAdapter.addItem(viewModel.resultsSnippetIndex, it)
                            // Skipped when the view model's shouldDeselectAdditionalFirstSnippet
                            // is true; a null flag still allows it.
                            if ((it as? Selectable) != null && deselectFirst && viewModel.shouldDeselectAdditionalFirstSnippet != true) {
                                pendingSnippetData = it
                                deselectFirst = false
                            }
                            viewModel.resultsSnippetIndex++
                            addedSnippetIds.add(snippetId)
                        }
                    }
                }
            }

            "remove_snippets" -> {
                (data.actionData as? RemoveSnippetItemActionData)?.snippetIds?.let { snippetIds ->
                    viewModel.snippets.value?.forEach {
                        snippetIds.forEach { snippetId ->
                            if (snippetId == (it as? Identifiable)?.id) {
                                // Only items in the view model's current snippet list are matched,
                                // and resultsSnippetIndex is not adjusted here.
                                universalAdapter.removeItem(it)
                            }
                        }
                    }
                }
            }

            "add_bottom_button" -> {
                ((data.actionData as? AddBottomButtonActionData)?.buttonId)?.let { buttonId ->
                    (viewModel.bottomButtons)?.forEach {
                        // Because forEach is inline, this return leaves handleAction at the first
                        // button whose id matches. With no button id or no button list,
                        // updateBottomContainer runs instead.
                        if (it.id == buttonId) {
                            showBottomContainer(it)
                            return
                        }
                        updateBottomContainer()
                    }
                } ?: updateBottomContainer()
            }

            "select_snippet" -> {
                // Walks the adapter in order. A horizontal row whose first child is Selectable is
                // handled as a row, any other Selectable item is handled on its own, and all other
                // items are left alone.
                universalAdapter.items.forEachIndexed { index, dataItem ->
                    if (dataItem is HorizontalRvData && (dataItem is HorizontalListContainer && ListUtils2.getSafely(0, dataItem.horizontalListItems) is Selectable)) {
                        val rvData = dataItem as HorizontalRvData
                        // Only the row holding the snippet's id changes: each child gets a payload
                        // with its index, true for the match and false for the rest. For a row at
                        // adapter index 3 with children a, b, c and snippet b, the payloads are
                        // (0,false), (1,true) and (2,false).
                        if (rvData.horizontalListItems?.any { (it as? Identifiable)?.id == (snippet as? Identifiable)?.id } == true) {
                            rvData.horizontalListItems?.forEachIndexed { itemIndex, item ->
                                if ((snippet as? Identifiable)?.id == (item as? Identifiable)?.id) {
                                    (item as? Selectable)?.isSelected = true
                                    universalAdapter.notifyItemChanged(index,
                                        HorizontalListVR.HorizontalVRPayload.ItemChangePayload(
                                            itemIndex, SelectSnippetPayload(true)
                                        )
                                    )
                                } else {
                                    (item as? Selectable)?.isSelected = false
                                    universalAdapter.notifyItemChanged(index,
                                        HorizontalListVR.HorizontalVRPayload.ItemChangePayload(
                                            itemIndex, SelectSnippetPayload(false)
                                        )
                                    )
                                }
                            }
                            // Ends handleAction at that row, so items after it keep their
                            // selection, while top-level items before it have already been
                            // updated.
                            return
                        }
                    } else {
                        // A Selectable item outside such rows is selected when its id equals the
                        // snippet's and unselected otherwise. It is refreshed with a
                        // SelectSnippetPayload rather than a full change.
                        if ((dataItem as? Selectable) != null) {
                            if (((dataItem as? Identifiable)?.id == (snippet as? Identifiable)?.id)) {
                                (dataItem as? Selectable)?.isSelected = true
                                universalAdapter.notifyItemChanged(index, SelectSnippetPayload(true))
                            } else {
                                (dataItem as? Selectable)?.isSelected = false
                                universalAdapter.notifyItemChanged(index, SelectSnippetPayload(false))
                            }
                        }
                    }
                }
            }
            "refresh_pages" -> {
                // Of all the refresh callbacks, only refreshTrBooking does anything on this
                // screen.
                CommonsHolder.communicator.handleRefreshAction(data, object : RefreshActionListener {
                    override fun refreshDefault() {
                        // no-op
                    }

                    override fun refreshProfile(data: RefreshProfileData?) {
                       // no-op
                    }

                    override fun refreshCurrentPage() {
                       // no-op
                    }

                    override fun refreshMenu(data: MenuRefreshPageData?) {
                       // no-op
                    }

                    override fun refreshGenericCart(data: RefreshGenericCartData?) {
                       // no-op
                    }

                    override fun refreshZomatoPayCart(data: ZomatoPayRefreshCartActionData?) {
                       // no-op
                    }

                    override fun refreshGeneric(data: GenericRefreshData?) {
                       // no-op
                    }

                    override fun refreshSearch(data: SearchRefreshData?) {
                       // no-op
                    }

                    override fun refreshBottomSheet(data: GenericBottomSheetData?) {
                       // no-op
                    }

                    override fun refreshOrp(data: ORPRefreshPageData?) {
                       // no-op
                    }

                    override fun refreshCart(data: CartRefreshPageData?) {
                       // no-op
                    }

                    override fun refreshTrBooking(data: RefreshTrBookingPageActionData?) {
                        viewModel.applyRefreshAction(data)
                        // With shouldPiggyBackRequest true, only the view model is updated.
                        // Otherwise the bottom bar is refreshed, the items the curator picks by
                        // loaderIndexes are replaced, and the page is fetched again.
                        if (data?.shouldPiggyBackRequest != true) {
                            updateBottomContainer()
                            data?.loaderIndexes?.let { loaderIndexes ->
                                curator.filterItems(universalAdapter.items, loaderIndexes).forEach {
                                    universalAdapter.updateItem(it.first, it.second)
                                }
                            }
                            // The refetch uses the form values after applyRefreshAction has run.
                            refreshPage()
                        }
                    }
                })
            }
            else -> DiningSdkClickAction.handleClickAction(data, activity)
        }
    }

    /**
     * Runs secondary actions one at a time in list order, each with the same snippet; a null list
     * does nothing.
     */
    private fun handleActions(snippet: Any?, secondaryClickActions: List<ActionItemData>?) {
        secondaryClickActions?.forEach {
            handleAction(it, snippet)
        }
    }

    /**
     * Merges the init model's values into the view model's form values and fetches with them. The
     * first load in onViewInflated passes true instead of false and sends only the init model's
     * values.
     */
    fun refreshPage() {
        initModel?.map?.let { viewModel.formValuesByRootKey.putAll(it) }
        viewModel.fetchTrBookingPage(viewModel.formValuesByRootKey as Map<String, Any>, false)
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_tr_booking_sdk

    override fun onViewInflated(view: View, bundle: Bundle?) {
        // Without a binding the method returns before anything is set up, so no adapter or
        // observers are attached.
        val binding = (viewBinding as TrBookingBinding?) ?: return
        this.binding = binding

        // Must come before the first read of viewModel below, because that read builds the
        // repository with this value.
        initModel = arguments?.getSerializable("init_model") as? TrBookingInitModel

        val params = hashMapOf<String, String>()
        initModel?.map?.let { params.putAll(it) }
        viewModel.fetchTrBookingPage(params, true)
        binding.rvTrBooking.apply {
            adapter = universalAdapter
            // Span sizes come from SpanItemProvider, which is given this fragment.
            layoutManager =
                SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = SpanItemProvider(this@TrBookingFragment))
            // Item animations are off, so changes such as the selection payloads apply at once.
            itemAnimator = null
            addItemDecoration(
                SpacingItemDecoration(
                    TrBookingSpacingConfigurationProvider(
                        CommonsHomeSpacingConfigurationProvider(adapter = universalAdapter),
                        universalAdapter
                    )
                )
            )
            addItemDecoration(
                BackgroundDecoration(
                    TrBookingSnippetStyleProvider(this@TrBookingFragment, binding.rvTrBooking),
                    context = context
                )
            )
        }

        // Each new list replaces the adapter's items, so ids of snippets added by earlier actions
        // no longer apply and are cleared.
        viewModel.snippets.observe(viewLifecycleOwner) {
            addedSnippetIds.clear()
            // Before the list is shown, each selected snippet, whether top-level or inside a
            // horizontal row, whose click action is "refresh_pages" has that action run again
            // through RefreshActionHandler.
            it.forEach { item ->
                if ((item as? HorizontalRvData) != null) {
                    (item as? HorizontalRvData)?.horizontalListItems?.forEach { snippet ->
                        if ((snippet as? Selectable)?.isSelected == true) {
                            if ((snippet as? ClickActionProvider)?.clickAction?.actionType == "refresh_pages") {
                                CommonsHolder.communicator.handleRefreshAction((snippet as? ClickActionProvider)?.clickAction, RefreshActionHandler(this))
                            }
                        }
                    }
                } else {
                    if ((item as? Selectable)?.isSelected == true) {
                        if ((item as? ClickActionProvider)?.clickAction?.actionType == "refresh_pages") {
                            CommonsHolder.communicator.handleRefreshAction((item as? ClickActionProvider)?.clickAction, RefreshActionHandler(this))
                        }
                    }
                }
            }
            universalAdapter.setItems(it, true)
        }

        viewModel.header.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.toolbar.visibility = View.VISIBLE
                ViewUtils2.bindMarkdownTextWithDefaults(
                    binding.toolbarTitle, ZTextData.create(25, it.titleData)
                )
                ViewUtils2.bindMarkdownTextWithDefaults(
                    binding.toolbarSubTitle, ZTextData.create(22, it.subtitleData)
                )
                // The back arrow goes through the activity's back dispatcher, so registered back
                // callbacks still receive the press.
                binding.toolbarArrowBack.setOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            } else {
                binding.toolbar.visibility = View.GONE
            }
        }

        // A null value hides the whole bottom container.
        viewModel.bottomContainer.observe(viewLifecycleOwner) { bottomContainerData ->
                if (bottomContainerData != null) {
                    showBottomContainer(bottomContainerData)
                } else {
                    binding.bottomContainer.visibility = View.GONE
                }
            }


        viewModel.pageConfig.observe(viewLifecycleOwner) { pageUIConfig ->
            if (pageUIConfig != null) {
                // Falls back to indigo 050 when the let yields null, which includes having no
                // context.
                binding.rootContainer.setBackgroundColor(context?.let {
                    ViewUtils2.resolveColorWithTransparency(
                        it,
                        pageUIConfig.bgColor
                    )
                } ?: ResourceUtils.getColor(R.color.sushi_indigo_050))
            }
        }

        // The list and the placeholder take turns. Loading hides the list and starts the
        // placeholder; when loading ends, the list is shown and the placeholder is stopped and
        // hidden.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.rvTrBooking.visibility = View.GONE
                binding.shimmerView.visibility = View.VISIBLE
                binding.shimmerView.startShimmer()
            } else {
                binding.rvTrBooking.visibility = View.VISIBLE
                binding.shimmerView.stopShimmer()
                binding.shimmerView.visibility = View.GONE
            }
        }

        viewModel.overlayLiveData.observe(viewLifecycleOwner) {
            (binding.nitroOverlay as? BaseNitroOverlay)?.setItem(it)
            // Overlay type 1 empties the list and hides the bottom container, and any other type
            // makes the container visible again.
            if (it.overlayType == 1) {
                universalAdapter.clearItems()
                binding.bottomContainer.visibility = View.GONE
            } else {
                binding.bottomContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the view model's default bottom container, or hides the container when there is none.
     */
    private fun updateBottomContainer() {
        (viewModel.bottomContainerData)?.let {
            showBottomContainer(it)
        }
            ?: kotlin.run {
                binding.bottomContainer.visibility = View.GONE
            }
    }

    /**
     * Shows the container and its button with the given data; the background falls back to white
     * when the let yields null.
     */
    private fun showBottomContainer(bottomContainerData: BottomContainerData) {
        binding.bottomContainer.visibility = View.VISIBLE
        binding.bottomButton.visibility = View.VISIBLE
        binding.bottomContainer.setBackgroundColor(context?.let {
            ViewUtils2.resolveColorWithTransparency(
                it,
                bottomContainerData.bgColor
            )
        } ?: ResourceUtils.getColor(R.color.sushi_white))
        binding.bottomButton.setMultiLineButtonData(bottomContainerData.buttonData)
        // The listener captures the data passed in, so a click runs that data's primary action and
        // then its secondary actions.
        binding.bottomButton.setOnClickListener {
            handleAction(bottomContainerData.buttonData?.clickAction, bottomContainerData)
            handleActions(bottomContainerData, bottomContainerData.buttonData?.secondaryClickActions)
        }
    }

    /**
     * Kept as a single instance so the observer registered in onAttach is the one removed in
     * onDetach. Bus events whose data is not an ActionItemData are dropped by handleAction's null
     * check.
     */
    private val eventListener = EventObserver { event ->
        handleAction(event.data as? ActionItemData, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes priority: when one exists but is not a Listener, callback is
        // null even if the activity is one.
        callback = (parentFragment ?: context) as? Listener
        // Bus events reach handleAction only between attach and detach.
        EventBus.observe(ThirdActionEvent, eventListener)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.removeObserver(ThirdActionEvent, eventListener)
    }

    companion object {
        /**
         * Shared by every instance in the process, and nothing here clears it once it is set.
         */
        private var tooltipShown: Boolean = false

        private fun showTooltipDelayed(
            i: Int,
            fragment: TrBookingFragment,
            tooltipData: TooltipActionData?
        ) {
            // After 500 ms the item at position i is rebound on the main thread; the posted block
            // holds the fragment until it runs.
            HandlerUtils.createHandler(Looper.getMainLooper()).postDelayed({
                fragment.universalAdapter.notifyItemChanged(i)
            }, 500L)
            // autoDismissAfter is treated as seconds, so a value of 3 dismisses the current
            // tooltip after 3000 ms. With no value, no dismissal is scheduled.
            tooltipData?.autoDismissAfter?.toInt()
                ?.let {
                    HandlerUtils.createHandler(Looper.getMainLooper())
                        .postDelayed({
                            fragment.tooltipHelper.tooltip?.dismiss()
                        }, (it * 1000L))

                }
        }
    }
}
