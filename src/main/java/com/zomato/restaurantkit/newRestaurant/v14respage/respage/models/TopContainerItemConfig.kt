/*
 * Holds two nullable TextData values read from title_config and subtitle_config; as a plain class,
 * it uses identity equality and the default toString.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class TopContainerItemConfig(
    @Expose
    @SerializedName("title_config")
    val titleConfig: TextData?,

    @Expose
    @SerializedName("subtitle_config")
    val subtitleConfig: TextData?
) : Serializable
