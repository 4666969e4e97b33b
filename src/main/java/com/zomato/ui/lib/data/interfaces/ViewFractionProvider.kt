/*
 * Contract for objects that expose a start and end fraction as Float values.
 */
package com.zomato.ui.lib.data.interfaces

interface ViewFractionProvider {

    val startFraction: Float
    val endFraction: Float

}
