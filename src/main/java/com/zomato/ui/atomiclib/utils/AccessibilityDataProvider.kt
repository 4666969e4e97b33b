/*
 * Lets a type expose optional voice-over data for accessibility through one read-only property.
 */
package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData

interface AccessibilityDataProvider {
    val contentDescription: AccessibilityVoiceOverData?
}
