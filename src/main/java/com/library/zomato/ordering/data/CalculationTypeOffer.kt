/*
 * Gives offers an optional calculation type, with two string constants for its known values.
 */
package com.library.zomato.ordering.data

interface CalculationTypeOffer {
    val calculationType: String?

    companion object {
        const val CALCULATION_TYPE_DISTRIBUTE = "distribute"
        const val CALCULATION_TYPE_DEFAULT = "default"
    }
}
