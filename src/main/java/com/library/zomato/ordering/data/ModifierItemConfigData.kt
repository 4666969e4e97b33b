/*
 * Holds a modifier item's display settings. There are no defaults, so callers must pass all three
 * fields, though null is allowed.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData

import java.io.Serializable

data class ModifierItemConfigData(
        val gradientColorData: GradientColorData?,
        val visibleTags: List<TagData>?,
        val isDefault: Boolean?) : Serializable
