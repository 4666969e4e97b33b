/*
 * Sets accessibility content descriptions on views, either directly or from fixed string resources
 * for empty content and a toolbar back control, and reads the theme's disabled alpha. The
 * AccessibilityUtils object repeats these as static methods that take a nullable view, for Java
 * callers. Most of its methods are plain aliases that forward to setDescription or setButtonRole,
 * so changing either of those changes every alias.
 */
package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

fun View.setEmptyContentDescription() {
    val description = AtomicLibGlobals.getString3(R.string.accessibility_empty)
    setDescription(description)
}

/**
 * Reads android:disabledAlpha from the context's theme and returns 0.0 when the theme does not
 * define it; the TypedArray is recycled in finally so it is released even if reading throws.
 */
fun getDisabledAlpha(context: Context?): Float {
    var value = 0.0f
    val ta = context!!.obtainStyledAttributes(null, intArrayOf(android.R.attr.disabledAlpha))
    try {
        value = ta.getFloat(0, value)
    } finally {
        ta.recycle()
    }
    return value
}

fun View.setToolbarBackDescription() {
    setDescription(AtomicLibGlobals.getString3(R.string.accessibility_toolbar_back))
}

fun View.setDescription(contentDescription: String?) {
    this.contentDescription = contentDescription
}

/**
 * The same helpers for callers that pass the view as an argument. A null view is skipped.
 */
object AccessibilityUtils {

    @JvmStatic
    fun setDescription(view: View?, description: CharSequence?) {
        view?.contentDescription = description
    }

    @JvmStatic
    fun setContentDescription(view: View?, description: CharSequence?) = setDescription(view, description)

    @JvmStatic
    fun setAccessibilityText(view: View?, text: CharSequence?) = setDescription(view, text)

    @JvmStatic
    fun setTalkbackText(view: View?, text: CharSequence?) = setDescription(view, text)

    @JvmStatic
    fun updateContentDescription(view: View?, description: CharSequence?) = setDescription(view, description)

    @JvmStatic
    fun setToolbarBackDescription(view: View?) {
        view?.setToolbarBackDescription()
    }

    /** TalkBack announces view as a button. */
    @JvmStatic
    fun setButtonRole(view: View?) {
        view ?: return
        // Installing this delegate replaces any accessibility delegate already set on the view;
        // super fills the node as usual, then only the class name is overwritten with Button's so
        // TalkBack reads the role.
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
    }

    @JvmStatic
    fun markAsButton(view: View?) = setButtonRole(view)

    @JvmStatic
    fun setupAccessibility(view: View?) = setButtonRole(view)

    @JvmStatic
    fun applyAccessibility(view: View?) = setButtonRole(view)

    /** TalkBack announces view as a heading. */
    @JvmStatic
    fun configureAccessibility(view: View?) {
        view?.let { ViewCompat.setAccessibilityHeading(it, true) }
    }
}
