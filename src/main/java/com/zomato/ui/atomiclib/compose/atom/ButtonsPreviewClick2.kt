/*
 * No-op click callback that the button preview passes as onClick.
 */
package com.zomato.ui.atomiclib.compose.atom

object ButtonsPreviewClick2 : () -> Unit {
    override fun invoke() {

    }
}
