/*
 * Handles touches for several views, with kind choosing how target is cast and what a touch does.
 * Kinds 0 and 2 clear edit focus or a chat window's unread start position and let the touch
 * continue. Kind 1 dims a text view while it is pressed, kind 3 tracks clicks on release, and any
 * other kind drives a view pager's auto scroll.
 */
package com.library.zomato.ordering.menucart.views

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1View

class TouchFeedbackListener(val target: Any, val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as EditCustomizationsCartFragment
                fragment.clearEditTextFocus()
                return false
            }
            1 -> {
                val textView = target as TextView
                if (v == null)
                    return true
                // Down and move dim the text to 0.65 alpha, up restores full alpha and fires the
                // click, and cancel restores alpha without a click. Returning true consumes every
                // event, so the click must be fired here.
                when (event!!.action) {

                    MotionEvent.ACTION_DOWN -> textView.alpha = 0.65F
                    MotionEvent.ACTION_UP -> {
                        textView.alpha = 1f
                        v.performClick()
                    }
                    MotionEvent.ACTION_CANCEL -> textView.alpha = 1f
                    MotionEvent.ACTION_MOVE -> textView.alpha = 0.65F

                }
                return true
            }
            2 -> {
                val chatWindow = target as ChatWindow
                chatWindow.unreadStartPosition = null
                return false
            }
            3 -> {
                val trackable = target as ClickTrackable
                // Only views with a click listener are tracked and clicked on release, and
                // tracking is skipped when the trackable opts out. Returning true consumes the up
                // event, so the view does not click a second time.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    if (v!!.hasOnClickListeners()) {
                        if (!trackable.disableClickTracking()) {
                            AtomicLibGlobals.dependencyProvider?.trackingProvider?.trackClick(trackable)
                        }
                        v.callOnClick()
                    }
                    return true
                }
                return false
            }
            else -> {
                val viewPager = target as ViewPagerSnippetType1View
                // Down and move call restartAutoScroll with false, while up, cancel and any other
                // action call it with true. Returning false leaves the touch to the pager itself.
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        viewPager.restartAutoScroll(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        viewPager.restartAutoScroll(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        viewPager.restartAutoScroll(false)
                    }
                    else -> {
                        viewPager.restartAutoScroll(true)
                    }
                }
                return false
            }
        }
    }
}
