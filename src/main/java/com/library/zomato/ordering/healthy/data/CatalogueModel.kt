/*
 * Gson-mapped catalogue response that bundles postback parameters, an error message, template
 * configs, food tags, top and bottom snippet lists, restaurant card data and a dish button config.
 * As a ZMenuItem.Container subclass it can sit wherever that container type is expected.
 */
package com.library.zomato.ordering.healthy.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.DishButtonConfig
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The "bottom_snippets" key fills the property named results. Only errorObject and tags are var,
 * so they alone can be reassigned after parsing.
 */
data class CatalogueModel(
    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null,

    @SerializedName("error_object")
    @Expose
    var errorObject: TextData? = null,

    @SerializedName("template_config")
    @Expose
    val templateConfig: List<TemplateConfig>? = null,

    @SerializedName("tags")
    @Expose
    var tags: List<FoodTag>? = null,

    @SerializedName("bottom_snippets")
    @Expose
    val results: List<SnippetResponseData>? = null,

    @SerializedName("top_snippets")
    @Expose
    val topSnippets: List<SnippetResponseData>? = null,

    @SerializedName("res_data")
    @Expose
    val resData: ResCardData? = null,

    @SerializedName("dish_button_config")
    @Expose
    val dishButtonConfig: DishButtonConfig? = null

) : ZMenuItem.Container()
