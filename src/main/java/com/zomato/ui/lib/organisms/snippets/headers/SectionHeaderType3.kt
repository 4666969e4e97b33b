/*
 * Models a section header with a title, a subtitle and a line colour, parsed by Gson for a
 * recycler list.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.HeaderTitleSubtitleInterface
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * title and subtitle have no defaults, so Kotlin callers must pass them, though they may be null.
 * All three are vars, so the header can be changed after parsing.
 */
data class SectionHeaderType3(
    @SerializedName("title") @Expose override var title: TextData?,
    @SerializedName("subtitle") @Expose override var subtitle: TextData?,
    @SerializedName("line_color") @Expose var lineColor: ColorData? = null
) : BaseSnippetData(), UniversalRvData, HeaderTitleSubtitleInterface
