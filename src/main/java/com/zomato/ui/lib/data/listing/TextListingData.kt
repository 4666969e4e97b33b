/*
 * One row of a text listing, held as a data class. Its read-only properties below are aliases with
 * no backing fields, and each get reads the constructor field again. Because they are declared in
 * the body, equals, hashCode and copy ignore them. topRadius and bottomRadius are vars from
 * RadiusProvider, so they can be changed after construction.
 */
package com.zomato.ui.lib.data.listing

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * A single row of a text listing: an optional icon, a title, an optional tag and a click
 * action. Rendered by TextListingViewRenderer.
 */
data class TextListingData(
    val textData: TextData? = null,
    val iconData: IconData? = null,
    val tagData: TagData? = null,
    val clickAction: ActionItemData? = null,
    val layoutConfig: SpacingConfiguration? = null,
    val topPadding: Float? = null,
    val bottomPadding: Float? = null,
    val hasImpression: Boolean = true,
    val shouldShowSeparator: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder, RadiusProvider {

    /**
     * Alias of textData; icon, tag and actionItemData below alias their fields the same way.
     */
    val title: TextData?
        get() = textData

    val icon: IconData?
        get() = iconData

    val tag: TagData?
        get() = tagData

    val actionItemData: ActionItemData?
        get() = clickAction

    /**
     * Meets SpacingConfigurationHolder by returning layoutConfig.
     */
    override val spacingConfiguration: SpacingConfiguration?
        get() = layoutConfig
}
