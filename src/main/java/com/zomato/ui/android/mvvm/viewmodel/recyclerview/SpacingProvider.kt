/*
 * Supplies integer spacing for the left, right, top and bottom sides.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

interface SpacingProvider {
    fun getLeftSpacing(): Int
    fun getRightSpacing(): Int
    fun getTopSpacing(): Int
    fun getBottomSpacing(): Int
}
