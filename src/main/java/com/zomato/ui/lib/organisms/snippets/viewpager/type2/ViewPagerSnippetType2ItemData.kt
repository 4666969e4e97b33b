/*
 * Gson-mapped model for one selectable card in the type-2 view pager, holding a header, a title,
 * three subtitles, a button, a notice and an id. Every field is nullable and defaults to null, so
 * a missing JSON key leaves that part empty.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * JSON keys are offset from property names: "subtitle" fills subtitle1, "subtitle1" fills
 * subtitle2, "subtitle2" fills subtitle3, and "type" fills id, which the item renderer compares
 * with the selected id.
 */
data class ViewPagerSnippetType2ItemData(
        @SerializedName("header")
        @Expose
        val header: TextData? = null,

        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("subtitle")
        @Expose
        val subtitle1: TextData? = null,

        @SerializedName("subtitle1")
        @Expose
        val subtitle2: TextData? = null,

        @SerializedName("subtitle2")
        @Expose
        val subtitle3: TextData? = null,

        @SerializedName("button")
        @Expose
        val button: ButtonData? = null,

        @SerializedName("type")
        @Expose
        val id: String? = null,

        @SerializedName("notice")
        @Expose
        val notice: TextData? = null,

        ): Serializable, UniversalRvData
