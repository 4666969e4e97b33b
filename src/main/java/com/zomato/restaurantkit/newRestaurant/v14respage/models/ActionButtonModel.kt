/*
 * A sealed set of three action-button variants that differ only by class. Each subclass passes
 * type, subtitle and payload unchanged to the shared base fields.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * The payload is typed Any?, so its shape is not checked here.
 */
sealed class ActionButtonModel(
        val type: String,
        val subtitle: String?,
        val payload: Any?) {

    class ActionButtonSimple(type: String, subtitle: String?, payload: Any?) : ActionButtonModel(type, subtitle, payload)


    class ActionButtonLink(type: String, subtitle: String?, payload: Any?) : ActionButtonModel(type, subtitle, payload)

    class ActionButtonToggle(type: String, subtitle: String?, payload: Any?) : ActionButtonModel(type, subtitle, payload)

}
