package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import java.io.Serializable

/**
 * One menu of the image-menu section: its label, its page images and an optional button shown
 * with them. Menus sharing a label show the pages of the first one.
 */
class RestaurantMenuSectionModel(
    @SerializedName("label") @Expose val label: String? = null,
    @SerializedName("menu_containers") @Expose val menuContainers: ArrayList<RestaurantMenu.Container>? = null,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData? = null
) : Serializable
