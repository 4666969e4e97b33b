/*
 * Serializable aerobar feature flags; both default to false when not passed.
 */
package com.zomato.android.zcommons.aerobar

import java.io.Serializable

data class AeroBarConfigs(
    val isNewAeroBarOrderingLogicEnabled: Boolean = false,
    val shouldShowV2AerobarRatingAnimation: Boolean = false,
) : Serializable
