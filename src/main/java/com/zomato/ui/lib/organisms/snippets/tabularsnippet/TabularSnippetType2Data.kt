/*
 * Network model for a second tabular snippet, with title, subtitle and border color from JSON. It
 * implements UniversalRvData itself, unlike TabularSnippetType1Data. As a plain class rather than
 * a data class, it compares by identity.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class TabularSnippetType2Data(
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null
): UniversalRvData
