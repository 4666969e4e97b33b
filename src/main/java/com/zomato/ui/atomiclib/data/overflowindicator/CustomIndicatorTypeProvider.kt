/*
 * Exposes an integer code for a custom indicator type.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

interface CustomIndicatorTypeProvider {
    fun getCustomIndicatorType(): Int
}
