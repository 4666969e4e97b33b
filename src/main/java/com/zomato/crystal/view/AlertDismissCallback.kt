package com.zomato.crystal.view

import android.content.DialogInterface
import com.zomato.crystal.util.PipUtils

/**
 * Turns picture-in-picture back on however the alert is dismissed, matching the button path.
 */
internal class AlertDismissCallback(private val fragment: CrystalBottomSheetFragmentV2): Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        PipUtils.enabled = true
    }
}
