/*
 * Deeplink payload that opens the alternatives bottom sheet. Because it is Serializable, it can be
 * carried in a Bundle or Intent extra.
 */
package com.daldelia.quickdelivery.ui.screens.alternatives

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import com.daldelia.quickdelivery.ui.screens.alternatives.views.AlternativesBottomSheet
import java.io.Serializable

data class AlternativesDeeplinkModel(
    val productIds: String,
    val merchantId: String?,
    val mappingIds: String?
) : Serializable, QDBottomSheetModal {
    /**
     * merchantId and mappingIds are passed through even when null.
     */
    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {
        return AlternativesBottomSheet.newInstance(productIds, merchantId, mappingIds)
    }
}
