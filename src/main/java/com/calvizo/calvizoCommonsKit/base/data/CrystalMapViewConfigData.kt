/*
 * A Serializable config that carries an Int marker drawable value for a map view.
 */
package com.calvizo.calvizoCommonsKit.base.data

import java.io.Serializable

class CrystalMapViewConfigData(
    val mapRestaurantMarkerDrawable: Int
) : Serializable {

    companion object

}
