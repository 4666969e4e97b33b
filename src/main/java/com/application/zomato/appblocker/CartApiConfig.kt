package com.application.zomato.appblocker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cart settings of the app start response ("o2_cart" page config).
 */
data class CartApiConfig(
    @Expose
    @SerializedName("is_aerobar_menu_migration_enabled")
    val isAerobarMenuMigrationEnabled: Boolean? = null
) : Serializable
