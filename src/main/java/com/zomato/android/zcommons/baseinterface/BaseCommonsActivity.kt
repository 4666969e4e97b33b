package com.zomato.android.zcommons.baseinterface

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the commons screens: gives the toolbar's action bar and tells one listener when the soft
 * keyboard shows or hides (the visible part of the window shrinking by more than a sixth of the
 * screen counts as the keyboard being up).
 */
open class BaseCommonsActivity : AppCompatActivity() {

    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null
    private var isKeyboardShown = false
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val listener = keyboardVisibilityListener ?: return@OnGlobalLayoutListener
        val rootView: View = window.decorView
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = rootView.rootView.height
        val shown = screenHeight - visibleFrame.bottom > screenHeight / 6
        if (shown != isKeyboardShown) {
            isKeyboardShown = shown
            if (shown) listener.onKeyboardShown() else listener.onKeyboardHidden()
        }
    }

    fun getToolbarActionBar(): ActionBar? = supportActionBar

    /**
     * A null listener stops the keyboard tracking.
     */
    fun setKeyboardVisibilityListener(listener: KeyboardVisibilityListener?) {
        val observer = window.decorView.viewTreeObserver
        observer.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardVisibilityListener = listener
        isKeyboardShown = false
        if (listener != null) observer.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    fun setKeyboardListener(listener: KeyboardVisibilityListener?) = setKeyboardVisibilityListener(listener)

    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardVisibilityListener = null
        super.onDestroy()
    }
}
