package com.zomato.ui.android.restaurantCarousel

import java.io.Serializable

/**
 * Brand block of a restaurant carousel. The carousel only checks whether one is present.
 */
class BrandDataHolder : Serializable
