/*
 * Reports whether a blocker is shown for a given scratch-card snippet id.
 */
package com.zomato.crystal.util

interface BlockerVisibilityChecker {
    fun isBlockerShown(scratchCardSnippetID: String): Boolean
}
