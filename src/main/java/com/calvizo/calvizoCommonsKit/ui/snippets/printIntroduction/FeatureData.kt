/*
 * Gson-mapped entry for one feature row. Title, subtitle and left icon are bound directly by
 * PrintIntroductionView. The details label and click payload come from bottomSheetKnowMore, which
 * is read from the bottom_button key.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class FeatureData(
    @Expose
    @SerializedName("title")
    val title: ZTextData?,
    @Expose
    @SerializedName("subtitle")
    val subtitle: ZTextData?,
    @Expose
    @SerializedName("left_icon")
    val leftIcon: ZImageData?,
    @Expose
    @SerializedName("bottom_button")
    val bottomSheetKnowMore: BottomSheetKnowMoreData?
) : Serializable
