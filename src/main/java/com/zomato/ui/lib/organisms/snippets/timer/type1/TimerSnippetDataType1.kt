/*
 * Holds a timer snippet's data, read through Gson from the title, subtitle, bg_color and duration
 * keys, while cardUIData has no Gson annotation. Its interfaces let list and styling code treat it
 * as a universal row with a background colour and radius config.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIProvider

/**
 * timeInMillis maps the duration key and is nullable with a default of 0, so readers must handle
 * both null and zero.
 */
data class TimerSnippetDataType1(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("duration")
    val timeInMillis: Long? = 0,
    override var cardUIData: CardUIData? = null
) : BaseSnippetData(), UniversalRvData, RadiusConfigHolder, BackgroundColorHolder, Marker2, CardUIProvider
