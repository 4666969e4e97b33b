/*
 * Splits a middle section into left and right type-9 sections with an optional separator between
 * them; every field is Gson-mapped and nullable.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

/**
 * The left and right containers are var, so they can be replaced after parsing, but the separator
 * is val.
 */
data class AccordionSnippetDataMiddleSectionType9(
    @SerializedName("left_container")
    @Expose
    var leftContainer: AccordionSnippetDataSectionType9? = null,
    @SerializedName("middle_separator")
    @Expose
    val middleSeparator: SnippetConfigSeparator? = null,
    @SerializedName("right_container")
    @Expose
    var rightContainer: AccordionSnippetDataSectionType9? = null
) : Serializable
