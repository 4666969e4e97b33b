/*
 * Pairs a nullable title text with a nullable TopContainerItemConfig read from title and
 * item_config; as a plain class, it compares by identity.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class TemplateTopContainer(
    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("item_config")
    val itemConfig: TopContainerItemConfig?
) : Serializable
