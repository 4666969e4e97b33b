/*
 * Turns picture-in-picture back on when the alert is dismissed.
 */
package com.zomato.crystal.view

import com.zomato.crystal.util.PipUtils

internal class AlertDismissCallback(private val fragment: CrystalBottomSheetFragmentV2): Function0<Unit> {
    override fun invoke() {
        PipUtils.enabled = true
    }
}
