/*
 * Routes touch events for several unrelated views through one View.OnTouchListener, choosing
 * behaviour by kind and casting target to the type that branch expects. Kinds 0 and 1 stop
 * carousel auto-scroll, 3 records audio while a button is held, 4 plays haptic feedback on press,
 * 5 swaps a RecyclerView's item animator once, and 7 handles releasing an audio instruction pill.
 * Kinds 2, 6, 8 and any other value pass the event to the target's own touch handling. A kind
 * paired with a target of the wrong type throws ClassCastException on the first touch. The Boolean
 * result tells Android whether the event was consumed; false lets the view's own handling run too.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.AudioPermissionCallback
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.curator.permissionDialogData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.PermissionResultCallback
import com.zomato.chatsdk.utils.PermissionUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import kotlin.math.abs

class SwitchingTouchListener(val target: Any?, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Any kind outside 0 to 8 falls into the final branch, which expects a
        // HorizontalListOverlayViewHolder.
        return when (kind) {
            0 -> {
                val vh = target as MenuCustomisationsCarouselViewHolder
                // Clearing the flag and every pending handler message stops further scrolling;
                // returning false still passes the touch to the carousel's own handling.
                vh.carouselData?.autoScrollCarousel = false
                vh.handler.removeCallbacksAndMessages(null)
                false
            }
            1 -> {
                val vh = target as MenuItemCarouselViewHolder
                // The cancellation is recorded on the item data as well as stopping the holder's
                // running scroll.
                vh.carouselItem?.isAutoScrollCancelledByTouch = true
                vh.stopAutoScroll()
                false
            }
            2 -> {
                // The activity's handler decides whether the event counts as consumed.
                DetailedScratchCardActivity.handleScratchCardTouch(target as DetailedScratchCardActivity, event)
            }
            3 -> {
                val vh = target as AudioInputBottomSheetChatSDKFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Recording starts only when RECORD_AUDIO is already granted; otherwise
                        // this press asks for permission, and nothing is recorded until a later
                        // press.
                        if (ContextCompat.checkSelfPermission(ChatSdk.getContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                            vh.viewModel?.let { viewModel ->
                                // start recording into the repository's audio file
                                val repo = viewModel.repo
                                // A new MediaRecorder is created on every press and stored on the
                                // repository so stopRecording can reach it. MediaRecorder requires
                                // source, format, encoder and output file to be set in this order
                                // before prepare and start.
                                val recorder = MediaRecorder()
                                repo.recorder = recorder
                                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                repo.recorder?.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                                repo.recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                                repo.recorder?.setOutputFile(repo.outputFile.absolutePath)
                                // The elapsed-time counter is reset before timerRunnable runs for
                                // the new recording.
                                repo.elapsedSeconds = -1
                                try {
                                    repo.recorder?.prepare()
                                    repo.recorder?.start()
                                } catch (e: Exception) {
                                    // A failing prepare or start is logged and tracked rather than
                                    // thrown, and the state update and timer below still run.
                                    ChatUiKitInitHelper.logException(e, true)
                                    repo.trackEvent("AUDIO_RECORDING_EXCEPTION")
                                }
                                repo.recordState.value = 1
                                repo.timerRunnable.run()
                                repo.trackEvent("audio_recording_started")
                            }
                            vh.setRecordLayoutExpanded(true)
                        } else {
                            //If not permitted, then show permission dialog
                            val callback = AudioPermissionCallback(vh)
                            // The dialog needs an added fragment whose activity is neither
                            // finishing nor destroyed; otherwise the press does nothing but is
                            // still consumed.
                            val fragmentOptional = if (vh.isAdded) vh else null
                            if (fragmentOptional?.activity != null && !fragmentOptional.activity!!.isFinishing && !fragmentOptional.activity!!.isDestroyed) {
                                val prefs =
                                    fragmentOptional.context?.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
                                val permissionDenied = prefs?.run { getBoolean("android.permission.RECORD_AUDIO", false) } ?: false
                                // Worked cases: stored false with no rationale gives false; stored
                                // true with no rationale gives true; stored false with a rationale
                                // gives true; stored true with a rationale gives false.
                                val exceededMaxLimitClicks = permissionDenied != fragmentOptional.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")
                                PermissionUtils.showPermissionDialog(
                                    fragmentOptional.requireContext(),
                                    permissionDialogData(exceededMaxLimitClicks),
                                    exceededMaxLimitClicks,
                                    PermissionResultCallback(fragmentOptional, callback))
                            }
                        }
                        // Consuming the press keeps the following release coming to this listener.
                        true
                    }
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        // Cancel and release both stop recording and collapse the layout, so a
                        // gesture taken over by a parent still ends the recording.
                        vh.viewModel?.repo?.stopRecording()
                        vh.setRecordLayoutExpanded(false)
                        true
                    }
                    else -> false
                }
            }
            4 -> {
                // Feedback plays only on the press; returning false leaves the view's normal touch
                // handling in place.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    (target as View?)?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
                false
            }
            5 -> {
                val vh = target as RecyclerView
                // The swap happens on the first touch only when a different animator is set.
                // Running animations are ended first, then this listener removes itself so later
                // touches skip the check; with DefaultItemAnimator already set, the listener stays
                // and does nothing.
                if (vh.itemAnimator !is DefaultItemAnimator) {
                    vh.itemAnimator?.endAnimations()
                    vh.itemAnimator = DefaultItemAnimator()
                    vh.setOnTouchListener(null)
                }
                false
            }
            6 -> {
                // The gallery's handler runs for every event, and the event is always reported as
                // consumed.
                CarouselGalleryView.onGalleryTouchUp(target as CarouselGalleryView, event)
                true
            }
            7 -> {
                val vh = target as AudioInstructionPillView
                var res = false
                // onPillClicked runs for every event this listener sees, before the action is
                // checked.
                vh.onPillClicked()
                when (event?.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        vh.isAnimating = false
                        val newX = event!!.x
                        val newY = event.y
                        var distanceX = vh.translationX
                        var distanceY = vh.translationY
                        // Distance is the view's current translation plus the finger's movement
                        // since this event's first historical sample; with no history, only the
                        // translation counts. Example: translationX 0, x 50 and historical x 50
                        // give distanceX 0, so the release counts as a still tap.
                        if (event.historySize > 0) {
                            distanceX += newX - event.getHistoricalX(0, 0)
                            distanceY += newY - event.getHistoricalY(0, 0)
                        }
                        // a release without movement, or while tracked, ends the recording
                        if ((!(abs(distanceX) > 0.0f) && !(abs(distanceY) > 0.0f)) || vh.isTracked) {
                            vh.isTracked = false
                            // A release within animationDuration of lastUpdateTime counts as a
                            // short tap and reports a cancel. Example: with a 300 ms duration, a
                            // release 200 ms after the last update calls onAudioPillCancelled,
                            // while one at 400 ms does not.
                            if (System.currentTimeMillis() - vh.lastUpdateTime <= vh.animationDuration) {
                                //cancel recording of pill, as tap was for a short duration
                                vh.listener?.onAudioPillCancelled(vh.audioData?.recordErrorAction)
                            }
                            vh.recorderActions?.onRecordReleased()
                            val interaction = vh.interaction
                            // The recording is deleted only when an interaction exists and allows
                            // deletion.
                            if (interaction != null && interaction.canDelete()) {
                                interaction.deleteRecording("record_released")
                            }
                            vh.listener?.onPlaybackChanged()
                            res = true
                        }
                    }
                    MotionEvent.ACTION_DOWN -> {
                        vh.isAnimating = true
                    }
                }
                // Only a release that passes the check above returns true; presses, moves and
                // other releases return false.
                res
            }
            8 -> {
                (target as VideoAllControlsType1VM).getTouchHandler().handleTouchEvent(event)
                // The touch handler sees every event, and the listener always reports it as
                // consumed.
                true
            }
            else -> { // 9
                (target as HorizontalListOverlayViewHolder).type6Container.onTouchEvent(event)
            }
        }
    }
}
