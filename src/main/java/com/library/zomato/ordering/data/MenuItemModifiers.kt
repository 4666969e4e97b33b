/*
 * Modifier settings for one menu item, read from JSON by Gson. itemConfigData has no Expose
 * annotation, so a Gson built with excludeFieldsWithoutExposeAnnotation skips it and it must be
 * set in code.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MenuItemModifiers(

    @SerializedName("item_id")
    @Expose
    val itemId: String? = null,

    @SerializedName("tags")
    @Expose
    var visibleTags: List<String>? = null,

    @SerializedName("template_gradient_id")
    @Expose
    val templateGradientId: String? = null,

    @SerializedName("is_default")
    @Expose
    val isDefault: Boolean? = null,

    var itemConfigData: ModifierItemConfigData? = null

) : Serializable
