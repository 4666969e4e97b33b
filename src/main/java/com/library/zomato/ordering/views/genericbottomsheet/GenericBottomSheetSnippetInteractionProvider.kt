/*
 * Routes taps, impressions and form changes from snippets in one GenericBottomSheetV2 to that
 * sheet, and falls back to the shared SnippetInteractionProvider behaviour when a case is not
 * handled here. The handlers read the sheet's adapter, recycler view, form field map and view
 * model, and change that state. They then either update a form field, dismiss the sheet, show a
 * loading overlay and fire an API call, ask for notification permission, change the app location,
 * or pass a click action on. Several paths dispatch only while the sheet is attached and its
 * activity is neither finishing nor destroyed. The permission path has a required order:
 * permissionListener must be stored on the sheet before permissionLauncher is launched, so the
 * result finds its callback. The player event callbacks at the end all have empty bodies, so
 * playback events inside this sheet cause no reaction.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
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
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.ChangeAppLocationData
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetApiCallHelper
import com.zomato.commons.network.Resource
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.lib.data.action.AskPermissionAction
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.ResultActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionType1ExpandPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import java.lang.ref.WeakReference
import com.library.zomato.ordering.init.OrderingActions

/**
 * Every handler acts on the one sheet passed in here; the string given to the base constructor is
 * the interaction source key for this provider.
 */
class GenericBottomSheetSnippetInteractionProvider(
    private val genericBottomSheet: GenericBottomSheetV2,
    activity: FragmentActivity,
    ) : SnippetInteractionProvider(activity, "key_interaction_source_generic_bottomsheet") {
    /**
     * The button tap is tracked first. The click action then goes through this class's
     * handleClickActionEvent with ImageTextType32ActionCallback as the backPressConfig argument,
     * so an ApiCallActionData reaches the API helper below together with that callback.
     */
    override fun onImageTextSnippetDataType32ActionButtonClicked(data: V2ImageTextSnippetDataType32) {
        UiKitTracker.trackButtonEvent(data.button, "tap", null, null, null)
        handleClickActionEvent(
            data.button?.clickAction, SnippetClickHandlerData(
            actualData = data
        ),
            ImageTextType32ActionCallback(genericBottomSheet, this, data)
        )
    }


    override fun onImageTextType5Click(data: ImageTextSnippetDataType5?) {
        // Only checkable snippets react to a tap; for null or non-checkable data the whole handler
        // does nothing.
        val snippet: ImageTextSnippetDataType5? = if (data?.checkable == true) data else null
        snippet?.let { selectedSnippet ->
            selectedSnippet.isSelected = !selectedSnippet.isSelected
            // The new selection state is pushed to the sheet right after the flip, before any
            // other snippet with the same id is looked at.
            genericBottomSheet.updateFormField(selectedSnippet)
            // Sibling clearing happens only when the tap selects; a tap that deselects leaves
            // other snippets alone.
            if (selectedSnippet.isSelected) {
                // type 5 snippets share same id, updating same id snippets to false
                genericBottomSheet.formFieldMap[selectedSnippet.id]
                    ?.takeIf { it is ImageTextSnippetDataType5 && it != selectedSnippet }
                    ?.let {
                        (genericBottomSheet.formFieldMap[selectedSnippet.id] as? ImageTextSnippetDataType5)?.apply {
                            // The other type 5 snippet found under the same id in formFieldMap is
                            // turned off and pushed back, so at most one of them shows as
                            // selected.
                            isSelected = false
                            genericBottomSheet.updateFormField(this)
                        }
                    }
            }
            // The tapped snippet is pushed a second time after any sibling was cleared, but only
            // when it has a non-null id.
            selectedSnippet.id?.let {
                genericBottomSheet.updateFormField(selectedSnippet)
            }
        }
    }

    override fun onActionSnippetType3ButtonClick(data: ActionItemData?) {
        // actionType is compared case-insensitively, so "Dismiss_Page" matches "dismiss_page" as
        // well; a null data does nothing.
        data?.let { gKitActionData ->
            when {
                gKitActionData.actionType.equals(
                     "dismiss_page",
                    true
                ) -> {
                    // The sheet closes when actionData is null or is an ActionItemData; any other
                    // actionData type leaves the sheet open and does nothing.
                    when {
                        gKitActionData.actionData == null -> genericBottomSheet.dismissSheet()
                        gKitActionData.actionData is ActionItemData -> {
                            genericBottomSheet.dismissSheet()
                            // Todo: Need to handle interaction in case of multiple bottom sheets if needed
                        }
                    }
                }

                gKitActionData.actionType.equals(
                     "api_call_on_tap",
                    true
                ) -> {
                    when {
                        // Only ApiCallActionData starts a call; an "api_call_on_tap" with any
                        // other payload is ignored.
                        gKitActionData.actionData is ApiCallActionData -> {
                            // The loading overlay is shown before the request starts, and only
                            // when the view model exists and returns overlay content;
                            // ButtonClickResultHandler then receives the call's result for this
                            // sheet.
                            genericBottomSheet.viewModel?.getOverlayContent(Resource.Status.LOADING)
                                ?.let {
                                    genericBottomSheet.showOverlay(it, false)
                                }
                            (gKitActionData.actionData as? ApiCallActionData)?.let { apiCallActionData ->
                                ActionItemResolver.executeApiCall(
                                    apiCallActionData,
                                    ButtonClickResultHandler(genericBottomSheet)
                                )
                            }
                        }
                    }
                }
                else -> {
                    // A fragment that is not added has no activity, and a finishing or destroyed
                    // activity should not start new screens, so in those cases the action is
                    // dropped.
                    genericBottomSheet.takeIf { it.isAdded }?.activity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { activity ->
                            ZomatoClickActionHandler.dispatchClickActionWithDefaults(gKitActionData, activity)
                        }
                }

            }
        }
    }

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
        // Impression tracking runs at most once per data object and only when customTrackingData
        // exists; a missing resId or index is sent as 0.
        if (data?.isTracked != true && data?.customTrackingData != null) {
            MenuTrackingImpl.trackImageTextType14Impression(
                data.customTrackingData?.resId ?: 0,
                ZUtil.getOrderType(data.customTrackingData?.orderType),
                data.customTrackingData?.voucherCode,
                data.customTrackingData?.index ?: 0,
                null,
                data.appsEventMetaDataList
            )
            // isTracked is set before the global tracker call, so later binds of the same data
            // skip both the menu and the global impression.
            data.isTracked = true
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(data)
        }
    }

    override fun onImageTextType14V2RightActionClick(data: V2ImageTextSnippetDataType14?) {
        // Menu tracking for the right action needs customTrackingData, but the later tracking and
        // the super call run without it.
        if (data?.customTrackingData != null) {
            MenuTrackingImpl.trackImageTextType14RightActionClick(
                data.customTrackingData?.resId ?: 0,
                ZUtil.getOrderType(data.customTrackingData?.orderType),
                data.customTrackingData?.voucherCode
            )
        }
        if (data?.button?.clickAction?.actionData is CopyToClipboardData) {
            val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
            if (trackingProvider != null) {
                trackingProvider.trackEvent(data, "copy", null)
                super.onImageTextType14V2RightActionClick(data)
                return
            }
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
        super.onImageTextType14V2RightActionClick(data)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        // Flips the flag: true becomes false and false becomes true.
        accordionDataType1.isExpanded = accordionDataType1.isExpanded == false
        // Sends only an expand payload to adapter items picked by AccordionTypeMatcher, so the
        // accordion rebinds in place instead of being replaced.
        genericBottomSheet.adapter?.updateMatchingItems(
            AccordionType1ExpandPayload(accordionDataType1.isExpanded),
            AccordionTypeMatcher(accordionDataType1))
        // The scroll step is posted to run after the next layout pass of the recycler view,
        // because the expanded height is only known once that layout has happened.
        ViewUtils2.runAfterLayout(
            genericBottomSheet.recyclerView,
            GenericBottomSheetV2SnippetExpandScroll(
                accordionDataType1,
                genericBottomSheet)
        )
    }

    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        val clickAction = data?.rightButton?.clickAction
        // Deeplinks open from the fragment's context and do nothing if the fragment has none. Any
        // other action type, including a null action when data or rightButton is null, goes to the
        // guarded dispatcher.
        if (clickAction?.actionType == "deeplink") {
            genericBottomSheet.context?.let { context ->
                ZUtilKT.openDeeplink(context, clickAction)
            }
        } else {
            genericBottomSheet.takeIf { it.isAdded }?.activity
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { activity ->
                    ZomatoClickActionHandler.dispatchClickActionWithDefaults(clickAction, activity)
                }
        }
    }

    /**
     * Form changes reported by snippets are stored on the sheet through the same updateFormField
     * used for type 5 toggles.
     */
    override fun handleFormField(formField: FormFieldData) {
        genericBottomSheet.updateFormField(formField)
    }

    override fun handleClickAction(clickAction: ActionItemData?) {
        // "replace_click_action" does not run anything. The nested ActionItemData becomes the
        // bottom button's new action in the view model, and a non-ActionItemData payload is
        // ignored.
        if (clickAction?.actionType == "replace_click_action") {
            (clickAction?.actionData as? ActionItemData)?.let {
                genericBottomSheet.viewModel?.replaceBottomButtonClickAction(it)
            }
        } else {
            // Every other non-null action is handled as if the sheet's button had been pressed;
            // null is ignored.
            clickAction?.let { genericBottomSheet.processButtonClickAction(it) }
        }

    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(snippetData: V2ImageTextSnippetDataType14?) {
        // The menu event is sent only when customTrackingData exists, with missing resId and index
        // sent as 0. The global click tracking and the guarded dispatch of the tail button action
        // always run.
        snippetData?.customTrackingData?.let {
            MenuTrackingImpl.trackImageTextType14SubtitleTailButtonClick(
                snippetData.customTrackingData?.resId ?: 0,
                ZUtil.getOrderType(snippetData.customTrackingData?.orderType),
                snippetData.customTrackingData?.voucherCode,
                snippetData.customTrackingData?.index ?: 0,
                null,
                snippetData.appsEventMetaDataList
            )
        }
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetData)
        genericBottomSheet.takeIf { it.isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let { activity ->
                ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                    snippetData?.subtitleTailButton?.clickAction,
                    activity
                )
            }
    }

    override fun handleClickActionEvent(
        clickAction: ActionItemData?,
        atomicClickHandlerData: SnippetClickHandlerData?,
        backPressConfig: ActionCallback?,
        impressionTab: ClickActionListener?,
        itemView: View?
    ) {
        // Chooses by the runtime type of actionData. API calls, permission requests and settings
        // redirects are handled here; everything else, including null, goes to the base
        // implementation.
        val actionData = clickAction?.actionData
        when (actionData) {
            is ApiCallActionData -> {
                // The helper gets a WeakReference to the activity, so a pending API call does not
                // keep the activity reachable. It also gets the sheet's context and "Zomato" as
                // its tag.
                val actionCallBack = SnippetApiCallHelper(this, genericBottomSheet)
                val activity = WeakReference(genericBottomSheet.activity)
                val fragmentContext = genericBottomSheet.context
                com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetApiCallHelper.handleApiActionData(
                    actionCallBack,
                    activity,
                    fragmentContext,
                    clickAction,
                    atomicClickHandlerData,
                    backPressConfig,
                    commonsKitTag = "Zomato"
                )
            }

            is AskPermissionAction -> {
                (clickAction?.actionData as? AskPermissionAction)?.let { askPermissionAction ->
                    if (askPermissionAction.permissionType == "push_notification") {
                        // Only "push_notification" is handled, and any other permissionType does
                        // nothing. When the permission is denied and no rationale should be shown,
                        // the system request is launched. When a rationale should be shown, the
                        // negative action runs instead. When the permission is not denied, the
                        // positive action runs at once.
                        if (NotificationPermissionUtils.isPermissionDenied()) {
                            if (!genericBottomSheet.shouldShowRequestPermissionRationale(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                // The listener must be in place before launch, because the
                                // launcher's result is delivered to whatever listener the sheet
                                // holds at that moment; PermissionResultCallback keeps the click
                                // context needed to continue afterwards.
                                genericBottomSheet.permissionListener =
                                    PermissionResultCallback(
                                        this,
                                        askPermissionAction,
                                        atomicClickHandlerData,
                                        backPressConfig,
                                        impressionTab
                                    )
                                genericBottomSheet.permissionLauncher
                                    .launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                // The positive and negative actions come from a ResultActionData
                                // stored in askPermissionAction.data. They re-enter this method,
                                // so they can be API calls, settings redirects or any other
                                // action; a missing one becomes a null action handled by super.
                                handleClickActionEvent(
                                    (askPermissionAction.data as? ResultActionData)
                                        ?.negativeAction,
                                    atomicClickHandlerData,
                                    backPressConfig,
                                    impressionTab
                                )
                            }
                        } else {
                            handleClickActionEvent(
                                (askPermissionAction.data as? ResultActionData)?.positiveAction,
                                atomicClickHandlerData,
                                backPressConfig,
                                impressionTab
                            )
                        }
                    }
                }
            }

            is ResultActionData -> {
                (clickAction?.actionData as? ResultActionData)?.let {
                    genericBottomSheet.let { fragment ->
                        val intent = Intent()
                        // Builds an intent for this app's system details screen; the package URI
                        // is taken from the fragment's own context.
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val uri: Uri =
                            Uri.fromParts("package", fragment.requireContext().packageName, null)
                        intent.data = uri
                        fragment.takeIf { it.isAdded }?.activity
                            ?.takeIf { !it.isFinishing && !it.isDestroyed }
                            ?.let {
                                // The settings screen is started only when the sheet is attached
                                // and its activity is alive. The positive action runs right after
                                // the settings screen is started, without waiting for the user to
                                // return.
                                fragment.startActivity(intent)
                                handleClickActionEvent(
                                    (clickAction?.actionData as? ResultActionData)?.positiveAction,
                                    atomicClickHandlerData,
                                    backPressConfig,
                                    impressionTab
                                )
                            }
                    }
                }
            }

            else -> super.handleClickActionEvent(
                clickAction,
                atomicClickHandlerData,
                backPressConfig,
                impressionTab,
                itemView
            )
        }
    }

    override fun onTextSnippetType10Clicked(data: TextSnippetType10Data) {
        val actionItemData = data.actionItemData
        if (actionItemData?.actionType == "change_app_location") {
            (actionItemData.actionData as? ChangeAppLocationData)?.let { changeAppLocationData ->
                changeAppLocationData.zomatoLocation?.let { zomatoLocation ->
                    genericBottomSheet.apply {
                        // Finds the tapped snippet's position among only the TextSnippetType10Data
                        // items, so other snippet types do not shift the count.
                        val index = adapter?.items?.mapNotNull { it as? TextSnippetType10Data }
                            ?.indexOfFirst { it.actionItemData  == actionItemData } ?: 0
                        // The position is sent 1-based. For the third type 10 snippet, index 2 is
                        // sent as "3". A snippet not found gives -1, sent as "0", and a null
                        // adapter or item list falls back to 0, sent as "1".
                        ZTracker.trackChangeAppLocationClick(sheetData?.type ?: "", "1", zomatoLocation.addressId.toString(), (index + 1).toString())
                        // The location is updated with the generic bottom sheet prompt as its
                        // source, and only then is the sheet dismissed.
                        LocationManager2.updateLocation(zomatoLocation, null, LocationSearchSource.GENERIC_BOTTOMSHEET_PROMPT.source, false)
                        dismissSheet()
                    }
                }
            }
        } else {
            // Actions other than "change_app_location", and that action when it lacks
            // ChangeAppLocationData or a zomatoLocation, are handled differently. Only a different
            // action type reaches super; the other two cases do nothing.
            super.onTextSnippetType10Clicked(data)
        }
    }

    override fun onPlanWidgetSnippetType3Click(view: View, data: PlanWidgetSnippetDataType3?) {
        // The config for the widget's current state is looked up in stateConfig; with no data, no
        // map, no entry for that state or no click action, the tap is ignored.
        val itemConfig =
            if (data != null && data.stateConfig != null) data.stateConfig!![data.state] else null
        val action = itemConfig?.clickAction ?: return

        when (action.actionData) {
            is ProOrderBuyProResult -> {
                val responseData = action.actionData as ProOrderBuyProResult
                // A missing planId becomes 0 and a missing planCost becomes 0.0, so a listener
                // always receives numbers.
                val result = GoldPlanResult(
                        responseData.planId ?: 0,
                        (responseData.planCost ?: 0f).toDouble(),
                        responseData.popupId,
                        responseData.source)

                (genericBottomSheet.parentFragment ?: genericBottomSheet.context)
                    .let { (it as? GoldPlanResultListener) }?.onPlanResult(result)
            }
            else -> {
                // Actions that are not a buy-pro result go to OrderingActions with the live
                // activity; nothing happens if OrderingActions has no instance.
                genericBottomSheet.takeIf { it.isAdded }?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { ordering ->
                        OrderingActions.instance?.handleAction(ordering, action, null, false)
                    }
            }
        }
    }

    /**
     * Not using this callback for now
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // do nothing
    }

    /**
     * Player events carry no meaning for this sheet, so each callback from here on is left empty,
     * with no state read or changed.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // do nothing
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // do nothing
    }

    override fun onCues(cues: List<Cue>) {
        // do nothing
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // do nothing
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // do nothing
    }

    /**
     * onEvents reports the same changes as the single callbacks in one batch; leaving it empty as
     * well means no combined handling happens either.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        // do nothing
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // do nothing
    }

    /**
     * Deprecated listener methods are still overridden with empty bodies, so the old and the new
     * forms of each event are both ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // do nothing
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // do nothing
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing
    }

    override fun onMetadata(metadata: Metadata) {
        // do nothing
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // do nothing
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // do nothing
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // do nothing
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // do nothing
    }

    /**
     * Playback errors are not shown or logged here; a failed media item leaves the sheet
     * unchanged.
     */
    override fun onPlayerError(error: PlaybackException) {
        // do nothing
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // do nothing
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
        // do nothing
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        // do nothing
    }

    /**
     * This overload also receives the old and new positions, and it is ignored just like the
     * single-argument form above.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // do nothing
    }

    override fun onRenderedFirstFrame() {
        // do nothing
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // do nothing
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // do nothing
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
        // do nothing
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // do nothing
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // do nothing
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // do nothing
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // do nothing
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        // do nothing
    }

    /**
     * Changes in video size do not trigger a layout change in the sheet.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // do nothing
    }

    /**
     * Volume changes are ignored too, which ends the empty player callbacks.
     */
    override fun onVolumeChanged(volume: Float) {
        // do nothing
    }
}
