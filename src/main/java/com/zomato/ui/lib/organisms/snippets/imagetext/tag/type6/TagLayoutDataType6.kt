/*
 * Holds the data for one type-6 tag snippet: the tag to show, an optional layout config, a haptic
 * flag, and the background, gradient, border, spacing, radius and id values that its interfaces
 * require. ZTagLayout6 reads tagData and layoutConfigData from it when binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Equality, hashCode and copy cover every constructor property, so changing one of the var fields
 * after construction also changes how the object compares and hashes.
 */
data class TagLayoutDataType6(
    val tagData: TagData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    var shouldEnableHapticFeedback: Boolean = false,
    override var bgColor: ColorData? = null,
    var gradientColorData: GradientColorData? = null,
    override val id: String? = null,
    override var border: Border? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
) : BaseSnippetData(), RadiusProvider,
    UniversalRvData,
    BackgroundColorHolder,
    Identifiable,
    SpacingConfigurationHolder
