/*
 * Callback interface that receives a single Int value through onValue.
 */
package com.library.zomato.ordering.smartmenu.helpers

interface IntCallback {
    fun onValue(value: Int)
}
