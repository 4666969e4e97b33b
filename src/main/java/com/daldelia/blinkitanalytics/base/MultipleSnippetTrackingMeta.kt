/*
 * Counts how often a snippet was seen and records when it was last visible, with equality based on
 * both fields.
 */
package com.daldelia.blinkitanalytics.base

class MultipleSnippetTrackingMeta(
    var impressionCount: Int = 0,
    /**
     * Time at which the snippet was last seen
     */
    var lastVisibleTs: Long = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultipleSnippetTrackingMeta) return false

        if (impressionCount != other.impressionCount) return false
        if (lastVisibleTs != other.lastVisibleTs) return false

        return true
    }

    /**
     * Mixes impressionCount and lastVisibleTs with the usual multiplier of 31, so two metas that
     * are equal under equals also share a hash code.
     */
    override fun hashCode(): Int {
        var result = impressionCount
        result = 31 * result + lastVisibleTs.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultipleSnippetTrackingMeta(impressionCount=$impressionCount, lastVisibleTs=$lastVisibleTs)"
    }
}
