/*
 * Declares a class with no body, supertypes or constructor parameters.
 */
package com.application.zomato.gold.newgold.cart.tracking

class GoldCartTrackingImpl
