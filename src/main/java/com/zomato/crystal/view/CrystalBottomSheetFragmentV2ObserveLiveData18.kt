/*
 * Copies a copy-to-clipboard emission's text through Utils.copyToClipboard, along with the
 * copied_to_clipboard message string.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.zdatakit.utils.Utils

internal class `CrystalBottomSheetFragmentV2$observeLiveData$18`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (CopyToClipboardData) -> Unit {

    override fun invoke(copyToClipboardData: CopyToClipboardData) {
        // The copy happens only while the fragment is attached to a context, and otherwise nothing
        // is done.
        val context = `this$0`.context
        if (context != null) {
            OrderTrackingSDK.getClientHandler()
            // Null text becomes an empty string before copying.
            val text = copyToClipboardData.text ?: ""
            Utils.copyToClipboard(context, text, context.getString(R.string.copied_to_clipboard))
        }
    }
}
