/*
 * Exposes four integer spacings, one for each side: top, left, right and bottom.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

interface SpacingConfiguration : Serializable {
    val topSpacing: Int
    val leftSpacing: Int
    val rightSpacing: Int
    val bottomSpacing: Int
}
