/*
 * Model for a bottom block with an optional top separator, a title and a subtitle, each filled by
 * Gson from its JSON key and null when that key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * The title and subtitle fields override RadiusConfigHolder members; Serializable needs every
 * field type to be serializable too.
 */
data class BottomContainerData(
    @Expose
    @SerializedName("top_separator")
    val topSeparator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null) : Serializable, RadiusConfigHolder
