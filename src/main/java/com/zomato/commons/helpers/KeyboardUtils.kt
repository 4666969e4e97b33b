/*
 * Hides and shows the soft keyboard through InputMethodManager and, as an instance, pads a content
 * view above it. attach adds layoutListener to the decor view's tree observer; on each global
 * layout it takes the keyboard height as screen height minus the visible frame's bottom and uses
 * it as the view's bottom padding. detach removes whichever listener is current, so it must still
 * be the one that was attached.
 */
package com.zomato.commons.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers. An instance keeps [view] clear of the keyboard: while attached, its
 * bottom padding follows the part of [decorView]'s window that the keyboard covers, for windows
 * that do not resize for the keyboard themselves (dialogs, edge-to-edge pages).
 */
class KeyboardUtils(private val decorView: View, contentView: View) {

    constructor(activity: Activity, contentView: View) : this(activity.window.decorView, contentView)

    var view: View? = contentView

    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = ViewTreeObserver.OnGlobalLayoutListener {
        // A null view turns the listener into a no-op while it stays attached.
        val contentView = view ?: return@OnGlobalLayoutListener
        val visibleFrame = Rect()
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = decorView.context.resources.displayMetrics.heightPixels
        // Example: screen 2000 px and visible bottom 1200 px give 800 px; a frame reaching the
        // screen bottom gives 0.
        val keyboardHeight = screenHeight - visibleFrame.bottom
        if (keyboardHeight != 0) {
            // Padding is set only on change, since setPadding requests a layout that fires this
            // listener again.
            if (contentView.paddingBottom != keyboardHeight) {
                contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, keyboardHeight)
            }
        } else if (contentView.paddingBottom != 0) {
            // Resets to 0, dropping whatever bottom padding the view had before the keyboard
            // opened.
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, 0)
        }
    }

    var rootView: View?
        get() = view
        set(value) {
            // Later layouts pad the new view; the listener need not be registered again.
            view = value
        }

    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener?
        get() = layoutListener
        set(value) {
            // Replace only while detached, or the old listener stays registered.
            layoutListener = value
        }

    fun register() = attach()

    fun attach() {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun start() = attach()

    fun startListening() = attach()

    fun detach() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {

        @JvmStatic
        fun hideKeyboard(activity: Activity?) {
            // Without focus the decor view stands in; any view in the window gives the same window
            // token.
            val focused = activity?.currentFocus ?: activity?.window?.decorView
            hideKeyboard(activity, focused)
        }

        @JvmStatic
        fun hideKeyboard(view: View?) {
            hideKeyboard(view?.context, view)
        }

        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            // The view is needed only for its window token.
            if (context == null || view == null) return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hide(activity: Activity?) = hideKeyboard(activity)

        @JvmStatic
        fun closeKeyboard(activity: Activity?) = hideKeyboard(activity)

        @JvmStatic
        fun hideKeyboardForActivity(activity: Activity?) = hideKeyboard(activity)

        @JvmStatic
        fun hideKeyboardFromView(context: Context?, view: View?) = hideKeyboard(context, view)

        @JvmStatic
        fun hideSoftKeyboard(context: Context?, view: View?) = hideKeyboard(context, view)

        @JvmStatic
        fun hideKeyboardForView(context: Context?, view: View?) = hideKeyboard(context, view)

        @JvmStatic
        fun showKeyboard(activity: Activity?) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // toggleSoftInput hides the keyboard instead when it is already showing.
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        @JvmStatic
        fun showKeyboard(view: View?) {
            showKeyboard(view?.context, view)
        }

        @JvmStatic
        fun showKeyboard(context: Context?, view: View?) {
            if (context == null || view == null) return
            // Focus comes first, since showSoftInput acts on the view that holds input focus.
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        /**
         * Lets the activity's window resize for the keyboard.
         */
        @JvmStatic
        fun attachTo(activity: Activity?) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
