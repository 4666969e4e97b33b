/*
 * An action run with a FragmentActivity that copies an order history snippet's subtitle text to
 * the clipboard. Below API level 33 it also confirms the copy with a short toast. Nothing is
 * copied when the data, its title container or the subtitle text is null or empty.
 */
package com.zomato.android.zcommons.utils.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data

class CopyOrderHistorySubtitleAction(private val data: ZOrderHistorySnippetType1Data?) : (FragmentActivity) -> Unit {
    override fun invoke(fragmentActivity: FragmentActivity) {
        val subTitleText =
            data?.titleContainer?.subtitleData?.text?.toString()
        // The confirmation string is loaded before the empty check, so it is fetched even when
        // nothing gets copied.
        val copiedText = fragmentActivity.getString(R.string.copied_to_clipboard)
        if (fragmentActivity != null && !TextUtils.isEmpty(subTitleText)) {
            val clipboard = fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label describes the clip. Only subTitleText is the copied content.
            val clip = ClipData.newPlainText("CopiedTextLabel", subTitleText)
            clipboard.setPrimaryClip(clip)
            if (!TextUtils.isEmpty(copiedText) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Only show a toast for Android 12 and lower.
                Toast.makeText(fragmentActivity, copiedText, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
