/*
 * Serializable map setup holding an int reference for the restaurant marker drawable.
 */
package com.zomato.crystal.data

import java.io.Serializable

class CrystalMapViewConfigData(val mapRestaurantMarkerDrawable: Int) : Serializable
