/*
 * One OnTouchListener class serves several unrelated views. It picks a behaviour by dispatchId and
 * casts target to the type that id expects, so a target of the wrong type throws
 * ClassCastException. Ids 0 to 4 and the fallback branch only perform a side effect, such as
 * hiding the keyboard, stopping auto-scroll or feeding a gesture detector, and return false so the
 * view still handles the event. Id 5 makes a tag layout behave like a press-and-release button and
 * always consumes the event. Id 6 tracks a hold-to-record pill and consumes the event only when
 * the release ends the recording.
 */
package com.application.zomato.npsreview.view

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselV6View
import com.library.zomato.ordering.smartmenu.SmartMenuARViewHelper
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.CircularHorizontalSnapViewHolder
import kotlin.math.abs

class NpsReviewTouchListener(val target: Any, val dispatchId: Int): View.OnTouchListener {

    /**
     * The result tells Android whether the event is consumed; false lets the view's own touch
     * handling run as well.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (dispatchId) {
        0 -> {
            // Runs on every touch event, moves included, not only on the first press.
            KeyboardUtils.hideKeyboard((target as NpsReviewPageItemsFragment).activity)
            false
        }
        1 -> {
            KeyboardUtils.hideKeyboard((target as LocationSearchFragment).activity)
            false
        }
        2 -> {
            val carouselView = target as PromoCarouselV6View
            // Turns off auto-scroll in the carousel's data as well as stopping the scroll that is
            // running; when carouselData is null, only the scroll is stopped.
            carouselView.carouselData?.autoScrollEnabled = false
            carouselView.stopAutoScroll()
            false
        }
        3 -> {
            (target as SmartMenuARViewHelper).gestureDetectorCompat?.onTouchEvent(event)
            false
        }
        4 -> {
            (target as ZMultiScrollViewRvData).shouldAutoScroll = false
            false
        }
        5 -> {
            val tagLayout = target as ZTagLayout5
            // An already selected view ignores all events yet still consumes them, so a selected
            // tag reacts to neither a press nor a click.
            if (!v.isSelected) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        v.isPressed = true
                    }
                    MotionEvent.ACTION_UP -> {
                        // only a release inside the view counts as a click
                        if (event.x >= 0f && event.x <= v.width && event.y >= 0f && event.y <= v.height) {
                            v.performClick()
                            // VIRTUAL_KEY_RELEASE exists from API 27 (O_MR1) onward; older
                            // versions repeat the press feedback instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                            } else {
                                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            }
                        }
                        // From this point on, the steps run on every up event, including one
                        // released outside the view.
                        v.isPressed = false
                        val actionData = tagLayout.tagLayoutData?.tagData?.clickAction?.actionData
                        // When the update action carries no data, the layout's rvItemData is
                        // attached to it before the click is reported.
                        if (actionData is UpdateSnippetActionData && actionData.data == null) {
                            actionData.rvItemData = tagLayout.tagLayoutData?.rvItemData
                        }
                        tagLayout.interaction?.onZTagLayout5Clicked(tagLayout.tagLayoutData)
                        AtomicLibGlobals.provider?.trackingProvider?.trackClick(tagLayout.tagLayoutData?.tagData)
                    }
                }
            }
            true
        }
        6 -> {
            val pillView = target as V2AudioInstructionPillView
            var handled = false
            // The pill is told about every event before the action is checked.
            pillView.onTouchEventReceived()
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                pillView.isTouchActive = true
            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                pillView.isTouchActive = false
                var translationX = pillView.translationX
                var translationY = pillView.translationY
                // Adds the movement since the event's first historical sample to the current
                // translation. For example, translationX 0, x 120 and a first historical x of 100
                // give 20, which counts as a drag.
                if (event.historySize > 0) {
                    translationX += event.x - event.getHistoricalX(0, 0)
                    translationY += event.y - event.getHistoricalY(0, 0)
                }
                // a release without dragging, or after recording has started, ends the recording
                if (!(abs(translationX) > 0f) && !(abs(translationY) > 0f) || pillView.hasRecordingStarted) {
                    pillView.hasRecordingStarted = false
                    // A release within minRecordDuration ms of recordStartTime is reported as
                    // cancelled. For example, with a start of 1000, a release at 1400 and a
                    // minimum of 500, it is cancelled. onRecordingFinished runs in either case.
                    if (System.currentTimeMillis() - pillView.recordStartTime <= pillView.minRecordDuration) {
                        pillView.trackingHandler?.onAudioPillCancelled(null) // no record error action is known on LocationAudioData
                    }
                    pillView.recordingDataProvider?.onRecordingFinished()
                    // The haptic feedback and the record_released event happen only if the
                    // provider still reports recording after onRecordingFinished.
                    if (pillView.recordingDataProvider?.isRecording() == true) {
                        pillView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        pillView.recordingDataProvider?.onRecordEvent("record_released")
                    }
                    pillView.trackingHandler?.onAudioPillReleased()
                    // Only this branch consumes the event; down events and drags that do not end a
                    // recording return false.
                    handled = true
                }
            }
            handled
        }
        else -> {
            (target as CircularHorizontalSnapViewHolder).autoScrollerHelper.stopAutoScroll()
            false
        }
    }
}
