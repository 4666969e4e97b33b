/*
 * Settings for how linked dishes appear: display configs, customisation configs, visibility flags
 * and image settings.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor. Missing keys then keep these
 * defaults, for example `false` for the flags, but an explicit JSON `null` still gives null.
 */
class LinkedDishConfigData(
    @SerializedName("linked_dish_display_configs")
    @Expose
    val itemCardDisplayConfigData: List<ItemCardDisplayConfigData>? = null,
    @SerializedName("linked_dish_customisation_configs")
    @Expose
    val linkedDishCustomisationConfigData: List<LinkedDishCustomisationConfigData>? = null,
    @SerializedName("should_show_for_on_linked_dishes")
    @Expose
    val shouldShowForOnLinkedDishes: Boolean? = false,
    @SerializedName("should_show_linked_dish_in_search")
    @Expose
    val shouldShowLinkedDishInSearch: Boolean? = false,
    @SerializedName("linked_item_image_config")
    @Expose
    val linkedItemImageConfig: LinkedItemImageConfig? = null
) : Serializable
