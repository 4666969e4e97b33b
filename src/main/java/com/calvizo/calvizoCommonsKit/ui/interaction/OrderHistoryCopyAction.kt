/*
 * Copies the subtitle text from an order history snippet's title container to the clipboard when
 * invoked with an activity, then confirms the copy with a short toast, following the same steps as
 * the share snippet copy action.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data

internal class OrderHistoryCopyAction(private val data : ZOrderHistorySnippetType1Data?) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // A null anywhere from the data to the subtitle text makes the action do nothing.
        data?.titleContainer?.subtitleData?.text?.apply {
            val copiedText = toString()
            val copyMessage = activity.getString(R.string.qd_copied_to_clipboard)
            if (!TextUtils.isEmpty(copiedText)) {
                val clipboard : ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("CopiedTextLabel", copiedText)
                clipboard.setPrimaryClip(clip)
                // An empty confirmation string only skips the toast.
                if (!TextUtils.isEmpty(copyMessage)) {
                    Toast.makeText(activity, copyMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
