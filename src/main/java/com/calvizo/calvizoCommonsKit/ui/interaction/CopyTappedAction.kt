/*
 * Copies a share snippet's code text to the clipboard when invoked with an activity, then confirms
 * the copy with a short toast.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1

internal class CopyTappedAction(private val data : ZShareSnippetDataType1?) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // A null anywhere from the data to the code text makes the action do nothing.
        data?.code?.text?.apply {
            val copiedText = toString()
            val copyMessage = activity.getString(R.string.qd_copied_to_clipboard)
            // Empty text is neither copied nor followed by a toast.
            if (!TextUtils.isEmpty(copiedText)) {
                val clipboard : ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("CopiedTextLabel", copiedText)
                clipboard.setPrimaryClip(clip)
                // An empty confirmation string only skips the toast, because the clip is already
                // set.
                if (!TextUtils.isEmpty(copyMessage)) {
                    Toast.makeText(activity, copyMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
