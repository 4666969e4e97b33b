/*
 * Carries the product, merchant and optional variant ids from a deep link and turns them into a
 * PDP bottom sheet fragment whose arguments hold those ids.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.models

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.quickdelivery.common.deeplink.QDBottomSheetModal
import com.daldelia.quickdelivery.ui.screens.pdp.views.PDPBottomSheetFragment
import java.io.Serializable

data class PdpDeeplinkModel(
    val productId: String?,
    val merchantId: String?,
    val variantId: String? = null
) : Serializable, QDBottomSheetModal {

    override fun getBottomSheetDialogFragment(): BottomSheetDialogFragment {

        val args = Bundle()
        args.putString("productId", productId )
        args.putString("merchantId", merchantId)
        // The variant key is snake case, unlike the other two; the fragment must read these exact
        // keys.
        args.putString("variant_id", variantId)


        val fragment = PDPBottomSheetFragment()
        fragment.setArguments(args)

        return fragment
    }
}
