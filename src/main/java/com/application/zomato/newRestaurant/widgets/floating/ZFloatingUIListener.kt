/*
 * Declares one no-argument callback per item position, from the first item through the seventh.
 */
package com.application.zomato.newRestaurant.widgets.floating

interface ZFloatingUIListener {
    fun onFirstItemClick()
    fun onSecondItemClick()
    fun onThirdItemClick()
    fun onFourthItemClick()
    fun onFifthItemClick()
    fun onSixthItemClick()
    fun onSeventhItemClick()
}
