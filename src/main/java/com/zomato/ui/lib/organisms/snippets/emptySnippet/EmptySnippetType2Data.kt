/*
 * Describes a blank spacer item for a recycler list, read from JSON: a "height" and an optional
 * "bg_color". The id carries no serialization annotations.
 */
package com.zomato.ui.lib.organisms.snippets.emptySnippet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * EmptySnippetView reads height as dp and converts it to pixels. A null height becomes a
 * zero-height view.
 */
data class EmptySnippetType2Data(
    @SerializedName("height") @Expose val height: Int? = null,
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    override var id: String? = null
) : BaseSnippetData(), UniversalRvData, Marker2, BackgroundColorHolder, Identifiable
