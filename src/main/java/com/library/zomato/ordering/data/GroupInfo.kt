/*
 * Holds group id lists, those without price change, and modifier tracking keyed by string.
 */
package com.library.zomato.ordering.data

import java.io.Serializable

data class GroupInfo(
    val groupIds: List<String>?,
    val groupIdsWithoutPriceChange: List<String>?,
    val groupModifierDetails: Map<String, ModifierGroupTrackingData>?
) : Serializable
