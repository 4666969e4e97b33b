/*
 * Data model for one suggested-keyword item in a recycler list, filled by Gson from the JSON keys
 * named in its SerializedName annotations. The item carries title and subtitle text, an image, the
 * searched query, a type, a keyword title, and primary and secondary click actions. It also
 * implements the span-layout, background-colour and recycler-row interfaces so list code can size,
 * colour and click it.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * type and keywordTitle have no defaults, so Kotlin callers must pass them. spanLayoutConfig,
 * bgColor and position have no SerializedName or Expose annotation and are var, so they can be set
 * after construction.
 */
class ImageTextSnippetDataTypeSuggestedKeywords(
        @SerializedName("text") @Expose val textData : TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
        @SerializedName("click_action") @Expose override  val clickAction: ActionItemData? = null,
        @SerializedName("image") @Expose val imageData: ImageData? = null,
         @SerializedName("searched_query") @Expose val searchedQuery : String? = null,
        @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
        @SerializedName("type") @Expose val type : String?,
        @SerializedName("keyword_title") @Expose val keywordTitle : TextData?,
        override var spanLayoutConfig: SpanLayoutConfig? = null,
        override var bgColor: ColorData? = null,
        var position: Int? = null):
        InteractiveBaseSnippetData(),
    UniversalRvData,
    SpanLayoutConfigHolder,
    BackgroundColorHolder,
    SpanLayoutProvider
