package com.zomato.restaurantkit.newRestaurant.data

import java.io.Serializable

/**
 * Display block for a restaurant's timings ("timingui"); it carries no fields that are read here.
 */
class TimingUI : Serializable
