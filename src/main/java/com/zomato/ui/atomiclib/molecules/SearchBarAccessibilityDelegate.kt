package com.zomato.ui.atomiclib.molecules

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Makes accessibility services read description for the search field.
 */
class SearchBarAccessibilityDelegate(private val description: String?) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = description
    }
}
