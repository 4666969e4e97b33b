/*
 * Carries a list of tag items plus an optional background colour and optional gaps between tags.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1

/**
 * All fields are nullable; a null or empty item list makes the view hide itself, and null gaps are
 * left unapplied.
 */
data class TagLayoutDataType4(
    val data: List<TagLayoutItemDataType1>? = null,
    override var bgColor: ColorData? = null,
    val verticalSpacing: Int? = null,
    val horizontalSpacing: Int? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
) : UniversalRvData,
    BackgroundColorHolder,
    SpacingConfigurationHolder
