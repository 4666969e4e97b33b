/*
 * Lets a model report an optional height percentage for its view.
 */
package com.zomato.ui.lib.data

interface HeightPercentageProvider {
    val heightPercentage: Float?
}
