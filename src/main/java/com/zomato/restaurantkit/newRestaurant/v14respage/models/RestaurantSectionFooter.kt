/*
 * Footer of a restaurant section holding an optional snippet config and button, which Gson reads
 * from "snippet_config" and "button". Because it is Serializable, Java serialization succeeds only
 * if the held values are serializable too.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

import java.io.Serializable

data class RestaurantSectionFooter(
    @SerializedName("snippet_config")
    @Expose
    var snippetConfig: SnippetConfig? = null,
    @SerializedName("button")
    @Expose
    var button: RestaurantSectionFooterItem? = null
) : Serializable
