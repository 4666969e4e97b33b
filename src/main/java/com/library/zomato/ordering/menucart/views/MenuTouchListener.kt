/*
 * Handles touches for four kinds of owner, chosen by caseId: a customization fragment, the menu
 * fragment, a game button and a video controls view model. Cases 0 and 1 only clear focus or
 * forward events. Case 2 drives the game button's pressed look, shake, haptics, tracking and click
 * from raw down and up events. The last case passes events to the view model's gesture detector
 * unless touch is disabled.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.CycleInterpolator
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM

class MenuTouchListener(
    val target: Any,
    val caseId: Int
) : View.OnTouchListener {

    // caseId selects which target type this listener handles touches for
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (caseId) {
            0 -> {
                (target as MenuCustomizationFragment).clearEditTextFocus()
                // Returning false lets the view go on handling the touch in its usual way after
                // focus is cleared.
                return false
            }
            1 -> {
                val fragment = target as MenuFragment
                // Every event except ACTION_UP is forwarded to the view pager; ACTION_UP is
                // consumed here and never reaches it.
                return if (event.action != MotionEvent.ACTION_UP) fragment.binding.viewPager.dispatchTouchEvent(event) else true
            }
            2 -> {
                val button = target as GameButtonType1
                // When the view is selected, all events are ignored but still consumed by the
                // return below.
                if (!view.isSelected) {
                    val actionMasked = event.actionMasked
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        if (button.gameButtonData?.isDisabled == true) {
                            // Shake the disabled button
                            button.translationX = 0f
                            // Resetting translationX first makes the shake start from rest. The
                            // CycleInterpolator with 4 cycles moves the button up to 16 px to
                            // either side of that position, four times within 300 ms.
                            val animator = ObjectAnimator.ofFloat(button, View.TRANSLATION_X, -16f)
                            animator.setDuration(300L)
                            animator.interpolator = CycleInterpolator(4f)
                            animator.start()
                            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        } else {
                            // An enabled button is pressed in by moving its foreground container
                            // from 0 to the micro spacing dimension; ACTION_UP moves it back.
                            button.animateFgContainer(0f, button.resources.getDimension(R.dimen.sushi_spacing_micro))
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        }
                        view.isPressed = true
                    } else if (actionMasked == MotionEvent.ACTION_UP) {
                        // The tap is tracked on every release, including releases on disabled
                        // buttons and releases outside the view.
                        UIKitTrackingDispatcher.dispatchAllTrackingData(button.gameButtonData, "tap", null, null, null)
                        if (button.gameButtonData?.isDisabled != true) {
                            button.animateFgContainer(button.resources.getDimension(R.dimen.sushi_spacing_micro), 0f)
                            // Click only when the touch is released inside the view
                            if (event.x >= 0f && event.x <= view.width && event.y >= 0f && event.y <= view.height) {
                                view.performClick()
                                // API 27 added the VIRTUAL_KEY_RELEASE feedback constant; older
                                // devices fall back to VIRTUAL_KEY.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                                } else {
                                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                }
                            }
                        }
                        // Only ACTION_UP clears the pressed state; other actions, such as moves,
                        // leave it unchanged.
                        view.isPressed = false
                    }
                }
                // Returning true consumes every event for this button, so a click reaches the view
                // only through the performClick call above.
                return true
            }
            else -> {
                val viewModel = target as VideoAllControlsType1VM
                var handled = false
                // The gesture detector's own return value is ignored: an event counts as handled
                // whenever touch is enabled, and as unhandled otherwise.
                if (!viewModel.isTouchDisabled()) {
                    viewModel.gestureDetector.onTouchEvent(event)
                    handled = true
                }
                return handled
            }
        }
    }
}
