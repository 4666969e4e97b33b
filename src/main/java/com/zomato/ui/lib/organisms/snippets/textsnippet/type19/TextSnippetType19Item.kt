/*
 * Describes one column of a horizontal text row as an optional title and subtitle.
 * TextSnippetType19View passes each one, nulls included, to ZTextData.textData, and
 * TextSnippetType20Data reuses this type.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type19

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class TextSnippetType19Item(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null
) : Serializable, RadiusConfigHolder
