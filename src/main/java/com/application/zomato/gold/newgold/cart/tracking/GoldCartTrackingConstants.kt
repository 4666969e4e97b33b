/*
 * Declares a class whose body holds only an empty companion object.
 */
package com.application.zomato.gold.newgold.cart.tracking

class GoldCartTrackingConstants {
    companion object
}
