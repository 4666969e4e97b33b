/*
 * Holds one accordion snippet for a list: a header, a footer, a content block and display flags,
 * each read from the JSON key in its @SerializedName. Through its supertypes it also carries
 * tracking fields, fits a UniversalRvData list and holds its own spacing.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AccordionSnippetDataType1(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("footer")
    val footer: Footer? = null,
    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = null,
    @Expose
    @SerializedName("content")
    val content: Content? = null,
    @Expose
    @SerializedName("should_hide_shadow")
    var shouldHideShadow: Boolean? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Float? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,
    var shouldIncludeInSnapshot : Boolean? = null
) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder
