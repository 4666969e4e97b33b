package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * The restaurant's "infinity_data" block (infinity dining). Restaurant keeps it only to hand it on;
 * no caller reads a field of it, so none is mapped here.
 */
class InfinityData : Serializable
