/*
 * Reads accessibility state from the system AccessibilityManager: whether accessibility is on, and
 * a comma-joined list of the enabled service ids. Both methods treat a missing manager as off,
 * giving false or "".
 */
package com.zomato.commons.helpers

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Accessibility state, for tracking.
 */
object NotificationHelper {

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true

    /**
     * The ids of the enabled accessibility services, joined with commas.
     */
    @JvmStatic
    fun getAccessibilityInfo(context: Context): String {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return ""
        // FEEDBACK_ALL_MASK asks for services of every feedback type; with no enabled services the
        // join gives "".
        return manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            .joinToString(",") { it.id }
    }
}
