/*
 * Touch listener for two gestures picked by kind: dragging and tapping the home floating video,
 * and swipe-to-reply or swipe-to-retry on chat bubbles. The untyped owner and extras are cast per
 * kind, so KIND_HOME_FLOATING_VIDEO needs a HomeActivity, the floating video binding and an
 * optional mini player view model, and any other kind needs a swipe callback, a view holder and a
 * chat window. The drag path keeps all its state in fields on the activity.
 */
package com.application.zomato.tabbed.home

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimator
import kotlin.math.abs
import kotlin.math.roundToInt

class SwipeTouchListener(
    private val owner: Any,
    private val kind: Int,
    private val extra1: Any,
    private val extra2: Any?
) : View.OnTouchListener {
    /**
     * The floating video path returns true so the view keeps getting the rest of the gesture,
     * except after a small-drag tap; the chat path returns false so the view's own touch handling
     * still runs.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            KIND_HOME_FLOATING_VIDEO -> {
                val activity = owner as HomeActivity
                val binding = extra1 as LayoutFloatingVidoeBinding
                val miniPlayerVM = extra2 as NonContainerVideoAllControlsType1VM?

                if (activity.gestureDetector?.onTouchEvent(event) == true) {
                    return true
                }
                // currentTabIndex holds the drag state: 0 = pressed, 2 = dragging, 1 = released
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val x = view.x
                        val y = view.y
                        // minScrollY and maxScrollY keep the smallest x and y seen in the gesture,
                        // minTranslationY and maxTranslationY the largest; since ACTION_UP resets
                        // them to Int.MAX_VALUE and Int.MIN_VALUE, a fresh press sets both pairs
                        // to its own point.
                        activity.minScrollY = Math.min(activity.minScrollY, x)
                        activity.maxScrollY = Math.min(activity.maxScrollY, y)

                        activity.minTranslationY = Math.max(activity.minTranslationY, x)
                        activity.maxTranslationY = Math.max(activity.maxTranslationY, y)
                        // These store the offset from finger to view origin so the view follows
                        // the finger without jumping; e.g. view x 100 pressed at raw x 130 gives
                        // -30.
                        activity.touchStartX = view.x - event.rawX
                        activity.scrollOffset = view.y - event.rawY
                        activity.currentTabIndex = 0
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // Each axis moves only if the whole view stays on screen; e.g. a view 200
                        // tall on a 2000 px screen rejects target y 1850, keeping its old y while
                        // x may still move.
                        if (!(event.rawY + activity.scrollOffset < 0 || event.rawY + activity.scrollOffset + view.height > activity.resources.displayMetrics.heightPixels)) {
                            view.y = event.rawY + activity.scrollOffset
                        }
                        if (!(event.rawX + activity.touchStartX < 0 || event.rawX + activity.touchStartX + view.width > activity.resources.displayMetrics.widthPixels)) {
                            view.x = event.rawX + activity.touchStartX
                        }

                        activity.minScrollY = Math.min(activity.minScrollY, view.x)
                        activity.maxScrollY = Math.min(activity.maxScrollY, view.y)

                        activity.minTranslationY = Math.max(activity.minTranslationY, view.x)
                        activity.maxTranslationY = Math.max(activity.maxTranslationY, view.y)
                        activity.currentTabIndex = 2
                    }

                    MotionEvent.ACTION_UP -> {
                        activity.minScrollY = Math.min(activity.minScrollY, view.x)
                        activity.maxScrollY = Math.min(activity.maxScrollY, view.y)

                        activity.minTranslationY = Math.max(activity.minTranslationY, view.x)
                        activity.maxTranslationY = Math.max(activity.maxTranslationY, view.y)

                        // Two cases count as a tap: a press with no ACTION_MOVE, or a drag whose x
                        // and y spread both stayed under 5 px.
                        if (activity.currentTabIndex == 0 && !activity.isAlternateTab) {
                            // An expandOnTap of 0 plays the mini player's fade animation; any
                            // other value, or a missing config, toggles PIP mode.
                            if (binding.viewModel?.videoData?.snippetVideoConfig?.expandOnTap == 0) {
                                miniPlayerVM?.getFadeAnimator()?.let { FadeAnimator.FadeAnimatorDefaults.playWithDefaults(it) }
                            } else {
                                activity.togglePipMode(HomeActivity.PIPCollapseStatus.VIDEO_TAP)
                            }
                        } else if (!activity.isAlternateTab &&
                            (abs(activity.minScrollY - activity.minTranslationY) < 5 && abs(activity.maxScrollY - activity.maxTranslationY) < 5)
                        ) {
                            // E.g. x ranging 100 to 103 and y 400 to 402 gives spreads of 3 and 2,
                            // both under 5, so this counts as a tap.
                            if (binding.viewModel?.videoData?.snippetVideoConfig?.expandOnTap == 0) {
                                miniPlayerVM?.getFadeAnimator()?.let { FadeAnimator.FadeAnimatorDefaults.playWithDefaults(it) }
                            } else {
                                activity.togglePipMode(HomeActivity.PIPCollapseStatus.VIDEO_TAP)
                            }
                            return false
                        }
                        // Marks the gesture released and resets the extremes to sentinels so the
                        // next press starts them from its own point.
                        activity.currentTabIndex = 1
                        activity.minTranslationY = Int.MIN_VALUE.toFloat()
                        activity.maxTranslationY = Int.MIN_VALUE.toFloat()

                        activity.minScrollY = Int.MAX_VALUE.toFloat()
                        activity.maxScrollY = Int.MAX_VALUE.toFloat()
                    }

                    else -> {
                    }
                }
                true
            }
            else -> {
                val tracker = owner as ChatWindow.SwipeToReplyCallback
                val holder = extra1 as RecyclerView.ViewHolder
                val chatWindow = extra2 as ChatWindow
                // For other kinds, a touch only records swipeBack, true on release or cancel, and
                // acts on that release.
                tracker.swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
                if (tracker.swipeBack) {
                    // An action fires only after the row moved at least 60% of maxSwipeDistance,
                    // rounded; e.g. 150 needs 90 px. Rightward asks to reply, leftward to retry,
                    // each with haptic feedback.
                    if (abs(holder.itemView.translationX) >= (tracker.maxSwipeDistance * 0.6f).roundToInt()) {
                        if (holder.itemView.translationX > 0) {
                            // A row whose adapter item is missing or not a BaseBubbleData triggers
                            // nothing.
                            val bubbleData = chatWindow.universalAdapter?.getItemOrNull(holder.adapterPosition) as? BaseBubbleData
                            if (bubbleData != null) {
                                chatWindow.interaction?.onBubbleSwipedToReply(bubbleData)
                                ChatViewHelper.triggerHaptic(holder.itemView)
                            }
                        } else {
                            val bubbleData = chatWindow.universalAdapter?.getItemOrNull(holder.adapterPosition) as? BaseBubbleData
                            if (bubbleData != null) {
                                chatWindow.interaction?.onBubbleRetry(bubbleData)
                                ChatViewHelper.triggerHaptic(holder.itemView)
                            }
                        }
                    }
                }
                false
            }
        }
    }

    companion object{
        const val KIND_HOME_FLOATING_VIDEO = 0
    }
}
