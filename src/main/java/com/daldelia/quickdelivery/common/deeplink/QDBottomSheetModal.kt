package com.daldelia.quickdelivery.common.deeplink

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A deeplink model that opens as a bottom sheet instead of a screen.
 */
interface QDBottomSheetModal {
    fun getBottomSheetDialogFragment(): BottomSheetDialogFragment
}
