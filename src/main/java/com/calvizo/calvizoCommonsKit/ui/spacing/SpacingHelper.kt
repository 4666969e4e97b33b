/*
 * Holds per-position override hooks for SpacingConfigExtProvider. Every method returns null by
 * default, which makes the provider use BaseSpacingConfig for that property, so subclasses
 * override only the methods they need.
 */
package com.calvizo.calvizoCommonsKit.ui.spacing

open class SpacingHelper() {
    open fun getSpacing(position: Int): Int? {
        return null
    }

    open fun shouldApplyOffset(position: Int): Boolean? {
        return null
    }

    open fun shouldApplyTopPadding(position: Int): Boolean? {
        return null
    }

    open fun shouldApplyBottomPadding(position: Int): Boolean? {
        return null
    }

    open fun getBottomSpacing(position: Int): Int? {
        return null
    }

    open fun getTopSpacing(position: Int): Int? {
        return null
    }
}
