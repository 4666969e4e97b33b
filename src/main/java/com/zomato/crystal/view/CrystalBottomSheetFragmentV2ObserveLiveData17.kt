/*
 * Copies the text of copy-to-clipboard data through Utils.copyToClipboard with the
 * copied_to_clipboard message, but only while the fragment has a context.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.zdatakit.utils.Utils

internal class `CrystalBottomSheetFragmentV2$observeLiveData$17`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (CopyToClipboardData) -> Unit {

    override fun invoke(copyToClipboardData: CopyToClipboardData) {
        val context = `this$0`.context
        // Without a context, the emission is dropped silently.
        if (context != null) {
            OrderTrackingSDK.getClientHandler()
            // A null text is copied as an empty string.
            val text = copyToClipboardData.text ?: ""
            Utils.copyToClipboard(context, text, context.getString(R.string.copied_to_clipboard))
        }
    }
}
