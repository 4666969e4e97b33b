/*
 * Bridges cart-screen snippet events to the cart's view model. Each callback reads
 * `fragment.cartViewModel` at the moment it fires and either hands a resolved `ActionItemData` to
 * `handleActionItem` or calls a dedicated view-model or repository method for instructions, tips,
 * steppers and checkboxes. Tip handling shares state across calls: the focus and keyboard
 * callbacks record the tip snippet's identification id in `paymentReference`, and
 * `saveButtonState` later uses that id to address the adapter item. Keyboard-done handling and the
 * direct tip-apply path are gated by the remote config flag
 * `should_trigger_keyboard_done_handle_flow`. The ExoPlayer listener callbacks are overridden with
 * empty bodies.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.utils.toHashMap
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.action.AddRemoveBillItem
import com.zomato.ui.lib.data.action.AddRemoveDonationData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3

/**
 * Registers with the base provider under the source key "key_interaction_source_cart". It keeps
 * only the fragment, not its view model, so every handler sees whatever view model the fragment
 * holds when the event arrives.
 */
class CartSnippetInteractionProvider(
    private val fragment: BaseCartFragment,
    activity: FragmentActivity
) : SnippetInteractionProvider(activity, "key_interaction_source_cart") {

    /**
     * This is the pattern most click handlers below follow: resolve an `ActionItemData`, which may
     * be null, and pass it to `handleActionItem`. When the fragment has no view model yet, the
     * event is dropped.
     */
    override fun onFooterType3Clicked(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        if (fragment.cartViewModel != null) {
            // Uses the right button's own click action, not the snippet's `clickAction`, which
            // `onTextSnippetType15Clicked` below uses.
            fragment.cartViewModel?.handleActionItem(data?.rightButtonData?.clickAction)
        }
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.clickAction)
        }
    }

    override fun onTextSnippetType15TitleButtonClicked(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.clickAction)
        }
    }

    /**
     * Deletion is reported through the same tracker call as saving, with a null duration marking
     * that no recording remains.
     */
    override fun trackAudioDeleted(trackingData: TrackingData?) {
        AudioInstructionTracker.trackAudioRecording(trackingData, null)
    }

    override fun trackAudioSaved(trackingData: TrackingData?, duration: Double?) {
        AudioInstructionTracker.trackAudioRecording(trackingData, duration)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }

    /**
     * This overload and the InstructionsV4Data one below forward only `result`, `cacheKey` and the
     * callback. Checkbox pills from both instruction snippet versions therefore end in the same
     * view-model call.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        result: ImageTextCheckBox3Data?,
        cacheKey: String?,
        actionCallback: ActionCallback?
    ) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.onDeliveryInstructionChecked(result, cacheKey, actionCallback)
        }
    }

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        result: ImageTextCheckBox3Data?,
        cacheKey: String?,
        actionCallback: ActionCallback?
    ) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.onDeliveryInstructionChecked(result, cacheKey, actionCallback)
        }
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.clickAction)
        }
    }

    override fun onCheckboxStateChanged(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }


    /**
     * Replaces `deliveryInstructionV2Data` outright with the JSON of the map built from `path`.
     * Unlike `onInstructionParamsUpdated`, it does not merge with earlier params.
     */
    override fun onAudioInstructionUpdated(
        isRecorded: Boolean,
        rawJsonData: InstructionsV4Data?,
        instructionCacheKey: String?,
        path: String?,
        actionCallback: ActionCallback?
    ) {
        val fragment = fragment
        val cartVM = fragment.cartViewModel
        if (cartVM != null) {
            val map = path.toHashMap()
            cartVM.cartRepo.deliveryInstructionV2Data =
                CommonsKitHelper.getGson2().toJson(map)
            // The callback is stored on the repository before the refresh is started, so it is
            // already in place when `applyRunnrTipAndRefresh` runs.
            cartVM.cartRepo.actionCallback = actionCallback
            cartVM.applyRunnrTipAndRefresh(null, false)
        }
    }


    /**
     * Merges the incoming params into those already stored and writes them back as JSON. `putAll`
     * lets incoming keys win. For example, stored {a:1, b:2} plus incoming {b:3} becomes {a:1,
     * b:3}.
     */
    override fun onInstructionParamsUpdated(rawJson: String?) {
        val fragment = fragment
        val cartVM = fragment.cartViewModel
        if (cartVM != null) {
            val map = rawJson.toHashMap()
            val existingParams = cartVM.cartRepo.deliveryInstructionV2Data.toHashMap()
            existingParams.putAll(map)
            cartVM.cartRepo.deliveryInstructionV2Data = CommonsKitHelper.getGson2().toJson(existingParams)
        }
    }

    override fun onAudioPillCancelled(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(actionItemData)
        }
    }

    override fun onMaxQuantityAdded(item: V2ImageTextSnippetDataType69?) {
        // A metadata value that is not an `OrderItem` becomes null through the safe cast. The
        // quantity-reached action is requested with scope "item", as opposed to the "global" scope
        // used when incrementing past an invalid cart quantity.
        val actionItemData = fragment.cartViewModel?.getQuantityReachedAction(item?.metadata as? OrderItem, "item")
        fragment.cartViewModel?.handleActionItem(actionItemData)
    }

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {
        // Removes the tip from the repository, then sets `isAddressChanged` on the view model.
        // Both steps are skipped when there is no view model.
        fragment.cartViewModel?.cartRepo?.removeTip()
        fragment.cartViewModel?.isAddressChanged = true
    }

    override fun onErrorStateChanged(applyBtnEnabled: Boolean) {
        fragment.updateErrorState(applyBtnEnabled)
    }

    override fun onTipsSnippetType3ToggleKeyboard(
        showKeyboard: Boolean,
        etInput: View,
        data: TipsSnippetDataType3?
    ) {
        // `paymentReference` is updated before the lifecycle check. It therefore changes even if
        // the activity is finishing and no keyboard work follows.
        fragment.cartViewModel?.paymentReference = if (showKeyboard) {
            data?.identificationData?.id
        } else {
            null
        }
        // Keyboard work touches the host activity's window, so it runs only while the activity
        // exists and is neither finishing nor destroyed.
        if (fragment.hostActivity() != null && !fragment.hostActivity()!!.isFinishing &&
            !fragment.hostActivity()!!.isDestroyed
        ) {
            if (showKeyboard) {
                // ignore repeated show requests within 300 ms
                val now = System.currentTimeMillis()
                // `lastToggleTime` lives on the fragment, so the window is shared by every tip
                // snippet. With a last show at 1000 ms, a request at 1250 ms returns early (250 <
                // 300), while one at 1300 ms proceeds. Hide requests never update this timestamp.
                if (now - fragment.lastToggleTime < 300) {
                    return
                }
                fragment.lastToggleTime = now
                KeyboardUtils.showKeyboard(etInput.context, etInput)
            } else {
                try {
                    // Hides through the system InputMethodManager using the root view's window
                    // token. Any exception is handed to the atomic-lib provider's logger when one
                    // is set and is otherwise dropped.
                    val imm =
                        etInput.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(etInput.rootView.windowToken, 0)
                } catch (e: Exception) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }
            }
        }
    }

    override fun onTipsSnippetType3TipClicked(
        data: ZTipPillViewData?,
        isCustomCardSelected: Boolean
    ) {
        // The elvis operator binds inside the else branch. A selected custom card gives 0.0
        // regardless of the pill, and otherwise a pill with no amount also gives 0.0. Example: a
        // pill of 20.0 with no custom card applies 20.0.
        val amount = if (isCustomCardSelected) 0.0 else data?.amount ?: 0.0

        // The fifth argument is true only when the pill has a bottom container. This call passes
        // false as the third argument, whereas the custom-amount and save paths pass true.
        fragment.cartViewModel?.applyTip(
            amount,
            null,
            false,
            false,
            data?.bottomContainer != null,
            data?.tipsAnimation
        )
    }

    override fun onCustomCardTipAmountFocusChanged(
        hasFocus: Boolean,
        data: ZTipPillViewData?,
        tipsData: TipsSnippetDataType3?
    ) {
        // Records the tips snippet's id while the custom amount field is focused and clears it on
        // blur. `saveButtonState` later reads this id.
        fragment.cartViewModel?.paymentReference =
            if (hasFocus) tipsData?.identificationData?.id else null
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {
        // A custom entry with no amount applies a tip of 0.0.
        fragment.cartViewModel?.applyTip(
            data?.amount ?: 0.0,
            null,
            true,
            false,
            data?.bottomContainer != null,
            data?.tipsAnimation
        )
    }

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        snippetData: TipsSnippetDataType3?
    ) {
        // Only the checked state is forwarded; the action and snippet data are not consulted.
        fragment.cartViewModel?.onTipSaveToggled(isChecked)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.clickAction)
        }
    }

    override fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isButtonSubmit: Boolean) {
        // `FirebaseRemoteConfig.getBoolean` yields false when the key has no value, and then the
        // tap does nothing.
        if (FirebaseRemoteConfig.getInstance().getBoolean("should_trigger_keyboard_done_handle_flow")) {
            fragment.handleKeyboardDone(isButtonSubmit)
        }
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(item: V2ImageTextSnippetDataType72?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.clickAction)
        }
    }

    override fun onV2Type72BottomButtonClicked(item: V2ImageTextSnippetDataType72?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.bottomButton?.clickAction)
        }
    }

    override fun onZV3ImageTextSnippetType43CheckboxToggled(
        isChecked: Boolean,
        item: V3ImageTextSnippetDataType43?
    ) {
        // Keyboard hiding happens only with a live host activity and only while a coupon is
        // applied. The action below is handled in every case.
        if (fragment.hostActivity() != null && !fragment.hostActivity()!!.isFinishing &&
            !fragment.hostActivity()!!.isDestroyed
        ) {
            // If a `CartActionBottomSheet` is added, the keyboard is hidden against that sheet's
            // activity and view. When no added sheet is found, the elvis branch hides it via the
            // host activity.
            if (fragment.cartViewModel?.isCouponApplied == true) {
                (
                    fragment.hostActivity()?.supportFragmentManager
                        ?.findFragmentByTag("CartActionBottomSheet")
                        ?.takeIf { it.isAdded } as? CartActionBottomSheet
                    )?.run {
                    KeyboardUtils.hideKeyboard(activity, view)
                } ?: KeyboardUtils.hideKeyboard(fragment.hostActivity())
            }
        }
        // The checkbox's action data is mutated in place before the same `clickAction` is handed
        // to `handleActionItem` below, so this order must be kept. Other action data types pass
        // through unchanged.
        val actionData = item?.checkbox?.clickAction?.actionData
        when (actionData) {
            is AddRemoveBillItem -> {
                actionData.quantity = if (isChecked) 1 else 0
                try {
                    actionData.totalCost = item?.textField?.valueText?.text?.toDouble() ?: 0.0
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
            is AddRemoveDonationData -> {
                actionData.quantity = if (isChecked) 1 else 0
                try {
                    actionData.totalCost = item?.textField?.valueText?.text?.toDouble() ?: 0.0
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }

        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.checkbox?.clickAction)
        }
    }

    override fun onZV3ImageTextSnippetType43FocusChanged(
        hasFocus: Boolean,
        item: V3ImageTextSnippetDataType43?
    ) {
        // Same focus bookkeeping as the custom tip card: the id is set on focus and cleared on
        // blur.
        fragment.cartViewModel?.paymentReference = if (hasFocus) item?.identificationData?.id else null
    }

    override fun onZV3ImageTextSnippetType43TitleClicked(actionItemData: ActionItemData?) {
        if (fragment.cartViewModel != null) fragment.cartViewModel?.handleActionItem(actionItemData)
    }

    override fun onV3ImageTextSnippetType34BottomButtonClicked(item: V3ImageTextSnippetType34Data?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.button?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType34Clicked(item: V3ImageTextSnippetType34Data?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType34RightButtonClicked(item: V3ImageTextSnippetType34Data?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(item?.rightButton?.clickAction)
        }
    }

    override fun onV3ImageTextSnippetType34RightIconClicked(item: V3ImageTextSnippetType34Data?) {
        if (fragment.cartViewModel != null) {
            // Falls back to the snippet's own click action when the right icon has none.
            fragment.cartViewModel?.handleActionItem(
                item?.rightIcon?.clickAction ?: item?.clickAction
            )
        }
    }

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        // Routed to a dedicated view-model method rather than `handleActionItem`. The right action
        // below is handled the same way, while the bottom button goes through `handleActionItem`.
        fragment.cartViewModel?.onImageTextType15V2ActionClick(item)
    }

    override fun onAccordion8RightButtonClicked(itemAction: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(itemAction)
        }
    }

    override fun onAccordion8BottomButtonClicked(itemAction: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(itemAction)
        }
    }

    override fun onAccordion8TitleButtonClicked(itemAction: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(itemAction)
        }
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        if (fragment.cartViewModel != null) {
            // Stores the nullable expanded flag on the repository as is; null is kept rather than
            // defaulted.
            fragment.cartViewModel?.cartRepo?.expandCollapseState = isExpanded
        }
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.button?.clickAction)
        }
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        // The base class handling runs first, then the radio button's click action is handled
        // here.
        super.onRadioButtonSnippet3SelectedChanged(data)
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(data?.clickAction)
        }
    }

    /**
     * This and every player callback down to `onVolumeChanged` has an empty body, so playback
     * events reaching this provider leave cart state untouched.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {

    }

    override fun onCues(cues: List<Cue>) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

    }

    override fun onSeekProcessed() {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {

    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {

    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {

    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {

    }

    override fun onVolumeChanged(volume: Float) {

    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // No view-model guard is needed beyond the safe call; with no view model the click is
        // dropped.
        fragment.cartViewModel?.handleActionItem(data?.buttonLeft?.clickAction)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        fragment.cartViewModel?.onImageTextType15V2RightActionClick(item)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        fragment.cartViewModel?.handleActionItem(item?.bottomButton?.clickAction)
    }

    /**
     * The `takeIf` runs only on a value that is already an `OrderItem`, so it passes it through.
     * The visible stepper count drops by one before the cart item is updated. A stepper with a
     * null count is set to 0, and with no stepper data the count is left alone.
     */
    override fun onV2ImageTextSnippetType69StepperDecrease(item: V2ImageTextSnippetDataType69?) {

        (item?.metadata as? OrderItem)?.takeIf { it is OrderItem }?.let {
            item.stepperData?.count = item.stepperData?.count?.minus(1) ?: 0
            fragment.cartViewModel?.updateCartItem(it, null)
        }
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(item: V2ImageTextSnippetDataType69?) {
        // When the repository marks the cart quantity invalid, the global quantity-reached action
        // is shown and neither the count nor the cart changes.
        if (fragment.cartViewModel?.cartRepo?.isInvalidCartQuantity == true) {
            fragment.cartViewModel?.handleActionItem(
                fragment.cartViewModel?.getQuantityReachedAction(null, "global")
            )
        } else {
            (item?.metadata as? OrderItem)?.takeIf { it is OrderItem }?.let {
                // A null count starts from 0, so the first increase shows 1. The count is bumped
                // before `onItemAdded` is called with true.
                item.stepperData?.count = (item.stepperData?.count ?: 0).plus(1)
                fragment.cartViewModel?.onItemAdded(it, true)
            }
        }
    }

    override fun onV2ImageTextSnippetType69ItemViewed(item: V2ImageTextSnippetDataType69?) {
        (item?.metadata as? OrderItem)?.takeIf { it is OrderItem }?.let {
            // Impressions are tracked only for snippets whose metadata is an `OrderItem`.
            fragment.cartViewModel?.trackSuperAddOnImpressionForItem(it)
        }
    }

    override fun onSnippetHeaderClicked(itemAction: ActionItemData?) {
        if (fragment.cartViewModel != null) {
            fragment.cartViewModel?.handleActionItem(itemAction)
        }
    }

    /**
     * Sets the error state, then for API calls either applies the tip directly (flag on) or sends
     * a save or cancel payload to the adapter item whose id is `paymentReference` (flag off).
     */
    override fun saveButtonState(
        isValid: Boolean,
        data: ZTipPillViewData?,
        shouldToggleSaveButton: Boolean,
        isApiCall: Boolean
    ) {
        var isValidTipEntered = isValid
        // Example: with toggling requested, data present, `customTipAmount` "" and `isValid`
        // false, the error state is cleared and the entry counts as valid. With "abc" and
        // `isValid` false, the error is shown and the entry stays invalid.
        if (shouldToggleSaveButton && data != null) {
            val customTipAmount = data.customTipAmount
            // an empty custom amount counts as a valid entry
            if (customTipAmount.isNullOrEmpty()) {
                fragment.updateErrorState(false)
                isValidTipEntered = true
            } else {
                fragment.updateErrorState(!isValid)
            }
        } else {
            fragment.updateErrorState(!isValid)
        }

        if (isApiCall) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("should_trigger_keyboard_done_handle_flow")) {
                // The keyboard-done handling receives the adjusted validity. A valid entry then
                // applies `data.amount`, or 0.0 when that is null, with the same argument shape as
                // a custom amount entry.
                fragment.handleKeyboardDone(isValidTipEntered)
                if (isValidTipEntered) {
                    val amount = data?.amount ?: 0.0
                    fragment.cartViewModel?.applyTip(
                        amount,
                        null,
                        true,
                        false,
                        data?.bottomContainer != null,
                        data?.tipsAnimation
                    )
                }
            } else {
                if (isValidTipEntered) {
                    // The adapter item is found by `paymentReference`, which the focus and
                    // keyboard handlers set to the tips snippet id. If that reference was cleared
                    // to null, the lookup uses null.
                    MenuCartUIHelper.updateItemById(
                        fragment.universalAdapter, fragment.cartViewModel
                            ?.paymentReference,
                        TipsSnippetViewRendererType3.UpdatePayload(
                            saveButtonClicked = true
                        )
                    )
                } else {
                    MenuCartUIHelper.updateItemById(
                        fragment.universalAdapter, fragment.cartViewModel
                            ?.paymentReference,
                        TipsSnippetViewRendererType3.UpdatePayload(
                            cancelButtonClicked = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Backed by the view model's `isPaymentPending` field, which the setter below writes. Without
     * a view model it reports false.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean =
        fragment.cartViewModel?.isPaymentPending ?: false

    override fun setShownSaveTipCheckboxAnimation(hasShown: Boolean) {
        fragment.cartViewModel?.isPaymentPending = hasShown
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        // Both casts read the same metadata, so the menu item sheet opens only when the metadata
        // is an `OrderItem`. The values -1 and false are passed through unchanged.
        val actionData = data?.metadata as? OrderItem
        (data?.metadata as? OrderItem)?.let { item ->
            actionData?.let {
                fragment.cartViewModel?.openMenuAddItem(item, -1, false)
            }
        }
    }

    override fun onRightIconClicked(item: DeliveryInstructionsV2Data?) {
        // Handles the right icon's action. With no icon, or no action on it, null is passed to
        // `handleActionItem`.
        fragment.cartViewModel?.handleActionItem(item?.rightIcon?.clickAction)
    }
}
