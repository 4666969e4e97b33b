/*
 * Gives press feedback as a View.OnTouchListener, with the behaviour chosen by the mode given at
 * construction. Modes 0 and 1 dim on ACTION_DOWN and restore on up, cancel or move. They call
 * performClick on up and return true to consume the touch.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime

import android.view.MotionEvent
import android.view.View
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetType57

// mode 0: snippet container press feedback, mode 1: icon press feedback, otherwise forwards touches to a type 57 snippet
class SnippetTouchListener (
    val view: View,
    val mode: Int
   ) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 is paired with any other view type. Here
                // view is the snippet, while v is the view the listener is registered on.
                val snippet = view as ImageTextSnippetTypePromiseTime
                v?.let {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            snippet.binding.contentLayout.alpha = 0.7f
                        }
                        MotionEvent.ACTION_UP -> {
                            snippet.resetAlpha()
                            // Returning true keeps the platform's own click detection from seeing
                            // the gesture, so this performClick is what fires the click listener.
                            it.performClick()
                        }
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_MOVE -> {
                            snippet.resetAlpha()
                        }
                    }
                }
                return true
            }
            1 -> {
                val iconView = view as ZIconFontTextView
                v?.let {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // The pressed colour is derived from originalTextColor, and ACTION_UP
                            // restores that same value.
                            iconView.setTextColor(ViewUtils2.getPressedColor(1.0f, 0.7f, iconView.originalTextColor))
                        }
                        MotionEvent.ACTION_UP -> {
                            iconView.setTextColor(iconView.originalTextColor)
                            it.performClick()
                        }
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_MOVE -> {
                            iconView.setTextColor(iconView.originalTextColor)
                        }
                    }
                }
                return true
            }
            else -> {
                (view as ZV3ImageTextSnippetType57).handleTouch()
                // Returning false lets the view's default touch handling still process the event.
                return false
            }
        }
    }
}
