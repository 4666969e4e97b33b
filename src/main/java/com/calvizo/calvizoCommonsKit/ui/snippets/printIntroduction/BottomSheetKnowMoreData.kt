/*
 * Gson-mapped know-more button of a feature. Its label text becomes the row's details text, and
 * the whole object is handed to the click callback.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class BottomSheetKnowMoreData(
    @Expose
    @SerializedName("text")
    val text: ZTextData?,
    @Expose
    @SerializedName("type")
    val type: String?,
    @Expose
    @SerializedName("data")
    val data: ActionData?
) : Serializable
