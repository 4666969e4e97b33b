/*
 * Describes a header snippet for a recycler list, filled by Gson from the annotated JSON keys. It
 * has background and top images, a title plus a separate collapsed title, a row of
 * image-with-title bottom items, right-side buttons and one bottom button.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Every field defaults to null, so an empty JSON object still parses. Both lists may be null and
 * may also hold null entries, so readers must check the list and each item.
 */
data class HeaderSnippetType1Data(
        @SerializedName("bg_image")
        @Expose
        val bgImage: ImageData? = null,

        @SerializedName("top_image")
        @Expose
        val topImage: ImageData? = null,

        @SerializedName("title")
        @Expose
        override val titleData: TextData? = null,

        @SerializedName("collapsed_title")
        @Expose
        val collapsedTitle: TextData? = null,

        @SerializedName("bottom_items")
        @Expose
        val bottomItems: List<ImageTextData?>? = null,

        @SerializedName("right_buttons")
        @Expose
        val rightButtons: List<ButtonData?>? = null,

        @SerializedName("bottom_button")
        @Expose
        val bottomButton: ButtonData? = null): BaseSnippetData(),HasTitleData,UniversalRvData
