package com.zomato.ui.android.restaurantCarousel

import java.io.Serializable

/**
 * Header shown above a restaurant photo carousel. Callers only name the type, so no field is read yet.
 */
class CarouselHeaderData : Serializable
