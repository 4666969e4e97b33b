/*
 * Describes a ribbon as a title plus a background colour, read by Gson.
 */
package com.application.zomato.pro.planPage.v1.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * bgColor is a var that fulfils BackgroundColorHolder, so the colour can be read through that
 * interface and reassigned after parsing.
 */
data class RibbonData(@SerializedName("title") @Expose val title: TextData? = null,
                      @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null): Serializable, BackgroundColorHolder
