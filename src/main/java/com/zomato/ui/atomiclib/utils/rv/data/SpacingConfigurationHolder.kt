package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

interface SpacingConfigurationHolder : SpacingConfiguration, Serializable {
    val spacingConfiguration: SpacingConfiguration?

    // Without a spacing configuration every side falls back to Int.MIN_VALUE.
    override val topSpacing: Int
        get() = spacingConfiguration?.topSpacing ?: Int.MIN_VALUE

    /**
     * Int.MIN_VALUE marks an unset side, so callers must test for it before adding or scaling,
     * since arithmetic on it can overflow.
     */
    override val leftSpacing: Int
        get() = spacingConfiguration?.leftSpacing ?: Int.MIN_VALUE

    override val rightSpacing: Int
        get() = spacingConfiguration?.rightSpacing ?: Int.MIN_VALUE

    override val bottomSpacing: Int
        get() = spacingConfiguration?.bottomSpacing ?: Int.MIN_VALUE

    /**
     * The defaults above for implementers that override a side and still want the holder's own
     * reading: each reads spacingConfiguration directly, never the (possibly overridden) property.
     */
    object SpacingConfigurationHolderHelper {
        @JvmStatic
        fun readTopSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.topSpacing ?: Int.MIN_VALUE

        @JvmStatic
        fun readLeftSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.leftSpacing ?: Int.MIN_VALUE

        @JvmStatic
        fun readRightSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.rightSpacing ?: Int.MIN_VALUE

        @JvmStatic
        fun readBottomSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.bottomSpacing ?: Int.MIN_VALUE
    }
}
