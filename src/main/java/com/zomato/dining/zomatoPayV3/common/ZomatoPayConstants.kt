/*
 * Declares an empty class whose companion object is also empty; it defines no constants.
 */
package com.zomato.dining.zomatoPayV3.common

class ZomatoPayConstants {
    companion object
}
